/*
 * The top of the checklist tree: a Grupo holds Items, and each Item holds Condicao values.
 */
package br.com.welvanix.vistoriapro.delivery.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A checklist group and its items.
 */
public class Grupo {
    private int id;
    private String descricao;
    /**
     * Created empty and never replaced, so getItens never returns null and hands out the live
     * list, not a copy.
     */
    private final List<Item> itens = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<Item> getItens() {
        return itens;
    }

    public void addItem(Item item) {
        itens.add(item);
    }
}
