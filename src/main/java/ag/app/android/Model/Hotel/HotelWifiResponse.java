/*
 * Wraps a single HotelWifiModel in a public field, also exposed through a getter and setter; it is
 * null after the no-argument constructor.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;

public class HotelWifiResponse implements Serializable {

    public HotelWifiModel hotelWifiModel;

    public HotelWifiModel getHotelWifiModel() {
        return hotelWifiModel;
    }

    public void setHotelWifiModel(HotelWifiModel hotelWifiModel) {
        this.hotelWifiModel = hotelWifiModel;
    }

    public HotelWifiResponse() {
    }

    public HotelWifiResponse(ag.app.android.Model.Hotel.HotelWifiModel hotelWifiModel) {
        this.hotelWifiModel = hotelWifiModel;
    }
}
