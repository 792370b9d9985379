/*
 * Dagger factory for V3SecurityApi: get draws a Retrofit.Builder from builderProvider, gives it to
 * the module's build method, and calls create on the result for the V3SecurityApi implementation.
 */
package ag.app.android.Injection.api;

import ag.app.android.Integration.api.V3SecurityApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class V3SecurityApiModule_ProvidesV3SecurityApiFactory implements Provider {
    public final V3SecurityApiModule module;

    public final javax.inject.Provider<Retrofit.Builder> builderProvider;

    public V3SecurityApiModule_ProvidesV3SecurityApiFactory(V3SecurityApiModule module, Provider builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public final Object get() {
        Retrofit.Builder builder = builderProvider.get();
        V3SecurityApi v3SecurityApiModule = module.build(builder).create(V3SecurityApi.class);
        // Nothing is cached between calls; a null result throws NullPointerException rather than
        // being returned.
        v3SecurityApiModule = Preconditions.checkNotNullFromProvides(v3SecurityApiModule);
        return v3SecurityApiModule;
    }
}
