/*
 * Builds SeosKeyIntegration for dependency injection: each get creates an instance with the
 * no-argument constructor, then fills its four injected fields from the providers passed to the
 * constructor.
 */
package ag.app.android.Control.KeyChain;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;

import android.content.Context;

import dagger.internal.Provider;

public final class SeosKeyIntegration_Factory implements Provider<SeosKeyIntegration> {
    public final Provider<AGLogger> loggerProvider;

    public final Provider<Context> contextProvider;

    public final Provider<Preferences> preferencesProvider;

    public final Provider<DoorUnlockCounter> doorUnlockCounterProvider;

    public SeosKeyIntegration_Factory(Provider<AGLogger> loggerProvider,
            Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
            Provider<DoorUnlockCounter> doorUnlockCounterProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.doorUnlockCounterProvider = doorUnlockCounterProvider;
    }

    @Override
    public SeosKeyIntegration get() {
        // Fields are assigned after construction, so the constructor cannot use them; each get
        // asks every provider again.
        SeosKeyIntegration integration = new SeosKeyIntegration();
        integration.logger = loggerProvider.get();
        integration.context = contextProvider.get();
        integration.preferences = preferencesProvider.get();
        integration.doorUnlockCounter = doorUnlockCounterProvider.get();
        return integration;
    }
}
