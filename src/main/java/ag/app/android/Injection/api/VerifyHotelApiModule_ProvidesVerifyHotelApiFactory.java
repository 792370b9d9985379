/*
 * Dagger factory for VerifyHotelApi: get draws a Retrofit.Builder from builderProvider, passes it
 * to the module's build method, and calls create on the result to get the VerifyHotelApi
 * implementation.
 */
package ag.app.android.Injection.api;

import ag.app.android.Integration.api.VerifyHotelApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class VerifyHotelApiModule_ProvidesVerifyHotelApiFactory implements Provider {
    public final VerifyHotelApiModule module;

    public final javax.inject.Provider<Retrofit.Builder> builderProvider;

    public VerifyHotelApiModule_ProvidesVerifyHotelApiFactory(VerifyHotelApiModule module, Provider builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public final Object get() {
        Retrofit.Builder builder = builderProvider.get();
        VerifyHotelApi verifyHotelApiModule = module.build(builder).create(VerifyHotelApi.class);
        // Each call builds a fresh instance because none is stored; a null result throws
        // NullPointerException.
        verifyHotelApiModule = Preconditions.checkNotNullFromProvides(verifyHotelApiModule);
        return verifyHotelApiModule;
    }
}
