/*
 * Declares Retrofit calls for a user's reservation list and for a single reservation found by
 * hotel id, PMS booking number and reservation number. It also covers that reservation's share
 * information, sharing a booking and setting a journey type. The list comes in two forms that
 * differ only in whether a pagingState query parameter is sent.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Hotel.Booking.JourneyTypeModel;
import ag.app.android.Model.Hotel.share.ReservationSharesResponse;
import ag.app.android.Model.Hotel.share.ShareBookingRequest;
import ag.app.android.Model.Hotel.share.SharedGuest;
import ag.app.android.Model.stays.NewReservationModel;
import ag.app.android.Model.stays.StaysModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface V3HotelApi {

    @GET("Reservation/User/{userId}")
    Call<StaysModel> getReservations(@Path("userId") String userId, @Query("reservationState") String reservationState, @Query("pagingState") String pagingState);

    /**
     * Same endpoint as getReservations without pagingState. Retrofit omits a null query value, so
     * getReservations with a null pagingState sends the same request.
     */
    @GET("Reservation/User/{userId}")
    Call<StaysModel> getReservationsNoPageState(@Path("userId") String userId, @Query("reservationState") String reservationState);

    @GET("Reservation/Hotel/{hotelId}/PmsBookingNumber/{pmsBookingNumber}/ReservationNumber/{reservationNumber}")
    Call<NewReservationModel> getReservation(@Path("hotelId") String hotelId, @Path("pmsBookingNumber") String pmsBookingNumber, @Path("reservationNumber") String reservationNumber);

    /**
     * All four path values must be non-null, or Retrofit throws while building the request. The
     * first three are the same keys getReservation uses.
     */
    @GET("Reservation/Hotel/{hotelId}/PmsBookingNumber/{pmsBookingNumber}/ReservationNumber/{reservationNumber}/User/{userId}/Shares")
    Call<ReservationSharesResponse> getReservationShareInfo(@Path("hotelId") String hotelId, @Path("pmsBookingNumber") String pmsBookingNumber,
                                                            @Path("reservationNumber") String reservationNumber, @Path("userId") String userId);

    @POST("Booking/Share")
    Call<SharedGuest> shareBooking(@Body ShareBookingRequest shareBookingRequest);

    @POST("Journey/JourneyType")
    Call<Void> updateJourneyType(@Body JourneyTypeModel journeyTypeModel);

}
