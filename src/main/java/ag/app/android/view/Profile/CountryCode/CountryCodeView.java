/*
 * Contract for the country-code screen: it receives either the fetched code list or a fallback
 * default code.
 */
package ag.app.android.view.Profile.CountryCode;

import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.mvp.View;

import java.util.ArrayList;

public interface CountryCodeView extends View {

    void setupCountryCodePrefix(final ArrayList<CountryCode> countryCodes);

    void setDefaultCountryCode(final String defaultCode);

}
