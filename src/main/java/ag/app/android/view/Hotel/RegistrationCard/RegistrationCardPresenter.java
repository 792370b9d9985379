/*
 * Starts the three registration-card requests through the injected VerifyHotelApi and gives each
 * its own callback, which writes results back into this presenter's public fields and updates the
 * view. The card should be fetched first, because the other two callbacks pass registrationCard to
 * the view and it stays null until that fetch succeeds.
 */
package ag.app.android.view.Hotel.RegistrationCard;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.RegistrationCardApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Integration.api.VerifyHotelApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RegistrationCard.HotelRegistrationCard;
import ag.app.android.Model.User.User;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

public final class RegistrationCardPresenter extends BasePresenter<RegistrationCardView> {

    @Inject
    public RegistrationCardApi registrationCardApi;

    @Inject
    public V2UserApi v2UserApi;

    @Inject
    public VerifyHotelApi verifyHotelApi;

    @Inject
    public Context context;

    @Inject
    public Preferences preferences;

    /**
     * Set by CovidPassCallback from preferences each time a covid-pass reply arrives.
     */
    public User user;
    /**
     * Filled by RegistrationCardFetchCallback and read by the covid and verification callbacks.
     */
    public HotelRegistrationCard registrationCard;

    @Override
    public void attachView(RegistrationCardView view) {
        // Only delegates to BasePresenter.
        super.attachView(view);
    }

    public void getRegistrationCard(String hotelId) {
        verifyHotelApi.getHotelRegistrationCard(hotelId).enqueue(new RegistrationCardFetchCallback(this));
    }

    public void getVerificationImage(String userId, String bookingId, String verificationType) {
        verifyHotelApi.getVerificationImage(userId, bookingId, verificationType).enqueue(new CovidPassCallback(this));
    }

    public void getSignedGuestCard(ReservationModel reservationModel, String userId) {
        // The guest id is looked up on the reservation for the given user id.
        verifyHotelApi.getSignedGuestCard(reservationModel.getHotelId(), userId, reservationModel.getGuestId(userId))
                .enqueue(new VerificationCheckCallback(this));
    }
}
