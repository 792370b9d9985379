/*
 * A Dagger provider that builds a new Preferences on each get() with the no-arg constructor, then
 * fills its sharedPreferences field from the injected provider.
 */
package ag.app.android.Control;

import android.content.SharedPreferences;

import dagger.internal.Provider;

public final class Preferences_Factory implements Provider {
    public final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;
    public Preferences_Factory(Provider sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public final Object get() {
        Preferences instance = new Preferences();
        instance.sharedPreferences = sharedPreferencesProvider.get();
        return instance;
    }
}
