/*
 * Declares the Retrofit requests for hotel and booking data: a hotel record, its active
 * experiences and room types, a site by chain and site code, a reservation, the check-in-started
 * signal, sharing a booking's NFC credentials, and taking over a booking.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.BookAStay.HotelRoomType;
import ag.app.android.Model.Hotel.Booking.BookingShare.ShareBookingNFCDetails;
import ag.app.android.Model.Hotel.Booking.CheckInStartedRequest;
import ag.app.android.Model.Hotel.Booking.Grab.Site;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.Experience;
import ag.app.android.Model.Hotel.Hotel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface V2HotelApi {
    /**
     * fromArchive is a primitive, so it is always sent as true or false.
     */
    @GET("Hotel")
    Call<Hotel> getAeroGuestHotel(@Query("id") String aeroGuestHotelId, @Query("fromArchive") boolean fromArchive);

    @GET("Experience/Published/Active")
    Call<List<Experience>> getHotelExperiences(@Query("HotelId") String hotelParentId);

    @GET("RoomType/Hotel/{hotelId}")
    Call<List<HotelRoomType>> getHotelRoomType(@Path("hotelId") String hotelId);

    /**
     * The Site returned here is the booking-model Site, not the key-model Site that KeychainApi
     * uses.
     */
    @GET("Hotel/Site/{chainCode}/{siteCode}")
    Call<Site> getSite(@Path("chainCode") String chainCode, @Path("siteCode") String siteCode);

    @GET("Reservation/User/{userId}/Booking/{bookingId}")
    Call<ReservationModel> getBooking(@Path("bookingId") String bookingId, @Path("userId") String guestId);

    @POST("Guest/CheckinStarted")
    Call<Void> checkInStarted(@Body CheckInStartedRequest request);

    /**
     * The four form fields identify the booking, and the response carries the NFC sharing details.
     */
    @FormUrlEncoded
    @POST("Booking/Share/NFC")
    Call<ShareBookingNFCDetails> shareBookingNFCCredentials(
        @Field("HotelId") String hotelId,
        @Field("PMSBookingNumber") String pmsBookingNumber,
        @Field("ReservationNumber") String reservationNumber,
        @Field("BookingId") String bookingId);

    @FormUrlEncoded
    @PUT("Booking/TakeOver")
    Call<Void> takeOverBooking(
            @Field("BookingId") String bookingId,
            @Field("GuestId") String guestId);

}
