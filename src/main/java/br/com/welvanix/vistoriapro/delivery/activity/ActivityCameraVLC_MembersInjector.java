/*
 * The Dagger members injector for ActivityCameraVLC: each injection writes preferences into the
 * BaseActivity side and then into this activity's own field, fetching from the provider for each.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityCameraVLC_MembersInjector implements MembersInjector<ActivityCameraVLC> {
  /**
   * The provider is read twice per injection, so sharing one instance across both fields depends
   * on how the binding is scoped.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityCameraVLC_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityCameraVLC> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityCameraVLC_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityCameraVLC instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The own field is filled second, after the inherited one.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityCameraVLC instance, SharedPreferences sharedPreferences) {
    // The package-visible field is assigned directly, so it cannot be made private.
    instance.sharedPreferences = sharedPreferences;
  }
}
