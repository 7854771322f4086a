/*
 * A plain holder that is default-constructed and then filled through its setters. Only id,
 * descricao and obrigatorios can be read back, because the other fields have no getter here.
 */
package br.com.welvanix.vistoriapro.delivery.model;

/**
 * One photo category of the category list file.
 */
public class CategoriaFoto {
    /**
     * Every int field stays 0, and descricao stays null, until its setter runs.
     */
    private int id;
    private int ordem;
    private int quantidadeAmostras;
    private String descricao;
    private int obrigatorios;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public void setQuantidadeAmostras(int quantidadeAmostras) {
        this.quantidadeAmostras = quantidadeAmostras;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getObrigatorios() {
        return obrigatorios;
    }

    public void setObrigatorios(int obrigatorios) {
        this.obrigatorios = obrigatorios;
    }
}
