/*
 * Dagger provider that creates a fresh AuthInterceptor on each get and sets its preferences and
 * context fields from two providers. The constructor's Preferences argument is typed as
 * Preferences_Factory but stored under the general provider type. get therefore uses only its get
 * method, and each call draws a value from both providers.
 */
package ag.app.android.Integration.api;

import ag.app.android.Control.Preferences;
import ag.app.android.Control.Preferences_Factory;

import android.content.Context;

import dagger.internal.Provider;

public final class AuthInterceptor_Factory implements Provider<AuthInterceptor> {
  public final javax.inject.Provider<Preferences> preferencesProvider;

  public final javax.inject.Provider<Context> contextProvider;

  public AuthInterceptor_Factory(Preferences_Factory preferencesProvider,
      Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final AuthInterceptor get() {
    AuthInterceptor instance = new AuthInterceptor();
    instance.preferences = preferencesProvider.get();
    instance.context = contextProvider.get();
    return instance;
  }
}
