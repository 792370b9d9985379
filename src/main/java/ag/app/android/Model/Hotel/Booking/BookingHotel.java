/*
 * Holds one hotel as it appears in a booking: identifiers, name, location as latitude/longitude
 * plus two geohash strings, provider codes, a state string and a primary image. Values go in
 * through the all-arguments constructor, or through the no-argument constructor followed by
 * setters, and getters return them unchanged; no method validates or derives anything. Because it
 * implements Serializable, Java serialization of a BookingHotel also writes the PrimaryHotelImage
 * it holds, so that object must be serializable whenever it is set.
 */
package ag.app.android.Model.Hotel.Booking;

import ag.app.android.Model.Hotel.PrimaryHotelImage;

import java.io.Serializable;

public class BookingHotel implements Serializable {

    /**
        Hotel Model
        Hotel bookings overview
     */

    private String GeoHash;

    private String GeoHashExtended;

    private String HotelId;

    /**
     * State is a plain String; the constants below give the spellings for activated, deactivated
     * and duplicated, but no setter or constructor here limits State to them.
     */
    private String State;

    //public and global constants for hotel activation and deactivation
    public static final String DEACTIVATEDSTATE = "Deactivated";
    public static final String ACTIVATEDSTATE  ="Activated";
    public static final String DUPLICATED ="Duplicated";


    private String HotelName;

    /**
     * An int, so a hotel built with the no-argument constructor reads 0 here until set.
     */
    private int HotelBedsCode;

    private String ERevMaxCode;

    /**
     * Latitude and Longitude are primitives, so an unset hotel reads 0.0 for both, which is a real
     * coordinate rather than an absent one.
     */
    private double Latitude;

    private double Longitude;

    private String Provider;

    private PrimaryHotelImage PrimaryHotelImage;





    public BookingHotel() {
    }

    public String getERevMaxCode() {
        return ERevMaxCode;
    }

    public String getGeoHash() {
        return GeoHash;
    }

    public String getGeoHashExtended() {
        return GeoHashExtended;
    }

    public int getHotelBedsCode() {
        return HotelBedsCode;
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

    public double getLongitude() {
        return Longitude;
    }

    public PrimaryHotelImage getPrimaryHotelImage() {
        return PrimaryHotelImage;
    }

    public String getProvider() {
        return Provider;
    }

    public String getState() {
        return State;
    }

    public void setERevMaxCode(String ERevMaxCode) {
        this.ERevMaxCode = ERevMaxCode;
    }

    public void setGeoHash(String geoHash) {
        GeoHash = geoHash;
    }

    public void setGeoHashExtended(String geoHashExtended) {
        GeoHashExtended = geoHashExtended;
    }

    public void setHotelBedsCode(int hotelBedsCode) {
        HotelBedsCode = hotelBedsCode;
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

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setPrimaryHotelImage(ag.app.android.Model.Hotel.PrimaryHotelImage primaryHotelImage) {
        this.PrimaryHotelImage = primaryHotelImage;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public void setState(String state) {
        State = state;
    }

    /**
     * Order matters: latitude comes before longitude and both are double, and most other
     * parameters are String, so swapped arguments still compile.
     */
    public BookingHotel(String geoHash, String geoHashExtended, String hotelId, String state, String hotelName, int hotelBedsCode, String ERevMaxCode, double latitude, double longitude, String provider, ag.app.android.Model.Hotel.PrimaryHotelImage primaryHotelImage) {
        GeoHash = geoHash;
        GeoHashExtended = geoHashExtended;
        HotelId = hotelId;
        State = state;
        HotelName = hotelName;
        HotelBedsCode = hotelBedsCode;
        this.ERevMaxCode = ERevMaxCode;
        Latitude = latitude;
        Longitude = longitude;
        Provider = provider;
        PrimaryHotelImage = primaryHotelImage;
    }
}
