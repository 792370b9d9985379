/*
 * Declares what a grab screen must offer its presenter. GrabPresenter pushes fetched grab options,
 * a successful shared-booking claim, a location-based hotel suggestion and error texts into it.
 * The error texts arrive through the inherited showError, and each call is made only while the
 * view is attached.
 */
package ag.app.android.view.Grab;

import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.Model.Hotel.Booking.BookingHotel;
import ag.app.android.Model.Hotel.Booking.Grab.GrabBookingResponseModel;
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelModel;
import ag.app.android.Model.Hotel.Booking.Grab.LocationBasedGrabResponse;
import ag.app.android.mvp.View;

import android.widget.ImageView;

public interface GrabActivityView extends View, ag.app.android.view.GenericInterfaces.Error {

    /**
     * hotelLogo is null when the options came from a grab link, because GrabSiteCallback passes no
     * logo.
     */
    void showGrabOptions(GrabBookingResponseModel grabOptions, ImageView hotelLogo);

    void searchGrabOptions(GrabHotelModel bookingData, ImageView hotelLogo);

    void setNavBarBody(String iconGrab);

    void showTripsList(boolean show);

    void showBookAStay(BookingHotel bookingModel);

    void showGrabbedSuccessfully();

    void showNavbarClose(boolean show);

    void showDetermineBooking();

    void determineBookingFragmentRendered();

    void searchForHotels(Prediction prediction, String token);

    void showLocationBasedHotelFragment(LocationBasedGrabResponse grabSuggestedHotel);


}
