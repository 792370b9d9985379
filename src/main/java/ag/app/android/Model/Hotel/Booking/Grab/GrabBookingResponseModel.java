/*
 * Holds hotel details returned with a booking: id, name, color, coordinates, a BookingHotel, an
 * image URL, a readiness flag and locker reservation details. Three constructors set none, four or
 * all nine fields, and unset fields keep Java defaults of null, 0.0 or false. Serializing an
 * instance also requires the BookingHotel and LockerReservationDetails it holds to be
 * serializable.
 */
package ag.app.android.Model.Hotel.Booking.Grab;

import ag.app.android.Model.Hotel.Booking.BookingHotel;
import ag.app.android.Model.Hotel.Booking.Locker.LockerReservationDetails;

import java.io.Serializable;

public class GrabBookingResponseModel implements Serializable {

    private String HotelColor;
    private String HotelId;
    private double Latitude;
    private double Longitude;
    private BookingHotel BookAStayHotel;
    private String HotelName;
    private String GrabImageUrl;
    /**
     * Defaults to false, so an instance built without it reports not ready.
     */
    private boolean AeroGuestReady;
    /**
     * The field is named like its type, so the accessors write the type with its full package
     * name.
     */
    private LockerReservationDetails LockerReservationDetails;

    //region Getter
    public BookingHotel getBookAStayHotel() {
        return BookAStayHotel;
    }

    public String getGrabImageUrl() {
        return GrabImageUrl;
    }

    public String getHotelColor() {
        return HotelColor;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public double getLatitude() {
        return Latitude;
    }

    public ag.app.android.Model.Hotel.Booking.Locker.LockerReservationDetails getLockerReservationDetails() {
        return LockerReservationDetails;
    }

    public double getLongitude() {
        return Longitude;
    }
    public boolean isAeroGuestReady() {
        return AeroGuestReady;
    }
    //endregion

    //region Setter
    public void setAeroGuestReady(boolean aeroGuestReady) {
        AeroGuestReady = aeroGuestReady;
    }

    public void setBookAStayHotel(BookingHotel bookAStayHotel) {
        BookAStayHotel = bookAStayHotel;
    }

    /**
     * The parameter name differs from the field, but the value is stored in GrabImageUrl.
     */
    public void setGrabImageUrl(String grabBookingImageUrl) {
        GrabImageUrl = grabBookingImageUrl;
    }

    public void setHotelColor(String hotelColor) {
        HotelColor = hotelColor;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLockerReservationDetails(ag.app.android.Model.Hotel.Booking.Locker.LockerReservationDetails lockerReservationDetails) {
        LockerReservationDetails = lockerReservationDetails;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
    //endregion

    //region Constructor
    public GrabBookingResponseModel() {
    }

    /**
     * Sets only color, id, name and image URL. The coordinates read 0.0, AeroGuestReady reads
     * false, and BookAStayHotel and LockerReservationDetails stay null.
     */
    public GrabBookingResponseModel(String hotelColor, String hotelId, String hotelName, String grabBookingImageUrl) {
        HotelColor = hotelColor;
        HotelId = hotelId;
        HotelName = hotelName;
        GrabImageUrl = grabBookingImageUrl;
    }

    /**
     * The order is color, id, latitude, longitude, hotel, name, image URL, ready flag, locker
     * details. Latitude and longitude are both double, so swapping them still compiles.
     */
    public GrabBookingResponseModel(String hotelColor, String hotelId, double latitude, double longitude, BookingHotel bookAStayHotel,
                                    String hotelName, String grabBookingImageUrl, boolean aeroGuestReady, ag.app.android.Model.Hotel.Booking.Locker.LockerReservationDetails lockerReservationDetails) {
        HotelColor = hotelColor;
        HotelId = hotelId;
        Latitude = latitude;
        Longitude = longitude;
        BookAStayHotel = bookAStayHotel;
        HotelName = hotelName;
        GrabImageUrl = grabBookingImageUrl;
        AeroGuestReady = aeroGuestReady;
        LockerReservationDetails = lockerReservationDetails;
    }

}
