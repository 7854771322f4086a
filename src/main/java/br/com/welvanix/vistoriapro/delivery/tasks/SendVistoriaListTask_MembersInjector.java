/*
 * Sets the one @Inject field of a SendVistoriaListTask from a stored SharedPreferences provider.
 * The provider is consulted only when injectMembers runs, never at creation.
 */
package br.com.welvanix.vistoriapro.delivery.tasks;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendVistoriaListTask_MembersInjector implements MembersInjector<SendVistoriaListTask> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SendVistoriaListTask_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SendVistoriaListTask> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SendVistoriaListTask_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SendVistoriaListTask instance) {
    // One provider.get() call per injection, assigned through the static setter.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SendVistoriaListTask instance, SharedPreferences sharedPreferences) {
    // Because the field has package access, this setter must share the task's package.
    instance.sharedPreferences = sharedPreferences;
  }
}
