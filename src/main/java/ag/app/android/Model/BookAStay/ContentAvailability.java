/*
 * Holds availability results for one content item: a minimum rate in two forms, a list of included
 * base-rate entries and a list of room types. It is a plain Serializable bean. The getters return
 * the stored list references, so a change made through a returned list shows in this object.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentAvailability implements Serializable{

    private double ConvertedMinRate;
    /**
     * Declared as ArrayList rather than List, so the setter and the constructor accept only
     * ArrayList instances for it.
     */
    private ArrayList<BaseRateInfo> Includes;
    private double MinRate;
    private List<RoomType> RoomAvailabilityList;

    public ContentAvailability() {
    }

    public double getConvertedMinRate() {
        return ConvertedMinRate;
    }

    public ArrayList<BaseRateInfo> getIncludes() {
        return Includes;
    }

    public double getMinRate() {
        return MinRate;
    }

    public List<RoomType> getRoomAvailabilityList() {
        return RoomAvailabilityList;
    }

    public void setConvertedMinRate(double convertedMinRate) {
        ConvertedMinRate = convertedMinRate;
    }

    public void setIncludes(ArrayList<BaseRateInfo> includes) {
        Includes = includes;
    }

    public void setMinRate(double minRate) {
        MinRate = minRate;
    }

    public void setRoomAvailabilityList(List<RoomType> roomAvailabilityList) {
        RoomAvailabilityList = roomAvailabilityList;
    }

    /**
     * Min rate comes before converted min rate here. Both are doubles, so a call that swaps them
     * compiles but stores each value in the other field.
     */
    public ContentAvailability(double minRate, double convertedMinRate, List<RoomType> roomAvailabilityList, ArrayList<BaseRateInfo> includes) {
        MinRate = minRate;
        ConvertedMinRate = convertedMinRate;
        RoomAvailabilityList = roomAvailabilityList;
        Includes = includes;
    }
}
