/*
 * Describes, as a Retrofit service interface, the backend requests behind mobile room keys:
 * looking up key chains and their health for each lock system, activating, refreshing, deleting
 * and revoking them, listing the doors a guest may open, opening a door directly, and recording
 * unlock events. A method call only builds a Call, and nothing is sent until the caller executes
 * or enqueues it. Each path resolves against the Retrofit base URL. Query, path and form names
 * come from the annotations, not from the Java parameter names. The interface holds no state, so
 * calls do not depend on one another.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Key.DormaKaba.DormaKabaKeyChain;
import ag.app.android.Model.Key.GuestKey.GuestKeyEndpointHealth;
import ag.app.android.Model.Key.Hotek.DoorResponse;
import ag.app.android.Model.Key.Hotek.HotekKeyUnlockRequest;
import ag.app.android.Model.Key.Hotek.HotekKeyUnlockResponse;
import ag.app.android.Model.Key.Salto.SaltoKeyHealth;
import ag.app.android.Model.Key.Site;
import ag.app.android.Model.Key.Tesa.RukoActivateRequest;
import ag.app.android.Model.Key.Tesa.RukoKeyChainHealth;
import ag.app.android.Model.Key.Tesa.RukoRevokeRequest;
import ag.app.android.Model.Key.onity.OnityActivateRequest;
import ag.app.android.Model.Key.onity.OnityKeyChainHealth;
import ag.app.android.Model.KeyChain.EndpointHealth;
import ag.app.android.Model.KeyChain.LockServiceCode;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface KeychainApi {
    ///////////////
    // DORMAKABA //
    ///////////////
    @GET("DormaKaba/Key/Chain")
    Call<DormaKabaKeyChain> getDormaKabaKeyChain(
        @Query("userId") String userId,
        @Query("context") String context,
        @Query("deviceId") String deviceId);

    /**
     * Returns the same key-chain model as the plain lookup but narrows the request by guest,
     * booking, lock identifier and hotel; each null argument is left out of the query string.
     */
    @GET("DormaKaba/Key/Chain/Health")
    Call<DormaKabaKeyChain> getDormaKabaKeyChainHealth(
        @Query("userId") String userId,
        @Query("context") String context,
        @Query("deviceId") String deviceId,
        @Query("guestId") String guestId,
        @Query("bookingId") String bookingId,
        @Query("identifier") String identifier,
        @Query("hotelId") String hotelId);

    /**
     * Sends the three fields as an application/x-www-form-urlencoded body. With Call<Void> the
     * response body is discarded, so success is judged only by the HTTP status.
     */
    @FormUrlEncoded
    @POST("DormaKaba/Key/Chain/Activate")
    Call<Void> activateDormaKabaKeyChain(
            @Field("UserId") String userId,
            @Field("Context") String context,
            @Field("DeviceId") String deviceId);

    ///////////////////
    // GODOCONTROLLI //
    ///////////////////
    @GET("Godo/Hotel/{hotelId}/Booking/{pmsBookingNumber}/{reservationNumber}")
    Call<DoorResponse> getGodoDoors(@Path("hotelId") String hotelIndentifier, @Path("pmsBookingNumber") String bookingId, @Path("reservationNumber") String guestId);

    ////////////
    // SALTO //
    ///////////
    @GET("Salto/Key/Chain/Health")
    Call<SaltoKeyHealth> getSaltoKey(@Query("userId") String userId,
                                     @Query("guestId") String guestId,
                                     @Query("phoneNumber") String phoneNumber,
                                     @Query("firstName") String firstName,
                                     @Query("lastName") String lastName,
                                     @Query("hotelId") String hotelId);

    ///////////
    // ONITY //
    ///////////

    @GET("Onity/Key/Chain/Health")
    Call<OnityKeyChainHealth> getOnityKeyChainHealth(
            @Query("userId") String userId,
            @Query("context") String context,
            @Query("deviceId") String deviceId,
            @Query("guestId") String guestId,
            @Query("hotelId") String hotelId);

    ////////////
    // GENERIC KEYCHAIN
    ////////////

    @GET("Key/Chain/Health")
    Call<EndpointHealth> getKeyChainHealth(
            @Query("userId") String userId,
            @Query("context") String context,
            @Query("deviceId") String deviceId,
            @Query("guestId") String guestId,
            @Query("hotelId") String hotelId);

    /**
     * The request object becomes the whole body through the converter registered with Retrofit.
     * Unlike the form-encoded activate call above, nothing here is form-encoded.
     */
    @POST("Onity/Key/Chain/Activate")
    Call<Void> activateOnityKey(@Body() OnityActivateRequest onityActivateRequest);

    /**
     * Each argument is URL-encoded into its path segment. A null path value makes Retrofit fail
     * the call with IllegalArgumentException before anything is sent.
     */
    @GET("SaltoKS/Hotel/{hotelId}/User/{userId}/Guest/{guestId}/booking/{bookingId}")
    Call<DoorResponse> getSaltoKSDoors(@Path("hotelId") String hotelIndentifier, @Path("userId") String bookingId, @Path("guestId") String guestId, @Path("bookingId") String lastName);

    /**
     * Returns the raw ResponseBody instead of a parsed model, and whoever receives it must read or
     * close it so the connection is released.
     */
    @FormUrlEncoded
    @POST("Key/Chain")
    Call<ResponseBody> updateKeychain(
        @Field("UserId") String userId,
        @Field("Context") String context,
        @Field("DeviceId") String deviceId);

    /**
     * Uses the same three form fields as updateKeychain and also hands back an unparsed body that
     * must be closed.
     */
    @FormUrlEncoded
    @POST("Key/Chain/Delete")
    Call<ResponseBody> deleteKeychain(
        @Field("UserId") String userId,
        @Field("Context") String context,
        @Field("DeviceId") String deviceId);

    /**
     * hotelId goes in the query string; a null value drops it and sends a bare Site request.
     */
    @GET("Site")
    Call<Site> getSite(@Query("hotelId") String hotelId);

    @GET("Site/LockServiceCode")
    Call<LockServiceCode> getLockServiceCode(@Query("hotelId") String hotelId);

    /**
     * Each element of rooms becomes its own Rooms field, so ["101","102"] encodes as
     * Rooms=101&Rooms=102, and an empty list sends no Rooms field at all. The start and end dates
     * are split into primitive int fields, which are always sent, so a 0 is posted as the text 0.
     */
    @FormUrlEncoded
    @POST("Key/Chain/DoorUnlocked")
    Call<Void> doorUnlocked(@Field("HotelId") String hotelId,
                            @Field("EndpointId") String endpointId,
                            @Field("GuestId") String guestId,
                            @Field("Rooms") List<String> rooms,
                            @Field("Description") String description,
                            @Field("CredentialId") String credentialId,
                            @Field("StartDateYear") int startDateYear,
                            @Field("StartDateMonth") int startDateMonth,
                            @Field("StartDateDay") int startDateDay,
                            @Field("EndDateYear") int endDateYear,
                            @Field("EndDateMonth") int endDateMonth,
                            @Field("EndDateDay") int endDateDay);

    ///////////
    // HOTEK //
    ///////////

    @POST("Hotek/Open")
    Call<HotekKeyUnlockResponse> openHotekDoor(@Body() HotekKeyUnlockRequest hotekKeyUnlockRequest);

    /**
     * Three path segments, all required: a null one fails the call before sending.
     */
    @GET("Hotek/Hotel/{hotelId}/User/{userId}/Guest/{guestId}")
    Call<DoorResponse> getHotekDoors(@Path("hotelId") String hotelIndentifier, @Path("userId") String bookingId, @Path("guestId") String guestId);

    /////////////
    // GUEST KEY
    ////////////
    @GET("GuestKey/Health")
    Call<GuestKeyEndpointHealth> getGuestKeyEndpointHealth(
            @Query("userId") String userId,
            @Query("context") String context,
            @Query("deviceId") String deviceId,
            @Query("guestName") String guestName,
            @Query("guestId") String guestId,
            @Query("bookingId") String bookingId,
            @Query("identifier") String lockId,
            @Query("hotelId") String hotelId
    );

    ////////////
