/*
 * Holds one distance in two units, kilometres as a double and metres as an int. Nothing links the
 * two, so setting one leaves the other unchanged and they can disagree. For example, 1.5 km is
 * 1500 m, but that conversion is not done here.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class DistanceFromLocation implements Serializable {

    private double distanceInKilometers;
    private int distanceInMeters;

    public DistanceFromLocation() {
    }

    public double getDistanceInKilometers() {
        return distanceInKilometers;
    }

    public int getDistanceInMeters() {
        return distanceInMeters;
    }

    public void setDistanceInKilometers(double distanceInKilometers) {
        this.distanceInKilometers = distanceInKilometers;
    }

    public void setDistanceInMeters(int distanceInMeters) {
        this.distanceInMeters = distanceInMeters;
    }

    public DistanceFromLocation(double distanceInKilometers, int distanceInMeters) {
        this.distanceInKilometers = distanceInKilometers;
        this.distanceInMeters = distanceInMeters;
    }
}
