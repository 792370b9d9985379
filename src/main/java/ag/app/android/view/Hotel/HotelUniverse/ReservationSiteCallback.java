/*
 * Delivers a Site response to the reservation layout view. It follows the same rules as the
 * presenter's doorResponse. A server error shows the server's message and any other error shows
 * the common_error string. Nothing is shown once the view has detached.
 */
package ag.app.android.view.Hotel.HotelUniverse;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Key.Site;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

public final class ReservationSiteCallback extends ApiCallback<Site> {
    public final ReservationLayoutPresenter presenter;

    public ReservationSiteCallback(ReservationLayoutPresenter reservationLayoutPresenter) {
        this.presenter = reservationLayoutPresenter;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showError(serverErrorResponse.getMessage());
        }
    }

    @Override
    public void onError(ApiError apiError) {
        if (this.presenter.isViewAttached()) {
            // The context for the error string is read from the presenter's injected field, so
            // that field must be set before this runs.
            this.presenter.getView().showError(Utils.getString(this.presenter.context, R.string.common_error));
        }
    }

    @Override
    public void onSuccess(Site site) {
        if (this.presenter.isViewAttached()) {
            // Reaches the view only while it is attached, so a site that loads after the screen
            // closes is dropped.
            this.presenter.getView().setSite(site);
        }
    }
}
