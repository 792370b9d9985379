/*
 * Describes a planned trip as plain fields: titles, an image URL, a location prediction,
 * coordinates, dates and event and user ids. Getters and setters read and write each field
 * directly, and nothing converts, validates or relates them. The dates stay strings and the
 * coordinates are taken as given. Because the class is Serializable, serializing an instance also
 * requires the Prediction it holds to be serializable.
 */
package ag.app.android.Model.Hotel.Booking.FutureTrips;

import ag.app.android.Model.BookAStay.Prediction;

import java.io.Serializable;

public class FutureTrip implements Serializable {

    private String ImageURL;
    private String DisplayTitle;
    /**
     * Typed as ag.app.android.Model.BookAStay.Prediction, not the LocationPrediction class in this
     * package; the getter and setter use that same type.
     */
    private Prediction LocationPrediction;
    private String LocationTitle;
    /**
     * These are primitive doubles, so without a setter or the full constructor both read 0.0.
     * Since 0,0 is a real position, an unset trip cannot be told apart from one placed there.
     */
    private double Longitude;
    private double Latitude;
    private String EndDate;
    private String EventId;
    private String StartDate;
    private String UserId;

    public FutureTrip() {
    }

    public String getDisplayTitle() {
        return DisplayTitle;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getEventId() {
        return EventId;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public double getLatitude() {
        return Latitude;
    }

    public Prediction getLocationPrediction() {
        return LocationPrediction;
    }

    public String getLocationTitle() {
        return LocationTitle;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getUserId() {
        return UserId;
    }

    public void setDisplayTitle(String displayTitle) {
        DisplayTitle = displayTitle;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    /**
     * There is no range check; a value outside -90 to 90 is stored unchanged.
     */
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLocationPrediction(Prediction locationPrediction) {
        LocationPrediction = locationPrediction;
    }

    public void setLocationTitle(String locationTitle) {
        LocationTitle = locationTitle;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Longitude comes before latitude in this constructor. Both are double, so a swap compiles and
     * silently transposes the position.
     */
    public FutureTrip(String imageURL, String displayTitle, Prediction locationPrediction, String locationTitle, double longitude, double latitude, String endDate, String eventId, String startDate, String userId) {
        ImageURL = imageURL;
        DisplayTitle = displayTitle;
        LocationPrediction = locationPrediction;
        LocationTitle = locationTitle;
        Longitude = longitude;
        Latitude = latitude;
        EndDate = endDate;
        EventId = eventId;
        StartDate = startDate;
        UserId = userId;
    }
}
