/*
 * Dagger factory for V7PaymentApi: get takes a Retrofit.Builder from builderProvider, gives it to
 * the module's build method, and calls create on the result for the V7PaymentApi implementation.
 */
package ag.app.android.Injection.api;

import ag.app.android.Integration.api.V7PaymentApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class V7PaymentApiModule_ProvidesV7PaymentApiFactory implements Provider {
    public final V7PaymentApiModule module;

    public final javax.inject.Provider<Retrofit.Builder> builderProvider;

    public V7PaymentApiModule_ProvidesV7PaymentApiFactory(V7PaymentApiModule module, Provider builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public final Object get() {
        Retrofit.Builder builder = builderProvider.get();
        V7PaymentApi v7PaymentApiModule = module.build(builder).create(V7PaymentApi.class);
        // Nothing is cached between calls; a null result throws NullPointerException instead of
        // being returned.
        v7PaymentApiModule = Preconditions.checkNotNullFromProvides(v7PaymentApiModule);
        return v7PaymentApiModule;
    }
}
