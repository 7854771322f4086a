/*
 * Pairs each status with an integer code; getValue of INCOMPLETA is 1, while its ordinal is 0.
 */
package br.com.welvanix.vistoriapro.delivery.enumerators;

public enum StatusVistoriaEnum {
    INCOMPLETA(1);

    private final int value;

    StatusVistoriaEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
