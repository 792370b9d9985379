/*
 * Dagger factory that supplies a V3BookingApi: each get takes a Retrofit.Builder from
 * builderProvider, hands it to the module's build method, and calls create on the result to get
 * the interface implementation.
 */
package ag.app.android.Injection.api;

import ag.app.android.Integration.api.V3BookingApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class V3BookingApiModule_ProvidesBookingApiFactory implements Provider {
    public final V3BookingApiModule module;

    public final javax.inject.Provider<Retrofit.Builder> builderProvider;

    public V3BookingApiModule_ProvidesBookingApiFactory(V3BookingApiModule module, Provider builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public final Object get() {
        Retrofit.Builder builder = builderProvider.get();
        V3BookingApi v3BookingApiModule = module.build(builder).create(V3BookingApi.class);
        // Nothing is cached, so every call repeats build and create; a null result throws
        // NullPointerException, as Dagger requires.
        v3BookingApiModule = Preconditions.checkNotNullFromProvides(v3BookingApiModule);
        return v3BookingApiModule;
    }
}
