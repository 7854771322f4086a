/*
 * Starts the shared GPSHelper when the task is constructed, reads its latest fix in the
 * background, and hands the resulting text to the listener on the main thread. The task keeps no
 * position of its own; every run reads GPSHelper's singleton state.
 */
package br.com.welvanix.vistoriapro.delivery.tasks;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import br.com.welvanix.vistoriapro.delivery.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.delivery.R;
import br.com.welvanix.vistoriapro.delivery.util.GPSHelper;

/**
 * Reports the current position as text, or msg_aguardando_posicao while waiting for a fix, or
 * msg_nenhuma_posicao when no location provider is on.
 */
public class GetPosicaoAtualTask extends AsyncTask<Void, Void, String> {

    private final IAsyncTaskCompleted listener;
    private final Context context;

    public GetPosicaoAtualTask(IAsyncTaskCompleted listener, Context context) {
        this.listener = listener;
        this.context = context;
        // Runs on the constructing thread; starting again with the same LocationManager returns at
        // once.
        GPSHelper.getInstance().iniciar(context);
    }

    @Override
    protected String doInBackground(Void... params) {
        Location location = GPSHelper.getInstance().getLocation();
        if (location != null)
            return location.getLatitude() + ", " + location.getLongitude();
        // Checked only after the fix, so a fix that is already held wins even if every provider
        // has since been turned off.
        if (GPSHelper.getInstance().isAtivo())
            return context.getString(R.string.msg_aguardando_posicao);
        return context.getString(R.string.msg_nenhuma_posicao);
    }

    @Override
    protected void onPostExecute(String posicao) {
        listener.onTaskCompleted(posicao);
    }
}
