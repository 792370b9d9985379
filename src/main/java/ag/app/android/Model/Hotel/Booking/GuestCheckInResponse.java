/*
 * Holds the result of a guest check-in: a check-in type as a String and the room assigned. The
 * room lives in the AssignedRoom field but is read and written through getRoom and setRoom.
 */
package ag.app.android.Model.Hotel.Booking;

import ag.app.android.Model.Hotel.HotelRoomModel;

import java.io.Serializable;

public class GuestCheckInResponse implements Serializable {

    /**
        Hotel Model
        On Hotel check in response
        Pre Check in, Checked in
     */

    private String CheckInType;

    private HotelRoomModel AssignedRoom;

    public GuestCheckInResponse() {
    }

    public String getCheckInType() {
        return CheckInType;
    }

    public HotelRoomModel getRoom() {
        return AssignedRoom;
    }

    public void setCheckInType(String checkInType) {
        CheckInType = checkInType;
    }

    public void setRoom(ag.app.android.Model.Hotel.HotelRoomModel assignedRoom) {
        this.AssignedRoom = assignedRoom;
    }

    public GuestCheckInResponse(String checkInType, ag.app.android.Model.Hotel.HotelRoomModel assignedRoom) {
        CheckInType = checkInType;
        AssignedRoom = assignedRoom;
    }

    /**
     * CheckInTypes.name() yields "CheckIn" or "PreCheckIn"; CheckInType is a String and nothing
     * here converts between the two, so comparisons must go through name().
     */
    public enum CheckInTypes
    {
        CheckIn,
        PreCheckIn
    }
}
