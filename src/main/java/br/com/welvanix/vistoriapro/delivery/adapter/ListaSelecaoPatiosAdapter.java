/*
 * A spinner adapter for LocalAutorizado items that shows each by name. It also maps a patio code
 * back to its position, so a saved code can select the matching spinner row.
 */
package br.com.welvanix.vistoriapro.delivery.adapter;

import android.app.Activity;

import br.com.vistoriapro.db.LocalAutorizado;

import java.util.List;

public class ListaSelecaoPatiosAdapter extends ListaSelecaoAdapter<LocalAutorizado> {

    public ListaSelecaoPatiosAdapter(Activity activity, List<LocalAutorizado> patios, boolean dark) {
        super(activity, patios, dark);
    }

    @Override
    protected String getNome(LocalAutorizado patio) {
        return patio.getNome();
    }

    /**
     * The position of the patio with that code, or -1.
     */
    public int getSelectedPosition(int codigo) {
        // This is a linear scan from position 0, so if codes repeat, the first matching row wins.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getCodigo() == codigo)
                return i;
        }
        return -1;
    }
}
