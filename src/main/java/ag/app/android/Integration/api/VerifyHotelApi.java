/*
 * Declares calls for a hotel's registration card: fetching it by hotel id, uploading and reading
 * back verification images for a user's booking, and requesting a signed guest card. The image
 * upload and the image read share one path and differ only in verb.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.RegistrationCard.HotelRegistrationCard;
import ag.app.android.Model.RegistrationCard.verification.VerifyRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VerifyHotelApi {

    @GET("Hotel/RegistrationCard/{hotelId}")
    Call<HotelRegistrationCard> getHotelRegistrationCard(@Path("hotelId") String hotelID);

    @POST("Hotel/RegistrationCard/user/{userId}/booking/{bookingId}/images")
    Call<Void> uploadImageToRegistrationCard(@Path("userId") String userID, @Path("bookingId") String bookingID, @Body VerifyRequest verifyRequest);

    /**
     * The result type is String, so the configured converter must be able to produce plain
     * strings.
     */
    @GET("Hotel/RegistrationCard/user/{userId}/booking/{bookingId}/images")
    Call<String> getVerificationImage(@Path("userId") String userId, @Path("bookingId") String bookingId, @Query("verificationType") String verificationType);

    @GET("Hotel/RegistrationCard/Sign/{hotelId}/{userId}/{guestId}")
    Call<Void> getSignedGuestCard(@Path("hotelId") String hotelId, @Path("userId") String userId, @Path("guestId") String guestId);
}
