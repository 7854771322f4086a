/*
 * Builds a video file name from a plate and the id the subclass supplies: plate ABC1234 with id 7
 * gives ABC1234_7.mp4.
 */
package br.com.vistoriapro.db;

/**
 * Hand-written superclass of the generated Foto.
 */
public abstract class FotoBase {

    public abstract Long getId();

    /**
     * The file name of the photo's video, which is named after the vehicle's plate.
     */
    public String getCaminhoVideo(String placa) {
        return placa + "_" + getId() + ".mp4";
    }
}
