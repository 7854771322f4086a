/*
 * Extends AppCompatActivity directly, so its injector fills only this preferences field, with no
 * BaseActivity step.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Registered in AppComponent; nothing in this part of the app starts or uses it yet.
 */
public class ActivityLogin extends AppCompatActivity {

    @Inject
    SharedPreferences sharedPreferences;
}
