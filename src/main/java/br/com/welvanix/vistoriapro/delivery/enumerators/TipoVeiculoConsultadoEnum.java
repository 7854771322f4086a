/*
 * Gives each vehicle kind a fixed int code through getValue, where NAOCONSULTADO is 0.
 */
package br.com.welvanix.vistoriapro.delivery.enumerators;

public enum TipoVeiculoConsultadoEnum {
    NAOCONSULTADO(0),
    LEVE(1),
    PESADO(2);

    private final int value;

    TipoVeiculoConsultadoEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
