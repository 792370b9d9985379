package ag.app.android.Injection.api;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Builds the API interface api on the module's base URL, for the modules that give several APIs
 * (ApiModule, V2ApiModule).
 */
public final class BaseApiModule_ProvidesApiFactory<T> implements Provider<T> {
    public final BaseApiModule module;

    public final javax.inject.Provider<Retrofit.Builder> builderProvider;

    public final Class<T> api;

    public BaseApiModule_ProvidesApiFactory(BaseApiModule module, Provider<Retrofit.Builder> builderProvider, Class<T> api) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.api = api;
    }

    @Override
    public final T get() {
        return Preconditions.checkNotNullFromProvides(module.build(builderProvider.get()).create(api));
    }
}
