/*
 * Dagger factory for V6PaymentApi: get fetches a Retrofit.Builder from builderProvider, runs it
 * through the module's build method, and calls create on the result for the V6PaymentApi
 * implementation.
 */
package ag.app.android.Injection.api;

import ag.app.android.Integration.api.V6PaymentApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class V6PaymentApiModule_ProvidesV6PaymentApiFactory implements Provider {
    public final V6PaymentApiModule module;

    public final javax.inject.Provider<Retrofit.Builder> builderProvider;

    public V6PaymentApiModule_ProvidesV6PaymentApiFactory(V6PaymentApiModule module, Provider builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public final Object get() {
        Retrofit.Builder builder = builderProvider.get();
        V6PaymentApi v6PaymentApiModule = module.build(builder).create(V6PaymentApi.class);
        // Every get call repeats build and create since nothing is kept; a null result throws
        // NullPointerException.
        v6PaymentApiModule = Preconditions.checkNotNullFromProvides(v6PaymentApiModule);
        return v6PaymentApiModule;
    }
}
