/*
 * Builds a plain list of the stored modality names, and a tap starts ActivityNovaVistoria with
 * that modality's code passed as the tipoVistoria extra. On every resume it checks the
 * novaVistoria preference flag and, if that flag is set, clears it and opens ActivityTabsVistoria.
 * The options menu holds a single item that opens ActivityConfiguracoes.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.welvanix.vistoriapro.delivery.R;
import br.com.welvanix.vistoriapro.delivery.persistence.DAOModalidade;
import br.com.vistoriapro.db.ModalidadeMovel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The launcher: the stored modalities, each opening a new inspection of its type, and the
 * settings in the menu. Back from a new inspection that was started, it opens that inspection.
 */
public class ActivityMenu extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * This list keeps the same order as the list rows, so a tapped position indexes straight into
     * it.
     */
    private List<ModalidadeMovel> modalidades;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills sharedPreferences, which onResume reads; without it, that read would hit a
        // null field.
        ApplicationContext.getComponent().inject(this);

        // The list is loaded only in onCreate, so modalities stored later appear only once the
        // activity is created again.
        modalidades = DAOModalidade.getInstace(this).buscarTodos();
        // Names are copied out in list order so that row n shows modality n.
        List<String> nomes = new ArrayList<>();
        for (ModalidadeMovel modalidade : modalidades)
            nomes.add(modalidade.getNome());

        ListView listaModalidades = new ListView(this);
        listaModalidades.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, nomes));
        listaModalidades.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ActivityNovaVistoria.class);
            // The position comes from an adapter built from this same list, so it is always in
            // range.
            intent.putExtra("tipoVistoria", modalidades.get(position).getCodigo());
            startActivity(intent);
        });
        setContentView(listaModalidades);

        // A new inspection needs the position, and its photos and facial recognition the camera.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag works only once: it is cleared before the tabs screen starts, so coming back
        // here does not open it again, and a missing key reads as false.
        if (sharedPreferences.getBoolean("novaVistoria", false)) {
            sharedPreferences.edit().putBoolean("novaVistoria", false).apply();
            startActivity(new Intent(this, ActivityTabsVistoria.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.txtConfiguracoes);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item opens the settings, which works because only one item is ever added.
        startActivity(new Intent(this, ActivityConfiguracoes.class));
        return true;
    }
}
