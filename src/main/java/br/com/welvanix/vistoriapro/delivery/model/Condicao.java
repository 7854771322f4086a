/*
 * An immutable value whose fields are all set once by the constructor; an Item collects these in
 * its list of conditions.
 */
package br.com.welvanix.vistoriapro.delivery.model;

/**
 * One condition of a checklist item, e.g. "Bom" or "Danificado", and whether it is marked.
 */
public class Condicao {
    private final int id;
    private final int tipo;
    private final String descricao;
    /**
     * Fixed at creation, so a different mark means building a new Condicao.
     */
    private final boolean marcado;

    public Condicao(int id, int tipo, String descricao, boolean marcado) {
        this.id = id;
        this.tipo = tipo;
        this.descricao = descricao;
        this.marcado = marcado;
    }

    public int getId() {
        return id;
    }

    public int getTipo() {
        return tipo;
    }

    public String getDescricao() {
        return descricao;
    }

    public boolean isMarcado() {
        return marcado;
    }
}
