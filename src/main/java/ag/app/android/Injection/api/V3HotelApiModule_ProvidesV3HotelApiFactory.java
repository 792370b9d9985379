/*
 * Dagger factory for V3HotelApi: get fetches a Retrofit.Builder from builderProvider, passes it to
 * the module's build method, and calls create on the result for the V3HotelApi implementation.
 */
package ag.app.android.Injection.api;

import ag.app.android.Integration.api.V3HotelApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class V3HotelApiModule_ProvidesV3HotelApiFactory implements Provider {
    public final V3HotelApiModule module;

    public final javax.inject.Provider<Retrofit.Builder> builderProvider;

    public V3HotelApiModule_ProvidesV3HotelApiFactory(V3HotelApiModule module, Provider builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public final Object get() {
        Retrofit.Builder builder = builderProvider.get();
        V3HotelApi v3HotelApiModule = module.build(builder).create(V3HotelApi.class);
        // No instance is kept, so each get builds anew; a null result throws NullPointerException.
        v3HotelApiModule = Preconditions.checkNotNullFromProvides(v3HotelApiModule);
        return v3HotelApiModule;
    }
}
