/*
 * Receives the country code list request that PhoneNumberController.getCountryCodes sends. On
 * success it hands the list to the controller, which stores it and may refresh the fragment. On
 * failure it shows a network snackbar. The listener is cast to CountryCodeFragment, and every path
 * that has a listener ends its loading state.
 */
package ag.app.android.Control;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment;

import android.util.Log;

import java.util.ArrayList;

public final class CountryCodeListCallback extends ApiCallback {
    public final PhoneNumberController controller;

    public CountryCodeListCallback(PhoneNumberController phoneNumberController) {
        this.controller = phoneNumberController;
    }

    @Override // ag.app.android.Integration.api.ApiCallback
    public final void onError(ApiError reason) {
        PhoneNumberController phoneNumberController = this.controller;
        // Logged through the controller's logger even when no fragment is listening.
        phoneNumberController.logger.logE(reason.getMessage());
        PhoneNumberController.ICountryCodesUpdatedCallback iCountryCodesUpdatedCallback = phoneNumberController.countryCodeCallback;
        if (iCountryCodesUpdatedCallback != null) {
            CountryCodeFragment countryCodeFragment = (CountryCodeFragment) iCountryCodesUpdatedCallback;
            countryCodeFragment.showSnackbar(Utils.getString(countryCodeFragment.getContext(), R.string.countryPrefix_networkNotReachable), "ErrorSnackBar");
            // The loading state ends after the snackbar is queued, so the error is not lost when
            // the spinner goes away.
            iCountryCodesUpdatedCallback.hideLoading();
        }
    }

    @Override // ag.app.android.Integration.api.ApiCallback
    public final void onCustomServerError(ServerErrorResponse reason) {
        // Logged with Android's Log under a fixed tag, not with the controller's logger.
        Log.e("PhoneNumberController", "onError: ", reason);
        PhoneNumberController.ICountryCodesUpdatedCallback iCountryCodesUpdatedCallback = this.controller.countryCodeCallback;
        if (iCountryCodesUpdatedCallback != null) {
            CountryCodeFragment countryCodeFragment = (CountryCodeFragment) iCountryCodesUpdatedCallback;
            countryCodeFragment.showSnackbar(Utils.getString(countryCodeFragment.getContext(), R.string.countryPrefix_networkNotReachable), "ErrorSnackBar");
            iCountryCodesUpdatedCallback.hideLoading();
        }
    }

    @Override // ag.app.android.Integration.api.ApiCallback
    public final void onSuccess(Object obj) {
        // Unchecked cast; the request's callback always delivers the list as an ArrayList.
        ArrayList<CountryCode> response = (ArrayList) obj;
        // The list is stored, and the fragment's list set up or refreshed, before loading is
        // hidden.
        this.controller.updateCountryCodesPreferences(response);
        PhoneNumberController.ICountryCodesUpdatedCallback iCountryCodesUpdatedCallback = this.controller.countryCodeCallback;
        if (iCountryCodesUpdatedCallback != null) {
            iCountryCodesUpdatedCallback.hideLoading();
        }
    }
}
