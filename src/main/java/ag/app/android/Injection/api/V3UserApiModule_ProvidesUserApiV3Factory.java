/*
 * Dagger factory for V3UserApi: get pulls a Retrofit.Builder from builderProvider, feeds it to the
 * module's build method, and calls create on the result for the V3UserApi implementation.
 */
package ag.app.android.Injection.api;

import ag.app.android.Integration.api.V3UserApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class V3UserApiModule_ProvidesUserApiV3Factory implements Provider {
    public final V3UserApiModule module;

    public final javax.inject.Provider<Retrofit.Builder> builderProvider;

    public V3UserApiModule_ProvidesUserApiV3Factory(V3UserApiModule module, Provider builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public final Object get() {
        Retrofit.Builder builder = builderProvider.get();
        V3UserApi v3UserApiModule = module.build(builder).create(V3UserApi.class);
        // Nothing is stored, so every call rebuilds; a null result throws NullPointerException.
        v3UserApiModule = Preconditions.checkNotNullFromProvides(v3UserApiModule);
        return v3UserApiModule;
    }
}
