// Stand-in for the 3-D Secure library's stored-value collector base (atd.storage, absent from the
// served com.adyen.threeds:adyen-3ds2 2.2.8): reads the app's default shared preferences.
package atd.storage;

import android.app.Application;
import android.preference.PreferenceManager;

import atd.result.DataResult;

public abstract class PreferenceProvider {
    private final Application application;

    public PreferenceProvider(final Application application) {
        this.application = application;
    }

    public abstract DataResult readValue();

    protected final String readString(final String key) {
        return PreferenceManager.getDefaultSharedPreferences(application).getString(key, null);
    }
}
