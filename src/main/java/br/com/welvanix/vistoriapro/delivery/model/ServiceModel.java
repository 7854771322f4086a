/*
 * Holds the shape of the server's reply, which Gson fills from JSON whose keys are CodRetorno,
 * MensagemRetorno and Data, as the annotations name them.
 */
package br.com.welvanix.vistoriapro.delivery.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ServiceModel {

    /**
     * The server's answer: a code (200 for success), a message and the data.
     */
    public static class RetornoWS {
        @SerializedName("CodRetorno")
        private int codRetorno;

        @SerializedName("MensagemRetorno")
        private String mensagemRetorno;

        @SerializedName("Data")
        private JsonElement data;

        public int getCodRetorno() {
            return codRetorno;
        }

        public String getMensagemRetorno() {
            return mensagemRetorno;
        }

        /**
         * A JSON object or array as itself, whose toString() is its JSON text; a plain value as
         * its text, so a recording camera's true reads "true".
         */
        public Object getData() {
            // A number also comes back as its text, so callers compare such data as strings.
            if (data != null && data.isJsonPrimitive())
                return data.getAsString();
            return data;
        }
    }
}
