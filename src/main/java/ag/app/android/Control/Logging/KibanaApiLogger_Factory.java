package ag.app.android.Control.Logging;

import ag.app.android.Control.Preferences;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Provider;

/**
 * Each get() builds a new KibanaApiLogger and fills only its three injected fields. broadcastApi
 * is left for the caller to set.
 */
public final class KibanaApiLogger_Factory implements Provider {
  public final Object preferencesProvider;

  public final Object contextProvider;

  public final Object gsonProvider;

  public KibanaApiLogger_Factory(
      Object preferencesProvider,
      Object contextProvider,
      Object gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final Object get() {
    KibanaApiLogger instance = new KibanaApiLogger();
    // Each provider object must be a javax.inject.Provider that returns the cast type, or get()
    // throws ClassCastException.
    instance.preferences = (Preferences) ((javax.inject.Provider) preferencesProvider).get();
    instance.context = (Context) ((javax.inject.Provider) contextProvider).get();
    instance.gson = (Gson) ((javax.inject.Provider) gsonProvider).get();
    return instance;
  }
}
