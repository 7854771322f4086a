/*
 * Reads the darkMode flag, which is false when never saved; DialogHelper's Activity constructor
 * picks its theme from it.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.content.SharedPreferences;

public class DarkUtil {

    /**
     * The "darkMode" preference that the settings screen saves.
     */
    public static boolean isAtivado(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean("darkMode", false);
    }
}
