/*
 * Handles the result of submitting a rating from RateHotelPresenter.rateHotel: success closes the
 * screen, and failures show a message on the view if it is still attached.
 */
package ag.app.android.view.Hotel.CheckOut.rateHotel;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import ag.app.android.Utils.ConnectivityUtils;

public final class RateHotelCallback extends ApiCallback {
    public final RateHotelPresenter presenter;

    public RateHotelCallback(RateHotelPresenter rateHotelPresenter) {
        this.presenter = rateHotelPresenter;
    }

    @Override
    public final void onSuccess(Object task) {
        // Finishing only while attached avoids calling into a view that detached during the
        // request.
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().finishActivity();
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (this.presenter.isViewAttached()) {
            // The server's own description is shown as it is.
            this.presenter.getView().showError(serverErrorResponse.getDescription());
        }
    }

    @Override
    public final void onError(ApiError error) {
        if (this.presenter.isViewAttached()) {
            // Connectivity is checked when the error arrives to tell an offline device from a
            // rating failure; the presenter's injected context is needed both for this check and
            // for the string lookup.
            if (ConnectivityUtils.isConnected(this.presenter.context)) {
                this.presenter.getView().showError(Utils.getString(this.presenter.context, R.string.rateHotelDialog_error));
            } else {
                this.presenter.getView().showError(Utils.getString(this.presenter.context, R.string.common_networkNotReachable));
            }
        }
    }
}
