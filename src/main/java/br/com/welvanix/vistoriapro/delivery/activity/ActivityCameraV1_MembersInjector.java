/*
 * The Dagger members injector for ActivityCameraV1: injectMembers asks the provider for
 * preferences twice and writes one result into the BaseActivity side and one into this activity's
 * own field.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityCameraV1_MembersInjector implements MembersInjector<ActivityCameraV1> {
  /**
   * The provider is asked once per field, so whether both fields share one object depends on how
   * the binding is scoped.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityCameraV1_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityCameraV1> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityCameraV1_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityCameraV1 instance) {
    // The superclass side is filled first, and then the subclass field.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityCameraV1 instance, SharedPreferences sharedPreferences) {
    // A direct write to the package-visible field, so the field cannot be private.
    instance.sharedPreferences = sharedPreferences;
  }
}
