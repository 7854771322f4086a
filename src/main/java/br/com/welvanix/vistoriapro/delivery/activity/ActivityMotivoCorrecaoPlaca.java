/*
 * Lists the plate-correction reasons from a string array and returns the tapped reason as the
 * result code.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.welvanix.vistoriapro.delivery.R;

import javax.inject.Inject;

/**
 * The reasons for correcting a plate; the chosen one's code (its position from 1) is the result
 * code. Back leaves RESULT_CANCELED.
 */
public class ActivityMotivoCorrecaoPlaca extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills sharedPreferences, although this screen never reads it.
        ApplicationContext.getComponent().inject(this);

        ListView listaMotivos = new ListView(this);
        // The rows follow the order of the string array, so each reason's code depends on its
        // place in that array.
        listaMotivos.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.motivos_correcao_placa)));
        listaMotivos.setOnItemClickListener((parent, view, position, id) -> {
            // The code is offset by one because RESULT_CANCELED is 0 and RESULT_OK is -1: the
            // first reason returns 1 and the third returns 3, so no reason collides with a cancel.
            setResult(position + 1);
            // The screen finishes at once, so the caller receives the code as soon as a reason is
            // chosen.
            finish();
        });
        setContentView(listaMotivos);
    }
}
