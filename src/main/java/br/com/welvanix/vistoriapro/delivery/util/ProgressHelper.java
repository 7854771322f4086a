/*
 * Holds two unrelated helpers: one tints a ProgressBar's indeterminate animation, and the other
 * sums the bytes of an inspection's stored photos.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Vistoria;

public class ProgressHelper {

    public static void setColorOfProgressBar(ProgressBar progressBar, int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /**
     * Bytes of the images stored for the inspection's photos.
     */
    public static long getVistoriaSize(Context context, Vistoria vistoria) {
        long tamanho = 0;
        // Only imagem is counted, not fotoEditada, and photos with no image add nothing: 1000 and
        // 2500 bytes plus one empty photo give 3500.
        for (Foto foto : vistoria.getFotos()) {
            if (foto.getImagem() != null)
                tamanho += foto.getImagem().length;
        }
        return tamanho;
    }
}
