/*
 * A Dagger members injector for ActivityOrdenaModalidade. create wraps a provider, and
 * injectMembers fills two fields: the one inherited from BaseActivity and the subclass's own field
 * that hides it. Each field gets its value through a static setter.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityOrdenaModalidade_MembersInjector implements MembersInjector<ActivityOrdenaModalidade> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityOrdenaModalidade_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityOrdenaModalidade> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityOrdenaModalidade_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityOrdenaModalidade instance) {
    // The inherited public field is filled first through BaseActivity's static setter, because
    // code holding a BaseActivity reference reads that field and never the hiding one.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The provider is asked again, so whether both fields hold the same instance depends on how
    // the binding is provided.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityOrdenaModalidade instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
