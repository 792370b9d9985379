/*
 * Holds two lists of GrabHotelModel, set together by the constructor or separately by setters.
 * Nothing here decides whether one list is a subset of the other or whether they overlap. Both are
 * kept by reference and may be null.
 */
package ag.app.android.Model.Hotel.Booking.Grab;

import java.io.Serializable;
import java.util.List;

public class GrabHotelInfoResponseModel implements Serializable {

    private List<GrabHotelModel> AgReadyHotelList;
    private List<GrabHotelModel> HotelList;

    public GrabHotelInfoResponseModel() {
    }

    public List<GrabHotelModel> getAgReadyHotelList() {
        return AgReadyHotelList;
    }

    public List<GrabHotelModel> getHotelList() {
        return HotelList;
    }

    public void setAgReadyHotelList(List<GrabHotelModel> agReadyHotelList) {
        AgReadyHotelList = agReadyHotelList;
    }

    public void setHotelList(List<GrabHotelModel> hotelList) {
        HotelList = hotelList;
    }

    public GrabHotelInfoResponseModel(List<GrabHotelModel> agReadyHotelList, List<GrabHotelModel> hotelList) {
        AgReadyHotelList = agReadyHotelList;
        HotelList = hotelList;
    }
}
