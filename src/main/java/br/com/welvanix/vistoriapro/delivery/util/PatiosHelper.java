/*
 * Decides whether a GPS position lies inside authorized places: the stored LocalAutorizado rows,
 * the user's company, or a place the server returns for a plate. All three paths end in isDentro,
 * which measures the straight distance from the position to the place's centre and accepts it when
 * that distance is within the place's radius. The server path is asynchronous and reports through
 * IAsyncTaskCompleted, with either the place or a message string.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.welvanix.vistoriapro.delivery.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.delivery.R;
import br.com.welvanix.vistoriapro.delivery.api.HeaderRetrofit;
import br.com.welvanix.vistoriapro.delivery.api.VistoriaApi;
import br.com.welvanix.vistoriapro.delivery.enumerators.TipoPatioVistoriaEnum;
import br.com.welvanix.vistoriapro.delivery.model.EmpresaUsuario;
import br.com.welvanix.vistoriapro.delivery.model.ServiceModel.RetornoWS;
import br.com.vistoriapro.db.LocalAutorizado;
import br.com.vistoriapro.db.ModalidadeMovel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatiosHelper {

    /**
     * The stored patios within their radius of the position; none without a position.
     */
    public static List<LocalAutorizado> getAllNearMe(Context context, Location location, ModalidadeMovel modalidade) {
        List<LocalAutorizado> proximos = new ArrayList<>();
        if (location == null)
            return proximos;
        // Every stored LocalAutorizado is loaded on each call and filtered in memory, so the cost
        // grows with the table.
        for (LocalAutorizado patio : ((ApplicationContext) context.getApplicationContext()).getDaoSession().getLocalAutorizadoDao().loadAll()) {
            if (isDentro(location, patio.getLatitude(), patio.getLongitude(), patio.getRaio()))
                proximos.add(patio);
        }
        return proximos;
    }

    /**
     * True when the position is within the company's place.
     */
    public static boolean isPatioAutorizadoVistoriaFixa(Location location, EmpresaUsuario empresa) {
        return location != null && isDentro(location, empresa.getLatitude(), empresa.getLongitude(), empresa.getRaio());
    }

    /**
     * Returns the constant whose getValue equals the place's tipo, or null when none matches, so
     * callers must handle null.
     */
    public static TipoPatioVistoriaEnum getTipoPatio(LocalAutorizado patio) {
        for (TipoPatioVistoriaEnum tipo : TipoPatioVistoriaEnum.values()) {
            if (tipo.getValue() == patio.getTipo())
                return tipo;
        }
        return null;
    }

    /**
     * Asks the server for the patio where the plate has a special authorization. The result is
     * the patio when the position is within it, else the message to show.
     */
    public static void getPatioAutorizacaoEspecial(String placa, Location location, Context context, IAsyncTaskCompleted listener) {
        // The server address is read from the default preferences under "baseURL" and is empty
        // when it was never set.
        String baseURL = PreferenceManager.getDefaultSharedPreferences(context).getString("baseURL", "");
        // The listener gets exactly one call per request, either a LocalAutorizado or a String, so
        // callers tell the two apart by type.
        new HeaderRetrofit().headerRetrofit(baseURL).create(VistoriaApi.class).ObterPatioAutorizacaoEspecial(placa).enqueue(new Callback<RetornoWS>() {
            @Override
            public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                RetornoWS retornoWS = response.body();
                // A null body, as with an empty or unsuccessful HTTP response, is reported as the
                // need for a connection, the same way as onFailure.
                if (retornoWS == null)
                    listener.onTaskCompleted(context.getString(R.string.msg_conexao_necessaria));
                else if (retornoWS.getCodRetorno() != 200)
                    listener.onTaskCompleted(retornoWS.getMensagemRetorno());
                else {
                    LocalAutorizado patio = new Gson().fromJson((JsonElement) retornoWS.getData(), LocalAutorizado.class);
                    // The returned place is still checked against the position, and a null
                    // position rejects even a valid place with the authorized-place error.
                    if (location != null && isDentro(location, patio.getLatitude(), patio.getLongitude(), patio.getRaio()))
                        listener.onTaskCompleted(patio);
                    else
                        listener.onTaskCompleted(context.getString(R.string.msg_erro_local_autorizado));
                }
            }

            @Override
            public void onFailure(Call<RetornoWS> call, Throwable t) {
                listener.onTaskCompleted(context.getString(R.string.msg_conexao_necessaria));
            }
        });
    }

    /**
     * distanceBetween fills distancia[0] with the distance in metres, so raio is read as metres.
     * The edge counts as inside: with raio 100, a distance of 100.0 m gives true and 100.4 m gives
     * false.
     */
    private static boolean isDentro(Location location, double latitude, double longitude, double raio) {
        float[] distancia = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, distancia);
        return distancia[0] <= raio;
    }
}
