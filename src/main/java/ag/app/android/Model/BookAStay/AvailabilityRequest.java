/*
 * Describes an availability search over a rectangle given by its north-west and south-east
 * corners, plus check-in and check-out strings and a list of RoomFilter entries. Every value is
 * stored exactly as given, with no check that the corners form a valid box or that the dates are
 * in order.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class AvailabilityRequest implements Serializable  {
    /**
     * Boxed Double, so an unset corner is null; unboxing a getter result into a double then throws
     * NullPointerException.
     */
    private Double NorthWestLatitude;
    private Double NorthWestLongitude;
    private Double SouthEastLatitude;
    private Double SouthEastLongitude;
    private String CheckIn;
    private String CheckOut;
    /**
     * The list reference is kept, so the caller's later changes show up here.
     */
    private List<RoomFilter> RoomAvailabilityList;

    /**
     * Leaves all seven fields null.
     */
    public AvailabilityRequest() {
    }

    /**
     * Corners go north-west latitude, north-west longitude, south-east latitude, south-east
     * longitude, then the dates, then the list.
     */
    public AvailabilityRequest(Double northWestLatitude, Double northWestLongitude, Double southEastLatitude, Double southEastLongitude, String checkIn, String checkOut, List<RoomFilter> roomAvailabilityList) {
        NorthWestLatitude = northWestLatitude;
        NorthWestLongitude = northWestLongitude;
        SouthEastLatitude = southEastLatitude;
        SouthEastLongitude = southEastLongitude;
        CheckIn = checkIn;
        CheckOut = checkOut;
        RoomAvailabilityList = roomAvailabilityList;
    }

    public String getCheckIn() {
        return CheckIn;
    }

    public String getCheckOut() {
        return CheckOut;
    }

    public Double getNorthWestLatitude() {
        return NorthWestLatitude;
    }

    public Double getNorthWestLongitude() {
        return NorthWestLongitude;
    }

    public List<RoomFilter> getRoomAvailabilityList() {
        return RoomAvailabilityList;
    }

    public Double getSouthEastLatitude() {
        return SouthEastLatitude;
    }

    public Double getSouthEastLongitude() {
        return SouthEastLongitude;
    }

    public void setCheckIn(String checkIn) {
        CheckIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        CheckOut = checkOut;
    }

    public void setNorthWestLatitude(Double northWestLatitude) {
        NorthWestLatitude = northWestLatitude;
    }

    public void setNorthWestLongitude(Double northWestLongitude) {
        NorthWestLongitude = northWestLongitude;
    }

    public void setRoomAvailabilityList(List<RoomFilter> roomAvailabilityList) {
        RoomAvailabilityList = roomAvailabilityList;
    }

    public void setSouthEastLatitude(Double southEastLatitude) {
        SouthEastLatitude = southEastLatitude;
    }

    public void setSouthEastLongitude(Double southEastLongitude) {
        SouthEastLongitude = southEastLongitude;
    }
}
