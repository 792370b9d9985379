/*
 * Starts the two rating requests for a booking and hands their results to GetRatingCallback and
 * RateHotelCallback, which update the view.
 */
package ag.app.android.view.Hotel.CheckOut.rateHotel;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.RateHotelRequest;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

public final class RateHotelPresenter extends BasePresenter<RateHotelView> {

    @Inject public Context context;
    @Inject public Preferences preferences;
    @Inject public HotelApi hotelApi;

    /**
     * Set by getAlreadyRated and read by rateHotel, so getAlreadyRated must run first or rateHotel
     * dereferences null.
     */
    public ReservationModel booking;

    public void getAlreadyRated(ReservationModel booking) {
        this.booking = booking;
        // The guest id comes from the booking, keyed by the signed-in user's id from preferences.
        hotelApi.getRating(booking.getHotelId(), booking.getGuestId(preferences.getCurrentUser().getUserId()))
                .enqueue(new GetRatingCallback(this, booking));
    }

    public void rateHotel(int rating, String comment) {
        hotelApi.rateHotel(new RateHotelRequest(booking.getGuestId(preferences.getCurrentUser().getUserId()), rating, comment))
                .enqueue(new RateHotelCallback(this));
    }
}
