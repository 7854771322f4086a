/*
 * Holds one static array for the whole process, so every caller of getFaceFim sees the same
 * reference.
 */
package br.com.welvanix.vistoriapro.delivery.util;

/**
 * The face taken at the end of an inspection's facial recognition; null until one is taken.
 */
public class RespostaReconhecimentoFacial {

    private static byte[] faceFim;

    public static byte[] getFaceFim() {
        return faceFim;
    }
}
