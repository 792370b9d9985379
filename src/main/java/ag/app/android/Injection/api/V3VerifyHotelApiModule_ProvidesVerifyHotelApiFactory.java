/*
 * Dagger factory for V3VerifyHotelApi: get takes a Retrofit.Builder from builderProvider, passes
 * it to the module's build method, and calls create on the result to get the V3VerifyHotelApi
 * implementation.
 */
package ag.app.android.Injection.api;

import ag.app.android.Integration.api.V3VerifyHotelApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class V3VerifyHotelApiModule_ProvidesVerifyHotelApiFactory implements Provider {
    public final V3VerifyHotelApiModule module;

    public final javax.inject.Provider<Retrofit.Builder> builderProvider;

    public V3VerifyHotelApiModule_ProvidesVerifyHotelApiFactory(V3VerifyHotelApiModule module, Provider builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public final Object get() {
        Retrofit.Builder builder = builderProvider.get();
        V3VerifyHotelApi v3VerifyHotelApiModule = module.build(builder).create(V3VerifyHotelApi.class);
        // No instance is cached, so build and create run again on every get; a null result throws
        // NullPointerException.
        v3VerifyHotelApiModule = Preconditions.checkNotNullFromProvides(v3VerifyHotelApiModule);
        return v3VerifyHotelApiModule;
    }
}
