/*
 * Pairs a BillId with a ReservationId as a serializable bean. Both strings are stored and read
 * unchanged through the getters, the setters and a two-argument constructor.
 */
package ag.app.android.Model.Hotel.Booking.Locker;

import java.io.Serializable;

public class LockerResponseModel implements Serializable{
    private String BillId;
    private String ReservationId;

    public String getBillId() {
        return BillId;
    }

    public String getReservationId() {
        return ReservationId;
    }

    public void setBillId(String billId) {
        BillId = billId;
    }

    public void setReservationId(String reservationId) {
        ReservationId = reservationId;
    }

    /**
     * billId comes first and reservationId second. Both are Strings, so swapped arguments still
     * compile.
     */
    public LockerResponseModel(String billId, String reservationId) {
        BillId = billId;
        ReservationId = reservationId;
    }

    public LockerResponseModel() {
    }
}