// RUKO //
////////////

    @GET("Ruko/Key/Chain/Health")
    Call<RukoKeyChainHealth> getRukoKeyChainHealth(
            @Query("userId") String userId,
            @Query("context") String context,
            @Query("deviceId") String deviceId,
            @Query("guestId") String guestId,
            @Query("identifier") String identifier,
            @Query("hotelId") String hotelId
    );

    /**
     * A body-only request answered by status alone. The Terminate call below takes a separate
     * revoke model.
     */
    @POST("Ruko/Key/Chain/Activate")
    Call<Void> activateRukoEndpoint(@Body() RukoActivateRequest request);

    // Revoke key
    @POST("Ruko/Key/Chain/Terminate")
    Call<Void> revokeRukoEndpoint(@Body() RukoRevokeRequest request);

    /**
     * Four path segments, each URL-encoded and each required to be non-null.
     */
    @GET("Ruko/Pin/Hotel/{hotelId}/User/{userId}/Guest/{guestId}/booking/{bookingId}")
    Call<DoorResponse> getTesaPinCodeDoors(@Path("hotelId") String hotelIndentifier, @Path("userId") String userId, @Path("guestId") String bookingId, @Path("bookingId") String guestId);

    /**
     * Records an unlock session event as form fields, and null fields are omitted. EventType and
     * DoorUnlockCaseId are plain strings, so nothing on this side restricts their values.
     */
    @FormUrlEncoded
    @POST("DoorUnlockSession")
    Call<Void> postDoorUnlockSession(@Field("DeviceId") String deviceId,
                                     @Field("UserId") String userId,
                                     @Field("BookingId") String bookingId,
                                     @Field("HotelId") String hotelId,
                                     @Field("EventType") String eventType,
                                     @Field("DoorUnlockCaseId") String doorUnlockCaseId);
}
