/*
 * Handles the rating lookup started by RateHotelPresenter.getAlreadyRated and picks which screen
 * the attached view shows.
 */
package ag.app.android.view.Hotel.CheckOut.rateHotel;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.RateHotelResponse;
import ag.app.android.Model.Response.ServerErrorResponse;

/**
 * Callback for loading a booking's rating. A non-null response means the stay is already rated. A
 * null response or an error shows the editable form for booking.
 */
public final class GetRatingCallback extends ApiCallback {
    /**
     * Used only to check that the view is still attached and to reach it.
     */
    public final RateHotelPresenter presenter;
    /**
     * Kept so the editable form can be built when no rating exists or the lookup fails.
     */
    public final ReservationModel booking;

    public GetRatingCallback(RateHotelPresenter rateHotelPresenter, ReservationModel ReservationModel) {
        this.presenter = rateHotelPresenter;
        this.booking = ReservationModel;
    }

    @Override
    public final void onSuccess(Object o) {
        RateHotelResponse response = (RateHotelResponse) o;
        // Results that arrive after the view detached are dropped, so a closed screen is never
        // touched.
        if (this.presenter.isViewAttached()) {
            if (response != null) {
                this.presenter.getView().setupAlreadyRated(response);
            } else {
                this.presenter.getView().setupView(this.booking);
            }
        }
    }

    @Override
    public final void onError(ApiError error) {
        // Any failed lookup falls back to the editable form, so the guest can still rate instead
        // of being blocked.
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().setupView(this.booking);
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse response) {

    }
}
