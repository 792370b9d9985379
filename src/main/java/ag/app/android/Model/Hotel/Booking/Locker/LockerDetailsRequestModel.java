/*
 * Wraps a single LockerReservationDetails so it can be passed as one serializable object. The
 * constructor and setter store the reference as given, without copying.
 */
package ag.app.android.Model.Hotel.Booking.Locker;

import java.io.Serializable;

/**
 * Request model for fetching details about locker reservation. POCO, DTO
 */

public class LockerDetailsRequestModel implements Serializable{
    /**
     * Null after the no-argument constructor until setLockerReservationDetails runs.
     */
    private LockerReservationDetails LockerReservationDetails;

    public LockerDetailsRequestModel(ag.app.android.Model.Hotel.Booking.Locker.LockerReservationDetails lockerReservationDetails) {
        LockerReservationDetails = lockerReservationDetails;
    }

    public ag.app.android.Model.Hotel.Booking.Locker.LockerReservationDetails getLockerReservationDetails() {
        return LockerReservationDetails;
    }

    public void setLockerReservationDetails(ag.app.android.Model.Hotel.Booking.Locker.LockerReservationDetails lockerReservationDetails) {
        LockerReservationDetails = lockerReservationDetails;
    }

    public LockerDetailsRequestModel() {
    }
}
