/*
 * Holds one hotel result near a location: its distance in metres, image URL, colour string, name
 * and Id. Each value is stored and returned unchanged through the getters, the setters and a
 * constructor that fills all five fields.
 */
package ag.app.android.Model.Hotel.Booking.Grab;

import java.io.Serializable;

public class LocationBasedGrabResponse implements Serializable{
    /**
     * A double, so fractional metres are kept, unlike the int DistanceFromCentreInMeters in
     * GrabHotelModel.
     */
    private double DistanceFromLocationInMeters;
    private String ImageUrl;
    private String HotelColor;
    private String HotelName;
    private String HotelId;

    public double getDistanceFromLocationInMeters() {
        return DistanceFromLocationInMeters;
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

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setDistanceFromLocationInMeters(double distanceFromLocationInMeters) {
        DistanceFromLocationInMeters = distanceFromLocationInMeters;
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

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public LocationBasedGrabResponse(double distanceFromLocationInMeters, String imageUrl, String hotelColor, String hotelName, String hotelId) {
        DistanceFromLocationInMeters = distanceFromLocationInMeters;
        ImageUrl = imageUrl;
        HotelColor = hotelColor;
        HotelName = hotelName;
        HotelId = hotelId;
    }

    /**
     * Leaves the distance at 0.0 and every string null.
     */
    public LocationBasedGrabResponse() {
    }
}
