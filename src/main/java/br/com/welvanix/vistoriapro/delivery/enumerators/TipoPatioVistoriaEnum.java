/*
 * Patio types with integer codes 1 to 6 in declaration order; for example, ECV has code 4 and
 * ordinal 3.
 */
package br.com.welvanix.vistoriapro.delivery.enumerators;

public enum TipoPatioVistoriaEnum {
    FINANCEIRA(1),
    SEGURADORA(2),
    PUBLICO(3),
    ECV(4),
    REVENDA(5),
    AUTORIZADODETRAN(6);

    private final int value;

    TipoPatioVistoriaEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
