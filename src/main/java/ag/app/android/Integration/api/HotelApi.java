/*
 * Retrofit interface for hotel services: finding and claiming bookings for a hotel, comparing a
 * booking through ComparePMSRequest, room upselling and upgrade options, incrementing a counter,
 * and guest ratings. Several methods are overloads that call the same path with more query
 * parameters. Retrofit sends only the parameters the chosen overload declares and leaves out those
 * whose value is null. The return type of each Call decides how the response body is converted,
 * and Void bodies are ignored.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Hotel.Booking.Grab.BookingClaimResponse;
import ag.app.android.Model.Hotel.Booking.Grab.BookingToClaim;
import ag.app.android.Model.Hotel.Booking.Grab.ClaimBookingRequestModel;
import ag.app.android.Model.Hotel.Booking.Grab.ComparePMSRequest;
import ag.app.android.Model.Hotel.Booking.Grab.DetermineGrabResponseModel;
import ag.app.android.Model.Hotel.Booking.Grab.GrabBookingResponseModel;
import ag.app.android.Model.Hotel.Booking.Grab.LocationBasedGrabResponse;
import ag.app.android.Model.Hotel.RateHotelRequest;
import ag.app.android.Model.Hotel.RateHotelResponse;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;
import ag.app.android.Model.RoomUpselling.UpsellingRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HotelApi {

    /**
     * Shares its name with the POST below but uses another path and method. Java picks by argument
     * types, so passing a single ClaimBookingRequestModel sends the POST. The doubles are always
     * sent, because primitives cannot be null.
     */
    @GET("Grab")
    Call<GrabBookingResponseModel> grabBooking(
        @Query("hotelId") String hotelId,
        @Query("latitude") double latitude,
        @Query("longitude") double longitude,
        @Query("userId") String userId,
        @Query("reservationId") String reservationId,
        @Query("productType") String productType
    );

    @POST("Grab/Booking")
    Call<List<BookingClaimResponse>> grabBooking(
            @Body ClaimBookingRequestModel requestModel
    );

    @GET("Grab/Hotel")
    Call<LocationBasedGrabResponse> getHotel(
        @Query("latitude") double latitude,
        @Query("longitude") double longitude
    );

    /**
     * Three overloads share this path, and each longer form adds arrival, then pmsBookingNumber.
     * Example: the six-argument form sends no arrival at all, and passing null for arrival to the
     * seven-argument form leaves it out in the same way.
     */
    @GET("Grab/Booking/Hotel/{HotelId}")
    Call<List<DetermineGrabResponseModel>> grabBookingByHotelId(
        @Path("HotelId") String hotelId,
        @Query("userId") String userId,
        @Query("phoneNumber") String phoneNumber,
        @Query("email") String email,
        @Query("firstName") String firstName,
        @Query("lastName") String lastName
    );

    @GET("Grab/Booking/Hotel/{HotelId}")
    Call<List<DetermineGrabResponseModel>> grabBookingByHotelId(
            @Path("HotelId") String hotelId,
            @Query("userId") String userId,
            @Query("phoneNumber") String phoneNumber,
            @Query("email") String email,
            @Query("firstName") String firstName,
            @Query("lastName") String lastName,
            @Query("arrival") String arrival
    );


    @GET("Grab/Booking/Hotel/{HotelId}")
    Call<List<DetermineGrabResponseModel>> grabBookingByHotelId(
            @Path("HotelId") String hotelId,
            @Query("userId") String userId,
            @Query("phoneNumber") String phoneNumber,
            @Query("email") String email,
            @Query("firstName") String firstName,
            @Query("lastName") String lastName,
            @Query("arrival") String arrival,
            @Query("pmsBookingNumber") String pmsBookingNumber
    );

    /**
     * The comparison input goes in the JSON body, and one BookingToClaim is read back.
     */
    @POST("Grab/Booking/Compare")
    Call<BookingToClaim> compareBookingPMS(
        @Body ComparePMSRequest request
    );

    /**
     * A POST with no parameters, for which Retrofit sends an empty request body.
     */
    @POST("Grab/Booking/Increment")
    Call<Void> incrementCooldownCounter();


    @GET("Upselling/Room/Options/Booking/{BookingId}")
    Call<RoomUpsellingModel> getRoomUpselling(
            @Path("BookingId") String BookingId
    );

    /**
     * An array query parameter is sent once per element. Example: {"A","B"} becomes
     * featureCodes=A&featureCodes=B, and an empty array adds nothing.
     */
    @GET("Upselling/Room/Options/Booking/{BookingId}")
    Call<RoomUpsellingModel> getRoomUpselling(
            @Path("BookingId") String BookingId,
            @Query("featureCodes") String[] featureCodes
    );

    @POST("Upselling/Room/Random")
    Call<Void> setRandomRoom(
            @Body UpsellingRequest request
    );

    @POST("Upselling/Room")
    Call<Void> upsellRoom(
            @Body UpsellingRequest request
    );

    @POST("Hotel/Rate")
    Call<Void> rateHotel(
            @Body RateHotelRequest request
    );

    /**
     * Both identifiers travel as query parameters, so a null id leaves that parameter out.
     */
    @GET("Rating/Guest")
    Call<RateHotelResponse> getRating(
        @Query("hotelId") String hotelId,
        @Query("guestId") String guestId
    );

    @GET("Upselling/Room/Upgrade/Options/Booking/{BookingId}")
    Call<UpgradeRoomOptions> getRoomUpgradeOptions(
            @Path("BookingId") String bookingId
    );

    /**
     * Same path as the one-argument form, with roomType and featureCodes added under the same null
     * and array rules.
     */
    @GET("Upselling/Room/Upgrade/Options/Booking/{BookingId}")
    Call<UpgradeRoomOptions> getRoomUpgradeOptions(
            @Path("BookingId") String bookingId,
            @Query("roomType")String roomType,
            @Query("featureCodes") String[] featureCodes
    );
}
