/*
 * Gives each inspection type a fixed int code, from 1 to 10, through getValue.
 */
package br.com.welvanix.vistoriapro.delivery.enumerators;

public enum TipoVistoriaEnum {
    VISTORIA(1),
    VISTORIA_INFRACAO(2),
    VISTORIA_PESADO(3),
    VISTORIA_INFRACAO_PESADOS(4),
    VISTORIA_PESADO4A9(5),
    VISTORIA_CIDADE_SEM_ECV(6),
    VISTORIA_DELIVERY(7),
    TREINAMENTO(8),
    VISTORIA_PROCEDIMENTO_ADMINISTRATIVO(9),
    AUTORIZADODETRAN(10);

    /**
     * The codes start at 1, so each one is ordinal() plus one, and reordering the constants would
     * change ordinal() but not these codes.
     */
    private final int value;

    TipoVistoriaEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
