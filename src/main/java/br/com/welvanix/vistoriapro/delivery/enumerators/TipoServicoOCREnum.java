/*
 * Pairs each OCR service type with an integer code; COMPLETA returns 1, not its ordinal 0.
 */
package br.com.welvanix.vistoriapro.delivery.enumerators;

public enum TipoServicoOCREnum {
    COMPLETA(1);

    private final int value;

    TipoServicoOCREnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
