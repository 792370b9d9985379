/*
 * Dagger members injector that sets the gson field of an EndpointHealthCache, calling the provider
 * once per injectMembers call.
 */
package ag.app.android.Model.KeyChain;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link EndpointHealthCache}.
 */
public final class EndpointHealthCache_MembersInjector implements MembersInjector<EndpointHealthCache> {
  private final Provider<Gson> gsonProvider;

  public EndpointHealthCache_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<EndpointHealthCache> create(Provider<Gson> gsonProvider) {
    return new EndpointHealthCache_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(EndpointHealthCache instance) {
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Injects the {@code @Inject}-annotated gson field in the given instance.
   */
  public static void injectGson(EndpointHealthCache instance, Gson gson) {
    instance.gson = gson;
  }
}
