/*
 * Handles the response of a hotel request for GrabHotelPresenter. Success builds header and hotel
 * rows through the presenter and passes them to the view. A server-side error shows the server's
 * own message, and a transport failure shows a localized message chosen by connectivity.
 */
package ag.app.android.view.Grab.GrabHotelFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelInfoResponseModel;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import ag.app.android.Utils.ConnectivityUtils;

/**
 * This handles responses exactly like FutureTripHotelsCallback. Results that arrive after the view
 * detaches are dropped, but errors are always logged.
 */
final class PredictionHotelsCallback extends ApiCallback<GrabHotelInfoResponseModel> {

    private final GrabHotelPresenter presenter;

    public PredictionHotelsCallback(GrabHotelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GrabHotelInfoResponseModel data) {
        // Both an absent view and a null body leave the screen untouched.
        if (presenter.isViewAttached() && data != null) {
            presenter.getView().showHotels(presenter.getHotelsForList(data));
        }
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {
        // The server's text is shown as is, with no local fallback string.
        String errMsg = errorResponse.getMessage();

        if (presenter.isViewAttached()) {
            presenter.getView().showError(errMsg);
        }
        presenter.logger.logE("failed to get hotels for grab: " + errorResponse.getMessage());
    }

    @Override
    public void onError(ApiError error) {
        String errMsg = null;

        // Connectivity is checked when the failure arrives, so offline maps to the network message
        // and all other failures to the generic error string.
        if (!ConnectivityUtils.isConnected(presenter.context)) {
            errMsg = Utils.getString(presenter.context, R.string.common_networkNotReachable);
        } else {
            errMsg = Utils.getString(presenter.context, R.string.rateHotelDialog_error);
        }

        if (presenter.isViewAttached()) {
            presenter.getView().showError(errMsg);
        }
        // The log keeps the raw error message, not the localized text the user saw.
        presenter.logger.logE("failed to get hotels for grab: " + error.getMessage());
    }
}
