/*
 * Supplies ActivityConfiguracoes with its SharedPreferences from a Provider. injectMembers fills
 * the field declared in BaseActivity and the activity's own field of the same name.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityConfiguracoes_MembersInjector implements MembersInjector<ActivityConfiguracoes> {
    /**
     * Queried on each injection, once per field.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ActivityConfiguracoes_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<ActivityConfiguracoes> create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ActivityConfiguracoes_MembersInjector(sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(ActivityConfiguracoes instance) {
        // Fills BaseActivity's field first, then the subclass field that hides it; each assignment
        // makes its own get() call.
        BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    /**
     * Writes the package-private field directly, so this class has to stay in the activity's
     * package.
     */
    public static void injectSharedPreferences(ActivityConfiguracoes instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
