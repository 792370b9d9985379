/*
 * Serializable description of a room stay: a stay type string, a free-text description and a list
 * of HotelBedsRoomStayFacility entries.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class HotelRoomStay implements Serializable {

    private String stayType;
    private String description;
    /**
     * Stays null after the no-argument constructor until setFacilityList is called, so callers
     * that iterate it must check for null first.
     */
    private List<HotelBedsRoomStayFacility> facilityList;

    public HotelRoomStay() {
    }

    public String getDescription() {
        return description;
    }

    public List<HotelBedsRoomStayFacility> getFacilityList() {
        return facilityList;
    }

    public String getStayType() {
        return stayType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFacilityList(List<HotelBedsRoomStayFacility> facilityList) {
        this.facilityList = facilityList;
    }

    public void setStayType(String stayType) {
        this.stayType = stayType;
    }

    /**
     * Assigns the list without copying it, so later edits to the caller's list also change this
     * object.
     */
    public HotelRoomStay(String stayType, String description, List<HotelBedsRoomStayFacility> facilityList) {
        this.stayType = stayType;
        this.description = description;
        this.facilityList = facilityList;
    }
}
