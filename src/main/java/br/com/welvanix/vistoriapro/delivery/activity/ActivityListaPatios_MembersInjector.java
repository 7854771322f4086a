/*
 * The Dagger members injector for ActivityListaPatios: injectMembers writes preferences into the
 * BaseActivity side and then into this activity's own field, fetching from the provider for each.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityListaPatios_MembersInjector implements MembersInjector<ActivityListaPatios> {
  /**
   * The provider is queried twice per injection, so whether both fields get the same instance
   * depends on the binding's scope.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaPatios_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaPatios> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaPatios_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaPatios instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The subclass field comes after the inherited one.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityListaPatios instance, SharedPreferences sharedPreferences) {
    // A direct write to the package-visible field, so it cannot become private.
    instance.sharedPreferences = sharedPreferences;
  }
}
