/*
 * Holds a SharedPreferences field that SendVistoriaListTask_MembersInjector fills by injection.
 */
package br.com.welvanix.vistoriapro.delivery.tasks;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Registered in AppComponent; nothing in this part of the app starts or uses it yet.
 */
public class SendVistoriaListTask {

    @Inject
    SharedPreferences sharedPreferences;
}
