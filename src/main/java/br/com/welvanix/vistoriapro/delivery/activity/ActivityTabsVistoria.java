/*
 * Hosts a single FragmentFotos that fills the whole content area. Injection runs right after
 * super.onCreate.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;

import javax.inject.Inject;

/**
 * An open inspection (the preference "codVistoria"): its photos.
 */
public class ActivityTabsVistoria extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);

        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // FragmentFotos itself, and replacing it again would discard the restored fragment's
        // state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FragmentFotos()).commit();
    }
}
