/*
 * The Dagger members injector for ActivityMotivoCorrecaoPlaca: each injection writes preferences
 * into the BaseActivity side and then into this activity's own field, with a separate provider
 * call for each.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMotivoCorrecaoPlaca_MembersInjector implements MembersInjector<ActivityMotivoCorrecaoPlaca> {
  /**
   * The provider is called twice per injection, so whether both fields hold the same object
   * depends on how the binding is scoped.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityMotivoCorrecaoPlaca_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityMotivoCorrecaoPlaca> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityMotivoCorrecaoPlaca_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityMotivoCorrecaoPlaca instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The own field is filled after the inherited one.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityMotivoCorrecaoPlaca instance, SharedPreferences sharedPreferences) {
    // The field is assigned directly, so it cannot become private.
    instance.sharedPreferences = sharedPreferences;
  }
}
