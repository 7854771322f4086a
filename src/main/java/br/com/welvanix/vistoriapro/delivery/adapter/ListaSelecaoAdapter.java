/*
 * A generic spinner adapter. The constructor picks light or dark item layouts, and subclasses
 * supply getNome. getView and getDropDownView both let ArrayAdapter build the row, then overwrite
 * its text with that name.
 */
package br.com.welvanix.vistoriapro.delivery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.delivery.R;

import java.util.List;

/**
 * A spinner's items shown by their name, in the dark or the light colours.
 */
public abstract class ListaSelecaoAdapter<T> extends ArrayAdapter<T> {

    protected ListaSelecaoAdapter(Context context, List<T> itens, boolean dark) {
        // The dark flag only picks layout resources; the items list is handed to ArrayAdapter,
        // which displays it.
        super(context, dark ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item, itens);
        // Only dark mode sets a dropdown layout. In light mode ArrayAdapter uses the item layout
        // for dropdown rows too.
        if (dark)
            setDropDownViewResource(R.layout.simple_spinner_dropdown_item_dark);
    }

    protected abstract String getNome(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return comNome(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return comNome(super.getDropDownView(position, convertView, parent), position);
    }

    private View comNome(View view, int position) {
        ((TextView) view).setText(getNome(getItem(position)));
        return view;
    }
}
