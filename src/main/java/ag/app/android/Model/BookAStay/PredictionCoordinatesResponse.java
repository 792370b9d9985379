/*
 * Serializable set of coordinates: a center point plus northwest and southeast corner points, each
 * stored as a latitude and longitude double. Values are stored as given.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class PredictionCoordinatesResponse implements Serializable {

    /**
     * All six default to 0.0, so an unset response reads as the point at zero latitude and zero
     * longitude rather than as missing.
     */
    private double CenterLatitude;
    private double CenterLongitude;
    /**
     * Nothing checks that the northwest corner lies north and west of the southeast one, or that
     * the center falls between them.
     */
    private double NorthWestLatitude;
    private double NorthWestLongitude;
    private double SouthEastLatitude;
    private double SouthEastLongitude;

    public PredictionCoordinatesResponse() {
    }

    public double getCenterLatitude() {
        return CenterLatitude;
    }

    public double getCenterLongitude() {
        return CenterLongitude;
    }

    public double getNorthWestLatitude() {
        return NorthWestLatitude;
    }

    public double getNorthWestLongitude() {
        return NorthWestLongitude;
    }

    public double getSouthEastLatitude() {
        return SouthEastLatitude;
    }

    public double getSouthEastLongitude() {
        return SouthEastLongitude;
    }

    public void setCenterLatitude(double centerLatitude) {
        CenterLatitude = centerLatitude;
    }

    public void setCenterLongitude(double centerLongitude) {
        CenterLongitude = centerLongitude;
    }

    public void setNorthWestLatitude(double northWestLatitude) {
        NorthWestLatitude = northWestLatitude;
    }

    public void setNorthWestLongitude(double northWestLongitude) {
        NorthWestLongitude = northWestLongitude;
    }

    public void setSouthEastLatitude(double southEastLatitude) {
        SouthEastLatitude = southEastLatitude;
    }

    public void setSouthEastLongitude(double southEastLongitude) {
        SouthEastLongitude = southEastLongitude;
    }

    /**
     * Arguments run center, northwest, then southeast, with latitude before longitude in each
     * pair; all are doubles, so a swapped pair still compiles.
     */
    public PredictionCoordinatesResponse(double centerLatitude, double centerLongitude, double northWestLatitude, double northWestLongitude, double southEastLatitude, double southEastLongitude) {
        CenterLatitude = centerLatitude;
        CenterLongitude = centerLongitude;
        NorthWestLatitude = northWestLatitude;
        NorthWestLongitude = northWestLongitude;
        SouthEastLatitude = southEastLatitude;
        SouthEastLongitude = southEastLongitude;
    }
}
