/*
 * Retrofit interface for guest actions, both sent as form-encoded POSTs: checking out by guest id
 * and setting an expected arrival time. Each field goes into the body under the name given in its
 * annotation.
 */
package ag.app.android.Integration.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GuestApi {


    @FormUrlEncoded
    @POST("Guest/Checkout")
    Call<ResponseBody> checkOut(@Field("Id") String guestId);

    @FormUrlEncoded
    @POST("Guest/ExpectedArrivalTime")
    Call<Void> checkInTime(@Field("GuestId") String guestId, @Field("ExpectedArrivalTime") String expectedArrivalTime);

}
