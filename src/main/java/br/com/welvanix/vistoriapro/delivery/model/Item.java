/*
 * The middle of the checklist tree: it belongs to a Grupo and keeps its Condicao values in
 * insertion order.
 */
package br.com.welvanix.vistoriapro.delivery.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A checklist item and its conditions.
 */
public class Item {
    private int id;
    private String descricao;
    /**
     * Never null; getCondicoes hands out this same list, so changes made through it change the
     * item, and addItem appends a Condicao to it.
     */
    private final List<Condicao> condicoes = new ArrayList<>();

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

    public List<Condicao> getCondicoes() {
        return condicoes;
    }

    public void addItem(Condicao item) {
        condicoes.add(item);
    }
}
