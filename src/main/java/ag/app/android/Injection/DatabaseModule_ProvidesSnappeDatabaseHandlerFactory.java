/*
 * A provider that creates a Database from the Context returned by the wrapped context provider.
 */
package ag.app.android.Injection;

import ag.app.android.Control.Database.Database;

import android.content.Context;

import dagger.internal.Provider;

public final class DatabaseModule_ProvidesSnappeDatabaseHandlerFactory implements Provider {
  public final DatabaseModule module;

  public final javax.inject.Provider<Context> applicationProvider;

  public DatabaseModule_ProvidesSnappeDatabaseHandlerFactory(
      DatabaseModule module, Provider<Context> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Context context = applicationProvider.get();
    return new Database<>(context);
  }
}
