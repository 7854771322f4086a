/*
 * A base activity that declares one injected SharedPreferences field; it has no injection call of
 * its own, so subclasses must inject.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Public field: BoroscopioManager reads it from the hosting activity.
 */
public class BaseActivity extends AppCompatActivity {

    @Inject
    public SharedPreferences sharedPreferences;
}
