/*
 * Declares the Retrofit requests that keep a notification player record on the backend: fetching
 * it, creating it with PUT, updating its active and login flags with POST, and toggling
 * notifications with PATCH. Every write is form-encoded.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.OneSignal.Player;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface V2BroadcastApi {

    @GET("OneSignal")
    Call<Player> getPlayer(@Query("playerId") String playerId, @Query("agentId") String agentId, @Query("context") String context);

    /**
     * isActive and isLoggedIn are primitives, so both are always sent as true or false.
     */
    @FormUrlEncoded
    @POST("OneSignal")
    Call<Void> updatePlayer(
        @Field("AgentId") String agentId,
        @Field("PlayerId") String playerId,
        @Field("Context") String context,
        @Field("IsActive") boolean isActive,
        @Field("IsLoggedIn") boolean isLoggedIn);

    @FormUrlEncoded
    @PATCH("OneSignal/Notification")
    Call<Void> enableNotifications(
        @Field("PlayerId") String playerId,
        @Field("AgentId") String agentId,
        @Field("Context") String context,
        @Field("IsEnabled") boolean isEnabled);

    /**
     * Unlike updatePlayer, creation also sends hotel, device type and name fields.
     */
    @FormUrlEncoded
    @PUT("OneSignal")
    Call<Void> createPlayer(
            @Field("AgentId") String agentId,
            @Field("HotelId") String hotelId,
            @Field("PlayerId") String playerId,
            @Field("Context") String context,
            @Field("DeviceType") String deviceType,
            @Field("FirstName") String firstName,
            @Field("LastName") String lastName);
}
