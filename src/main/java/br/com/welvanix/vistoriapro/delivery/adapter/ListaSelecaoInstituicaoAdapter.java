/*
 * A spinner adapter that names each Instituicao by getNome, using the light or dark layouts chosen
 * by ListaSelecaoAdapter.
 */
package br.com.welvanix.vistoriapro.delivery.adapter;

import android.app.Activity;

import br.com.vistoriapro.db.Instituicao;

import java.util.List;

public class ListaSelecaoInstituicaoAdapter extends ListaSelecaoAdapter<Instituicao> {

    public ListaSelecaoInstituicaoAdapter(Activity activity, List<Instituicao> instituicoes, boolean dark) {
        super(activity, instituicoes, dark);
    }

    @Override
    protected String getNome(Instituicao instituicao) {
        return instituicao.getNome();
    }
}
