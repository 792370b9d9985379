/*
 * Dagger factory for V3ServiceApi: get takes a Retrofit.Builder from builderProvider, passes it to
 * the module's build method, and calls create on the result to get the V3ServiceApi
 * implementation.
 */
package ag.app.android.Injection.api;

import ag.app.android.Integration.api.V3ServiceApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class V3ServiceApiModule_ProvidesV3ServiceApiFactory implements Provider {
    public final V3ServiceApiModule module;

    public final javax.inject.Provider<Retrofit.Builder> builderProvider;

    public V3ServiceApiModule_ProvidesV3ServiceApiFactory(V3ServiceApiModule module, Provider builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public final Object get() {
        Retrofit.Builder builder = builderProvider.get();
        V3ServiceApi v3GenericPaymentApiModule = module.build(builder).create(V3ServiceApi.class);
        // Each get call builds a new instance, since none is kept; a null result throws
        // NullPointerException.
        v3GenericPaymentApiModule = Preconditions.checkNotNullFromProvides(v3GenericPaymentApiModule);
        return v3GenericPaymentApiModule;
    }
}
