/*
 * A static holder shared by the whole process; each setFotos call replaces the previous array.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import com.google.gson.JsonArray;

/**
 * The photos of an earlier inspection that the vehicle lookup offers for reuse.
 */
public class FotosReuso {

    private static JsonArray fotos;

    public static void setFotos(JsonArray fotos) {
        FotosReuso.fotos = fotos;
    }
}
