/*
 * Declares a single form-encoded PUT that checks a guest in for a booking and returns the check-in
 * result.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Hotel.Booking.GuestCheckInResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;

public interface V2GuestApi {
    @FormUrlEncoded
    @PUT("Guest/Checkin")
    Call<GuestCheckInResponse> checkIn(@Field("GuestId") String guestId, @Field("BookingId") String bookingId);
}
