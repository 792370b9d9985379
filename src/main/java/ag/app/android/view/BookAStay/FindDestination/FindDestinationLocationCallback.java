/*
 * Handles the reply to a request made for a latitude and longitude, which it keeps so the
 * coordinates can travel with the result. On success it marks the shared presenter as searching
 * from the user location and passes the prediction and a LatLng to the view. On failure it reports
 * through the view or a snackbar, then logs.
 */
package ag.app.android.view.BookAStay.FindDestination;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import com.google.android.gms.maps.model.LatLng;

import ag.app.android.Utils.ConnectivityUtils;

public class FindDestinationLocationCallback extends ApiCallback<Prediction> {
    private final FindDestinationPresenter presenter;
    private final double longitude;
    private final double latitude;

    public FindDestinationLocationCallback(FindDestinationPresenter presenter, double latitude, double longitude) {
        this.presenter = presenter;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onSuccess(Prediction response) {
        if (presenter.isViewAttached()) {
            // This is a shared flag on the presenter that the prediction callback sets back to
            // false, so whichever reply arrives last decides its value.
            presenter.fromUserLocation = true;
            if (presenter.getView() != null) {
                presenter.getView().prepareSearch(response, new LatLng(latitude, longitude));
            }
        }
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {
        String errMessage = errorResponse.getMessage();
        if (presenter.isViewAttached()) {
            presenter.getView().ShowError(errMessage);
        }
        presenter.logger.logE("Book a stay search: failed getting user location");
    }

    @Override
    public void onError(ApiError error) {
        // When offline, the network message appears only if a view is attached. When online, a
        // general snackbar is shown through the context even with no view attached.
        if (!ConnectivityUtils.isConnected(presenter.context)) {
            if (presenter.isViewAttached()) {
                presenter.getView().ShowError(Utils.getString(presenter.context,R.string.common_networkNotReachable));
            }
        } else {
            Utils.showErrorSnackbar(presenter.context, Utils.getString(presenter.context,R.string.common_generalErrorMessage));
        }
        presenter.logger.logE("Book a stay search: failed getting user location");
    }
}
