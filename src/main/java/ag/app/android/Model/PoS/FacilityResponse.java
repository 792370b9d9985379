/*
 * Pairs a hotel id with a list of FacilityModel entries as one serializable object. The list is
 * stored and returned by reference, so changing the list obtained from the getter changes this
 * object's contents.
 */
package ag.app.android.Model.PoS;

import java.io.Serializable;
import java.util.List;

public class FacilityResponse implements Serializable {

    public FacilityResponse() {
    }

    private String HotelId;
    private List<FacilityModel> Facilities;

    public List<FacilityModel> getFacilities() {
        return Facilities;
    }

    public String getHotelId() {
        return HotelId;
    }

    public void setFacilities(List<FacilityModel> facilities) {
        Facilities = facilities;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public FacilityResponse(String hotelId, List<FacilityModel> facilities) {
        HotelId = hotelId;
        Facilities = facilities;
    }
}
