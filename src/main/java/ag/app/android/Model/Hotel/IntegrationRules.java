/*
 * Holds a latitude, a longitude and an area string. The coordinates are primitive doubles, so
 * after the no-argument constructor both read 0.0 rather than null.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;

public class IntegrationRules implements Serializable {
    private double Latitude;

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    private double Longitude;
    private String Area;

    /**
     * Takes latitude before longitude, the opposite order to Hotel's constructor.
     */
    public IntegrationRules(double latitude, double longitude, String area) {
        Latitude = latitude;
        Longitude = longitude;
        Area = area;
    }

    public IntegrationRules(){}
}
