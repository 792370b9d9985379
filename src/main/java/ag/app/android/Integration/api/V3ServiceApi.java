/*
 * Declares two GET calls keyed by hotel id in the path: the hotel's Wi-Fi details and its list of
 * add-ons. A null id makes Retrofit throw.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Hotel.AddOns;
import ag.app.android.Model.Hotel.HotelWifiModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface V3ServiceApi {

    @GET("HotelWifi/{hotelId}")
    Call<HotelWifiModel> getHotelWifi(@Path("hotelId") String hotelId);

    @GET("HotelAddOns/{hotelId}")
    Call<List<AddOns>> getAddons(@Path("hotelId") String hotelId);
}
