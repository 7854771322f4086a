/*
 * The Dagger members injector for ActivityListaModalidade: each injection takes preferences from
 * the provider twice, filling the BaseActivity side first and then this activity's own field.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityListaModalidade_MembersInjector implements MembersInjector<ActivityListaModalidade> {
  /**
   * There is one get call per field, so whether the fields share an instance depends on the scope
   * of the binding.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaModalidade_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaModalidade> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaModalidade_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaModalidade instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The own field is filled after the inherited one.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityListaModalidade instance, SharedPreferences sharedPreferences) {
    // The field is set directly, so it must stay visible within the package.
    instance.sharedPreferences = sharedPreferences;
  }
}
