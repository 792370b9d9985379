/*
 * Receives the list of country calling codes that the share-booking presenter requested, and hands
 * it to the attached view so it can set up the phone number prefix. Both failure paths only log,
 * through the presenter's tag or logger, and leave the view unchanged.
 */
package ag.app.android.view.HomeScreen.Connect;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.Utils.Utils;

import android.util.Log;

import java.util.ArrayList;

public final class CountryCodeCallback extends ApiCallback<ArrayList<CountryCode>> {

    private final ShareBookingPresenter presenter;

    public CountryCodeCallback(final ShareBookingPresenter presenter) {
        this.presenter  = presenter;
    }

    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        Log.e(presenter.TAG, "", serverErrorResponse);
    }

    @Override
    public void onError(final ApiError apiError) {
        presenter.logger.logE(apiError.getMessage());
    }

    @Override
    public void onSuccess(final ArrayList<CountryCode> countryCodes) {
        // An empty list, or a view that detached while the request was in flight, leaves the
        // prefix as it was.
        if (!Utils.isCollectionEmpty(countryCodes) && presenter.isViewAttached()) {
            presenter.getView()
                     .setupCountryCodePrefix(countryCodes);
        }
    }
}
