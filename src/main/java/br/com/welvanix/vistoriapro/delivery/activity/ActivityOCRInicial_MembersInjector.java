/*
 * A Dagger members injector for ActivityOCRInicial. create wraps a SharedPreferences provider, and
 * injectMembers asks that provider for an instance on every call. It passes the instance to the
 * static setter, which writes the package-private field directly and can also be called on its
 * own.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityOCRInicial_MembersInjector implements MembersInjector<ActivityOCRInicial> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityOCRInicial_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityOCRInicial> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityOCRInicial_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityOCRInicial instance) {
    // Only this class's field is set, because ActivityOCRInicial extends AppCompatActivity, not
    // BaseActivity, so there is no inherited injected field to fill.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityOCRInicial instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
