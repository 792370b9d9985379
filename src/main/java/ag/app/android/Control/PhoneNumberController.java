/*
 * Holds the shared state of the phone number and country code screens. It has injected context,
 * preferences, APIs and a logger, plus listener fields that views set. The callbacks in this
 * package read and write those fields directly. Country codes go from getCountryCodes to
 * CountryCodeListCallback, then to updateCountryCodesPreferences, which calls getCountryCode.
 * Phone checks go from PhoneNumberValidationCallback to CheckPhoneNumberCallback, and isRunning
 * lets only one availability request run at a time.
 */
package ag.app.android.Control;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.Model.User.PhoneNumberValidation;
import ag.app.android.Utils.Utils;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

public final class PhoneNumberController {
    @Inject
    public Context context;
    /**
     * Cast to CountryCodeFragment by the callbacks. When it is null, results are only stored.
     */
    public ICountryCodesUpdatedCallback countryCodeCallback;
    /**
     * Set just before an availability request; every outcome of the availability callback clears
     * it.
     */
    public boolean isRunning;
    /**
     * The last validation response, stored even when no field listens.
     */
    public PhoneNumberValidation latestValidation;
    @Inject
    public AGLogger logger;
    /**
     * Cast to PhoneNumberField. When it is null, no availability request is made.
     */
    public PhoneNumberAvailabilityCallback phoneNumberAvailabilityCallback;
    public PhoneNumberValidCallback phoneNumberValidCallback;
    @Inject
    public Preferences preferences;
    @Inject
    public V2SecurityApi v2SecurityApi;
    @Inject
    public V2UserApi v2UserApi;

    /**
     * Requests the country code list; its callback stores the list and the current country.
     */
    public final void getCountryCodes() {
        v2UserApi.getCountryCode().enqueue(new CountryCodeListCallback(this));
    }

    public final void updateCountryCodesPreferences(ArrayList<CountryCode> countryCodeList) {
        Preferences preferences = this.preferences;
        // Saves the whole list as JSON under "AllCountryCode".
        preferences.sharedPreferences.edit().putString("AllCountryCode", preferences.gson.toJson(countryCodeList)).apply();
        // Runs before "CurrentCountryCode" is rewritten, so the match uses the code saved earlier.
        CountryCode countryCode = getCountryCode(countryCodeList);
        Preferences preferences2 = this.preferences;
        SharedPreferences.Editor editor = preferences2.sharedPreferences.edit();
        Gson gson = preferences2.gson;
        // Writes the same JSON under two keys. A null match is written through Gson as the JSON
        // null.
        editor.putString("CurrentCountryCode", gson.toJson(countryCode)).apply();
        preferences2.sharedPreferences.edit().putString("CurrentCountryCodeShare", gson.toJson(countryCode)).apply();
        if (countryCode != null) {
            Preferences preferences3 = this.preferences;
            StringBuilder sb = new StringBuilder("+");
            sb.append(countryCode.getFirstCallingCodeWithPrefix());
            // The prefix gets a leading "+" and is saved as a JSON string. A calling code of 44 is
            // stored as "+44" in quotes.
            preferences3.sharedPreferences.edit().putString("CurrentPrefix", preferences3.gson.toJson(sb.toString())).apply();
        }
        ICountryCodesUpdatedCallback iCountryCodesUpdatedCallback = this.countryCodeCallback;
        if (iCountryCodesUpdatedCallback != null) {
            CountryCodeFragment countryCodeFragment = (CountryCodeFragment) iCountryCodesUpdatedCallback;
            RecyclerView.Adapter adapter = countryCodeFragment.adapter;
            // An existing adapter is only refreshed. The list goes through setupCountryCodePrefix
            // only when no adapter exists yet.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                return;
            }
            countryCodeFragment.setupCountryCodePrefix(countryCodeList);
        }
    }

    // Finds the entry matching the saved country code, or the device default when none is saved
    public final CountryCode getCountryCode(ArrayList<CountryCode> countryCodeList) {
        // The device default is upper-cased. A saved code replaces it and is used exactly as
        // stored.
        String countryCode = Utils.getDefaultCountryCode(this.context).toUpperCase();
        Preferences preferences = this.preferences;
        CountryCode currentCountryCode = preferences.getCurrentCountryCode();
        if (currentCountryCode != null) {
            countryCode = currentCountryCode.getAlpha2Code();
        }
        // An empty list yields null even when a code is known.
        if (Utils.isCollectionEmpty(countryCodeList)) {
            return null;
        }
        Iterator<CountryCode> iterator = countryCodeList.iterator();
        while (iterator.hasNext()) {
            CountryCode next = iterator.next();
            // An entry needs both codes to be non-null, and it matches on either one. For "GB",
            // the first entry whose alpha-2 or alpha-3 code equals "GB" is returned.
            if (next.getAlpha2Code() != null && next.getAlpha3Code() != null && (next.getAlpha2Code().equals(countryCode) || next.getAlpha3Code().equals(countryCode))) {
                return next;
            }
        }
        return null;
    }

    /**
     * Marker interface. Implementations are cast to PhoneNumberField.
     */
    public static interface PhoneNumberValidCallback {
    }

    /**
     * Adds nothing to Loading. Implementations are cast to CountryCodeFragment.
     */
    public static interface ICountryCodesUpdatedCallback extends Loading {
    }

    /**
     * Marker interface. Implementations are cast to PhoneNumberField.
     */
    public static interface PhoneNumberAvailabilityCallback {
    }
}
