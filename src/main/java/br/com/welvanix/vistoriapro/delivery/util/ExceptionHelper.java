/*
 * Turns an HTTP error body into a themed error dialog, preferring the server's MensagemRetorno
 * over the raw text, and also formats stack traces as strings.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.app.Activity;
import android.preference.PreferenceManager;

import br.com.welvanix.vistoriapro.delivery.model.ServiceModel.RetornoWS;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.ResponseBody;

public class ExceptionHelper {

    /**
     * Shows the server's message from an error body (the body itself when it is no RetornoWS);
     * with finalizar the activity closes when the dialog does.
     */
    public static void showErrorMessage(ResponseBody errorBody, Activity activity, boolean finalizar) {
        String mensagem;
        try {
            // Reading consumes the body, so it can be read only once.
            mensagem = errorBody.string();
        } catch (IOException e) {
            // If reading fails, the exception's text is shown instead.
            mensagem = e.toString();
        }
        try {
            // Valid JSON without MensagemRetorno, or an empty body, for which Gson gives null,
            // keeps the raw text.
            RetornoWS retornoWS = new Gson().fromJson(mensagem, RetornoWS.class);
            if (retornoWS != null && retornoWS.getMensagemRetorno() != null)
                mensagem = retornoWS.getMensagemRetorno();
        } catch (JsonParseException e) {
            // not a RetornoWS: the body is shown as it is
        }
        // The theme comes from the activity's default preferences.
        new DialogHelper(activity, PreferenceManager.getDefaultSharedPreferences(activity))
                .showErrorDialog(mensagem)
                .setOnDismissListener(dialog -> {
                    // When finalizar is true, any dismissal, including pressing OK, closes the
                    // activity.
                    if (finalizar)
                        activity.finish();
                });
    }

    public static String StackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // The printed trace includes the chain of causes.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
