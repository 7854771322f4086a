/*
 * A Dagger members injector for FragmentVideos. create wraps a SharedPreferences provider, and
 * injectMembers fetches an instance per call. It gives the instance to the static setter, which
 * writes the package-private field.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentVideos_MembersInjector implements MembersInjector<FragmentVideos> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentVideos_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentVideos> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentVideos_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentVideos instance) {
    // No superclass field exists, so this single setter call is the whole injection.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(FragmentVideos instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
