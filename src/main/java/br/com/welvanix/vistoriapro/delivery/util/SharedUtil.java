/*
 * Holds only a SharedPreferences field, which SharedUtil_MembersInjector fills; the class has no
 * methods of its own.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Registered in AppComponent; nothing in this part of the app starts or uses it yet.
 */
public class SharedUtil {

    @Inject
    SharedPreferences sharedPreferences;
}
