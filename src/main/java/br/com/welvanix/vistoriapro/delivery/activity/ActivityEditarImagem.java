/*
 * Holds its own preferences field, which its injector fills after BaseActivity_MembersInjector has
 * filled the superclass.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Registered in AppComponent; nothing in this part of the app starts or uses it yet.
 */
public class ActivityEditarImagem extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;
}
