/*
 * Handles the response to a country-code request for CountryCodePresenter. A non-empty list is
 * saved through the phone-number controller and, when a view is attached, set up as the prefixes;
 * an empty or null list changes nothing. Either kind of error is logged and, when a view is
 * attached, gives the view an empty default code.
 */
package ag.app.android.view.Profile.CountryCode;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Utils.Utils;

import android.util.Log;

import java.util.ArrayList;

public final class CountryCodesCallback extends ApiCallback {
    public final /* synthetic */ CountryCodePresenter presenter;

    public CountryCodesCallback(final CountryCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        // A custom server error is logged. Like a network error, the view gets the fallback
        // code while attached.
        Log.e(this.presenter.TAG, "", serverErrorResponse);
        // Checked because the response can arrive after the view has detached.
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().setDefaultCountryCode("");
        }
    }

    @Override
    public final void onError(final ApiError apiError) {
        this.presenter.logger.logE(apiError.getMessage());
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().setDefaultCountryCode("");
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        // The response must be an ArrayList; the list is saved before the view check, so the
        // preferences are updated even when no view is attached.
        final ArrayList list = (ArrayList) o;
        if (!Utils.isCollectionEmpty(list)) {
            this.presenter.phoneNumberController.updateCountryCodesPreferences(list);
            if (this.presenter.isViewAttached()) {
                this.presenter.getView().setupCountryCodePrefix(list);
            }
        }
    }
}
