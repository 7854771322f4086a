/*
 * A BaseActivity that also has its own SharedPreferences field, which
 * ActivityVideoSP_MembersInjector fills by injection.
 */
package br.com.welvanix.vistoriapro.delivery.samsung.activity;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.delivery.activity.BaseActivity;

import javax.inject.Inject;

/**
 * Registered in AppComponent; nothing in this part of the app starts or uses it yet.
 */
public class ActivityVideoSP extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;
}
