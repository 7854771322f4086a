/*
 * Supplies Dagger with the SharedPreferences returned by AppModule.providePreferences, and fails
 * rather than injecting null.
 */
package br.com.welvanix.vistoriapro.delivery;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvidePreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // The module is called again on every get, with no caching in this class, so any reuse of one
    // instance comes from scoping. A null result throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidePreferencesFactory create(AppModule module) {
    return new AppModule_ProvidePreferencesFactory(module);
  }

  /** Proxies {@link AppModule#providePreferences()}. */
  public static SharedPreferences proxyProvidePreferences(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
