/*
 * Supplies the list of photo resolutions and splits the saved resolution into its width and height
 * strings.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

public class ConfiguracoesCamera {

    private static final String RESOLUCAO_PADRAO = "1280x720";

    /**
     * The resolutions offered for photos, as "widthxheight".
     */
    public static ArrayList<String> getCameraResolutions(SharedPreferences sharedPreferences) {
        // Builds a new list on every call, so the caller may change it freely.
        return new ArrayList<>(Arrays.asList("640x480", RESOLUCAO_PADRAO, "1920x1080"));
    }

    /**
     * {width, height} of the saved "resolucaoCamera", 1280x720 when none is saved.
     */
    public static String[] getResolutionPreferences(SharedPreferences sharedPreferences) {
        // "1280x720" splits into {"1280", "720"}; a saved value without an "x" gives a one-element
        // array.
        return sharedPreferences.getString("resolucaoCamera", RESOLUCAO_PADRAO).split("x");
    }
}
