/*
 * Stores a latitude and longitude pair as strings, exactly as given.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

/**
 *  Model class for a saved address
 */
public class SavedAddress implements Serializable{

    /**
     * Coordinates are kept as text and never parsed here, so any format is accepted; callers must
     * turn them into numbers themselves.
     */
    private String Latitude;
    private String Longitude;

    public SavedAddress(){

    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public SavedAddress(String latitude, String longitude) {
        Latitude = latitude;
        Longitude = longitude;
    }
}
