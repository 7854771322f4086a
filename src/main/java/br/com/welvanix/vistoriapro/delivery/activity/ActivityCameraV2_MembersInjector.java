/*
 * The Dagger members injector for ActivityCameraV2, which fills the BaseActivity side and then
 * this activity's own preferences field, each with a separate call to the provider.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityCameraV2_MembersInjector implements MembersInjector<ActivityCameraV2> {
  /**
   * The provider is called once per field, so whether the two fields get the same instance depends
   * on the binding's scope.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityCameraV2_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityCameraV2> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityCameraV2_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityCameraV2 instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The subclass field is set after the inherited one.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityCameraV2 instance, SharedPreferences sharedPreferences) {
    // The field is written directly, so it must stay visible within the package.
    instance.sharedPreferences = sharedPreferences;
  }
}
