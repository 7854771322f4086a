/*
 * Fills the fragment's SharedPreferences dependency. The Provider given at construction is asked
 * for an instance on each injectMembers call, and the static injectSharedPreferences writes that
 * instance straight into the fragment's public field.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentGerais_MembersInjector implements MembersInjector<FragmentGerais> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentGerais_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentGerais> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentGerais_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentGerais instance) {
    // A fresh get() on every call, so repeated injection may hand over a different instance,
    // depending on the provider's scope.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(
      FragmentGerais instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
