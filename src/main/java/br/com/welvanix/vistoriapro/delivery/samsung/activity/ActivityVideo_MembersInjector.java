/*
 * Injects an ActivityVideo: create stores a SharedPreferences provider, and injectMembers fills
 * the BaseActivity field first and then the subclass's own field.
 */
package br.com.welvanix.vistoriapro.delivery.samsung.activity;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.delivery.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityVideo_MembersInjector implements MembersInjector<ActivityVideo> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityVideo_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityVideo> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityVideo_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityVideo instance) {
    // The base class comes first, through BaseActivity's injector, with one provider.get() call.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The subclass field gets a second, separate provider.get() call.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityVideo instance, SharedPreferences sharedPreferences) {
    // The field has package access, so this setter must sit in the same package.
    instance.sharedPreferences = sharedPreferences;
  }
}
