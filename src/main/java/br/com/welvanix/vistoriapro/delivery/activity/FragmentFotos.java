/*
 * Lists the photos of one inspection and opens the boroscope stream for a tapped photo. onCreate
 * injects and loads the Vistoria once from DAOVistoria. onCreateView builds an ArrayAdapter-backed
 * ListView. As the StreamListener, the fragment redraws the rows on success and shows a dialog on
 * error.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.welvanix.vistoriapro.delivery.R;
import br.com.welvanix.vistoriapro.delivery.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.delivery.stream.StreamListener;
import br.com.welvanix.vistoriapro.delivery.stream.manager.BoroscopioManager;
import br.com.welvanix.vistoriapro.delivery.util.DialogHelper;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Vistoria;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The photos of the inspection "codVistoria"; a tap takes the photo with the boroscope.
 */
public class FragmentFotos extends Fragment implements StreamListener {

    @Inject
    public SharedPreferences sharedPreferences;

    private BoroscopioManager boroscopioManager;
    /**
     * Loaded once in onCreate and reused by every click and refresh; it is never reloaded.
     */
    private Vistoria vistoria;
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the lookup below reads codVistoria from
        // sharedPreferences. The host must be a BaseActivity, or the cast for BoroscopioManager
        // throws ClassCastException.
        ApplicationContext.getComponent().inject(this);

        // Registers for the stream screen's result, which must happen before the fragment starts.
        boroscopioManager = new BoroscopioManager((BaseActivity) requireActivity(), this, this);
        // Uses -1 as the key when "codVistoria" is absent.
        vistoria = DAOVistoria.getInstace(requireContext()).buscarVistoria(sharedPreferences.getLong("codVistoria", -1));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listaFotos = new ListView(requireContext());
        listaFotos.setAdapter(adapter);
        // The tapped position indexes getFotos() directly, which holds because listarFotos adds
        // exactly one row per photo in the same order.
        listaFotos.setOnItemClickListener((parent, view, position, id) -> boroscopioManager.open(vistoria.getFotos().get(position), vistoria));
        listarFotos();
        return listaFotos;
    }

    private void listarFotos() {
        // Clears first so a refresh from onSucess replaces the rows instead of appending
        // duplicates.
        adapter.clear();
        // A photo whose hash is empty is shown as pending, and any other hash as taken; for
        // example, id 5, category 3 and hash "" gives the pending label.
        for (Foto foto : vistoria.getFotos())
            adapter.add(getString(R.string.foto_item, foto.getId(), foto.getCodCategoria(),
                    getString(foto.getHash().isEmpty() ? R.string.foto_pendente : R.string.foto_tirada)));
    }

    @Override
    public void onSucess() {
        // Rebuilds the rows from the Vistoria object loaded in onCreate, without fetching it again
        // from DAOVistoria.
        listarFotos();
    }

    @Override
    public void onError(@NonNull String message) {
        // Shows the message in a dialog on the hosting activity, passing the injected preferences
        // to DialogHelper.
        new DialogHelper(requireActivity(), sharedPreferences).showErrorDialog(message);
    }
}
