/*
 * Swaps the first two fields by position: characters 3 to 4, then "/", then characters 0 to 1,
 * then everything from index 5 onward.
 */
package br.com.welvanix.vistoriapro.delivery.util;

public class DataHelper {

    /**
     * "dd/MM/yyyy HH:mm:ss" to "MM/dd/yyyy HH:mm:ss".
     */
    public static String PtBRToUsUS(String data) {
        return data.substring(3, 5) + "/" + data.substring(0, 2) + data.substring(5);
    }
}
