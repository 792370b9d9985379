/*
 * Dagger provider that returns a new HostSelectionInterceptor on every get. InstanceHolder keeps
 * one shared factory, created the first time the holder class is used.
 */
package ag.app.android.Integration.api;

import dagger.internal.Provider;

public final class HostSelectionInterceptor_Factory implements Provider<HostSelectionInterceptor> {
  @Override
  public final HostSelectionInterceptor get() {
    return new HostSelectionInterceptor();
  }

  public static final class InstanceHolder {
    public static final HostSelectionInterceptor_Factory INSTANCE = new HostSelectionInterceptor_Factory();
  }
}
