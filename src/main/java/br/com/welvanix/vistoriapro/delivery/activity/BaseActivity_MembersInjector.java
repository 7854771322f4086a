/*
 * A Dagger members injector for BaseActivity. create wraps a provider, and injectMembers fetches
 * one instance per call. It passes the instance to the static setter, which subclass injectors
 * also call directly to fill the inherited field.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BaseActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BaseActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Static so subclass injectors can fill the inherited field without creating this injector.
   */
  public static void injectSharedPreferences(BaseActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
