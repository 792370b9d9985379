/*
 * Presenter for the country-code view. The user API, the phone-number controller and the logger
 * are injected into public fields after construction, and CountryCodesCallback reads them and TAG
 * directly.
 */
package ag.app.android.view.Profile.CountryCode;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.PhoneNumberController;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.mvp.BasePresenter;

import javax.inject.Inject;

public final class CountryCodePresenter extends BasePresenter<CountryCodeView> {

    public final String TAG;

    @Inject
    public V2UserApi v2UserApi;

    @Inject
    public PhoneNumberController phoneNumberController;

    @Inject
    public AGLogger logger;

    @Inject
    public CountryCodePresenter() {
        TAG = "CountryCodePresenter";
    }

}
