/*
 * Fills the @Inject fields of an ActivityVideoSP. create wraps a SharedPreferences provider, and
 * injectMembers asks that provider for a value once for each field it fills.
 */
package br.com.welvanix.vistoriapro.delivery.samsung.activity;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.delivery.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityVideoSP_MembersInjector implements MembersInjector<ActivityVideoSP> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityVideoSP_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityVideoSP> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityVideoSP_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityVideoSP instance) {
    // The inherited BaseActivity field is filled first, through BaseActivity's own injector.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The subclass's own field comes next, from a second, separate provider.get() call.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityVideoSP instance, SharedPreferences sharedPreferences) {
    // The field has package access, so only code in this package, such as this class, can set it.
    instance.sharedPreferences = sharedPreferences;
  }
}
