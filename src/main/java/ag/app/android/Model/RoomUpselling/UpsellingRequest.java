/*
 * Serializable request naming a booking plus, depending on the constructor used, either an upsell
 * and room number or the AssignToLocation flag. All four fields can also be set afterwards.
 */
package ag.app.android.Model.RoomUpselling;

import java.io.Serializable;

public class UpsellingRequest implements Serializable {

    private String BookingId;
    private String UpsellId;
    private String RoomNumber;
    private boolean AssignToLocation;

    public UpsellingRequest() {
    }

    /**
     * Leaves UpsellId and RoomNumber null.
     */
    public UpsellingRequest(String bookingId, boolean assignToLocation) {
        BookingId = bookingId;
        AssignToLocation = assignToLocation;
    }

    /**
     * Leaves AssignToLocation false.
     */
    public UpsellingRequest(String bookingId, String upsellId, String roomNumber) {
        BookingId = bookingId;
        UpsellId = upsellId;
        RoomNumber = roomNumber;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getRoomNumber() {
        return RoomNumber;
    }

    public String getUpsellId() {
        return UpsellId;
    }

    public boolean isAssignToLocation() {
        return AssignToLocation;
    }

    public void setAssignToLocation(boolean assignToLocation) {
        AssignToLocation = assignToLocation;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setRoomNumber(String roomNumber) {
        RoomNumber = roomNumber;
    }

    public void setUpsellId(String upsellId) {
        UpsellId = upsellId;
    }

}
