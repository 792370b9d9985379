/*
 * Serializable record of a nearby place with a name, a code and an integer distance.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class NearbyLocation implements Serializable {

    private String Name;
    /**
     * Holds whole numbers only, and the int defaults to 0 when unset, so a zero distance and a
     * missing one look the same.
     */
    private int DistanceInmeters;
    private String Code;

    public NearbyLocation() {
    }

    public String getCode() {
        return Code;
    }

    public int getDistanceInmeters() {
        return DistanceInmeters;
    }

    public String getName() {
        return Name;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setDistanceInmeters(int distanceInmeters) {
        DistanceInmeters = distanceInmeters;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The code comes last, after the distance, which is not the field order of the getters.
     */
    public NearbyLocation(String name, int distanceInmeters, String code) {
        Name = name;
        DistanceInmeters = distanceInmeters;
        Code = code;
    }
}
