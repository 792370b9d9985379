package ag.app.android.view.Grab.DetermineBookingFragment;

import ag.app.android.Model.Hotel.Booking.Grab.DetermineGrabResponseModel;

import java.util.Comparator;

/**
 * Orders found bookings by the declaration order of BookingStates. An unknown state name makes
 * valueOf throw.
 */
public final class BookingStateComparator implements Comparator<DetermineGrabResponseModel> {
    @Override
    public final int compare(DetermineGrabResponseModel a, DetermineGrabResponseModel b) {
        return DetermineGrabResponseModel.BookingStates.valueOf(a.getBookingState())
                .compareTo(DetermineGrabResponseModel.BookingStates.valueOf(b.getBookingState()));
    }
}
