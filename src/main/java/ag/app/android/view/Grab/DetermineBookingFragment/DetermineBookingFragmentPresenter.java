package ag.app.android.view.Grab.DetermineBookingFragment;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Integration.api.V2HotelApi;
import ag.app.android.Model.Hotel.Booking.Grab.BookingToClaim;
import ag.app.android.Model.Hotel.Booking.Grab.ComparePMSRequest;
import ag.app.android.Model.Hotel.Booking.Grab.DetermineGrabResponseModel;
import ag.app.android.Model.Hotel.Booking.Grab.GrabBookingResponseModel;
import ag.app.android.Model.User.User;
import ag.app.android.mvp.BasePresenter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Finds the guest's bookings at the chosen hotel, by the guest's details, arrival date and booking
 * number. The claim itself is sent from the fragment's grab buttons.
 */
public final class DetermineBookingFragmentPresenter extends BasePresenter<DetermineBookingView> {
    /**
     * Claim errors by name; the first four end the claim with the generic error.
     */
    public enum ClaimErrors {
        BookingNotFound, GuestNotFound, AlreadyClaimed, Unknown, AlreadyClaimedByYou
    }

    /**
     * The dates the date picker asks for, in the order the fragment switches on.
     */
    public enum DateContexts {
        Departure, Arrival
    }

    public HotelApi hotelApi;
    public V2HotelApi v2hotelApi;
    public AGLogger logger;
    public Gson gson;
    public User user;
    public GrabBookingResponseModel grabModel;
    public List<DetermineGrabResponseModel> bookingsToGrab;
    public boolean hasTextWatcher;
    public Date arrivalDate;
    public Date departureDate;
    public String enteredArrivalDate;

    public boolean isAgReadyHotel() {
        return grabModel != null && grabModel.isAeroGuestReady();
    }

    public void grabBookingByHotelId(String arrival, String pmsBookingNumber) {
        enteredArrivalDate = arrival;
        if (isViewAttached()) {
            getView().showLoading();
        }
        hotelApi.grabBookingByHotelId(grabModel.getHotelId(), user.getUserId(), user.getPhoneNumber(), user.getCurrentEmail(),
                user.getFirstName(), user.getLastName(), arrival, pmsBookingNumber)
                .enqueue(new FindBookingsCallback(this, arrival, pmsBookingNumber));
    }

    /**
     * Asks the hotel which of the found bookings the entered number belongs to.
     */
    public void comparePMSNumbers(String enteredBookingNumber) {
        ArrayList<BookingToClaim> bookings = new ArrayList<>();
        for (DetermineGrabResponseModel model : bookingsToGrab) {
            bookings.add(new BookingToClaim(model.getOTABookingNumber(), model.getReservationNumber(), model.getPMSBookingNumber(), model.getStartDate(), model.getEndDate()));
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        hotelApi.compareBookingPMS(new ComparePMSRequest(bookings, enteredBookingNumber)).enqueue(new ComparePMSNumbersCallback(this));
    }
}
