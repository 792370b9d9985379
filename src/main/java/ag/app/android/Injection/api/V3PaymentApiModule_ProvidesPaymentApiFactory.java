/*
 * Dagger factory for V3PaymentApi: get takes a Retrofit.Builder from builderProvider, runs it
 * through the module's build method, and calls create on the result for the V3PaymentApi
 * implementation.
 */
package ag.app.android.Injection.api;

import ag.app.android.Integration.api.V3PaymentApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class V3PaymentApiModule_ProvidesPaymentApiFactory implements Provider {
    public final V3PaymentApiModule module;

    public final javax.inject.Provider<Retrofit.Builder> builderProvider;

    public V3PaymentApiModule_ProvidesPaymentApiFactory(V3PaymentApiModule module, Provider builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public final Object get() {
        Retrofit.Builder builder = builderProvider.get();
        V3PaymentApi v3PaymentApiModule = module.build(builder).create(V3PaymentApi.class);
        // Every get call repeats build and create because nothing is stored; a null result throws
        // NullPointerException.
        v3PaymentApiModule = Preconditions.checkNotNullFromProvides(v3PaymentApiModule);
        return v3PaymentApiModule;
    }
}
