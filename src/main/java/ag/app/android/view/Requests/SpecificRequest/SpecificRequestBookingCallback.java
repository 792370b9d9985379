/*
 * Receives the reservation loaded for the request screen and saves it on the presenter, then asks
 * an attached view to set itself up. Both failure paths show the general error text and leave the
 * saved reservation unchanged.
 */
package ag.app.android.view.Requests.SpecificRequest;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

public final class SpecificRequestBookingCallback extends ApiCallback<ReservationModel> {

    public final SpecificRequestPresenter outer;

    public SpecificRequestBookingCallback(SpecificRequestPresenter outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onSuccess(ReservationModel reservationModel) {
        // The model is stored before the attachment check, so a result that arrives while the view
        // is detached is still kept on the presenter.
        outer.reservationModel = reservationModel;
        if (outer.isViewAttached()) {
            // The reservation is already on the presenter when setupView runs.
            outer.getView().setupView();
        }

    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (outer.isViewAttached()) {
            outer.getView().showError(Utils.getString(outer.context, R.string.common_generalError));
        }

    }

    @Override
    public final void onError(ApiError error) {
        if (outer.isViewAttached()) {
            outer.getView().showError(Utils.getString(outer.context, R.string.common_generalError));
        }

    }
}
