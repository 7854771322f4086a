/*
 * Sets the one @Inject field of a ConfiguracoesUtil. The constructor and create only keep the
 * provider, and a SharedPreferences value is fetched each time injectMembers runs.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfiguracoesUtil_MembersInjector implements MembersInjector<ConfiguracoesUtil> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ConfiguracoesUtil_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ConfiguracoesUtil> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ConfiguracoesUtil_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ConfiguracoesUtil instance) {
    // One provider.get() call per injection, assigned through the static setter below.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ConfiguracoesUtil instance, SharedPreferences sharedPreferences) {
    // The field has package access, so this setter must be in the same package.
    instance.sharedPreferences = sharedPreferences;
  }
}
