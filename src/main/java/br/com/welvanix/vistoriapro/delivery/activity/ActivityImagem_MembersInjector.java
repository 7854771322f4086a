/*
 * The Dagger members injector for ActivityImagem; because the activity does not extend
 * BaseActivity, each injection is a single provider lookup written into its one field.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityImagem_MembersInjector implements MembersInjector<ActivityImagem> {
  /**
   * The provider is queried once per injectMembers call.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityImagem_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityImagem> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityImagem_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityImagem instance) {
    // There is no superclass step here, unlike in the injectors for BaseActivity subclasses.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityImagem instance, SharedPreferences sharedPreferences) {
    // The package-visible field is written directly, so making it private would break this.
    instance.sharedPreferences = sharedPreferences;
  }
}
