/*
 * Builds themed dialogs. Each constructor settles one theme that every dialog made afterwards
 * shares, and getBuilder is the common starting point for the alert dialogs.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * The app's dialogs, in the dark or the light theme. Subclasses override run() to act on the
 * boroscope confirmation.
 */
public class DialogHelper {

    private final Context context;
    private final int tema;

    public DialogHelper(Context context, boolean dark) {
        this.context = context;
        // Device-default dark or light, fixed for this helper's lifetime.
        this.tema = dark ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
    }

    public DialogHelper(Activity activity, SharedPreferences sharedPreferences) {
        // Reads the darkMode preference once, here.
        this(activity, DarkUtil.isAtivado(sharedPreferences));
    }

    public AlertDialog.Builder getBuilder(String titulo, String mensagem) {
        // Sets the title and message only; callers add the buttons and show the dialog.
        return new AlertDialog.Builder(context, tema).setTitle(titulo).setMessage(mensagem);
    }

    /**
     * Built, not shown: the caller shows and dismisses it.
     */
    public ProgressDialog showProgressDialog(String titulo, String mensagem) {
        ProgressDialog progressDialog = new ProgressDialog(context, tema);
        progressDialog.setTitle(titulo);
        progressDialog.setMessage(mensagem);
        // Neither the back button nor a tap outside can close it.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public AlertDialog showErrorDialog(String mensagem) {
        // Returns the shown dialog so that callers such as ExceptionHelper can attach a dismiss
        // listener; OK only closes it.
        return getBuilder("Erro", mensagem).setPositiveButton("OK", null).show();
    }

    public void showGPSSettingDialog() {
        // The positive button opens the system location source settings; Cancelar just closes the
        // dialog.
        getBuilder("GPS", "Não foi possível obter a posição atual. Verifique se o GPS está ativado.")
                .setPositiveButton("Configurações", (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancelar", null)
                .show();
    }

    public void showBoroscopeConfirmationDialog(int mensagem) {
        // mensagem is a string resource id, resolved with the helper's context.
        getBuilder("Boroscópio", context.getString(mensagem))
                .setPositiveButton("Continuar", (dialog, which) -> run())
                .setNegativeButton("Cancelar", null)
                .show();
    }

    /**
     * Empty in the base class, so confirming on a plain DialogHelper only closes the dialog.
     */
    public void run() {
    }
}
