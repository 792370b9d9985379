/*
 * Dagger provider that builds a new ApiLogger on each get. It fills the logger field from the
 * AGLogger provider, mirroring the field injection declared on ApiLogger.
 */
package ag.app.android.Integration.api;

import ag.app.android.Control.Logging.AGLogger;

import dagger.internal.Provider;

public final class ApiLogger_Factory implements Provider<ApiLogger> {
  public final javax.inject.Provider<AGLogger> loggerProvider;

  public ApiLogger_Factory(Provider<AGLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final ApiLogger get() {
    ApiLogger instance = new ApiLogger();
    instance.logger = loggerProvider.get();
    return instance;
  }
}
