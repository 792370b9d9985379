/*
 * Builds FontProvider instances for dependency injection: each get call constructs a new provider
 * and then fills its context field from the supplied context provider.
 */
package ag.app.android.Fonts;

import android.content.Context;

import dagger.internal.Provider;

public final class FontProvider_Factory implements Provider {

    public final javax.inject.Provider<Context> contextProvider;

    public FontProvider_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        FontProvider fontProvider = new FontProvider();
        // Filled after construction, since the provider's constructor takes no arguments.
        fontProvider.context = contextProvider.get();
        return fontProvider;
    }
}
