/*
 * Pairs each category with a fixed integer code that getValue returns; for example, EXTRA gives
 * 99, not its ordinal.
 */
package br.com.welvanix.vistoriapro.delivery.enumerators;

public enum CategoriaInspecaoMovelFotoEnum {
    VIDEO(98),
    EXTRA(99);

    private final int value;

    CategoriaInspecaoMovelFotoEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
