/*
 * Declares Retrofit calls to create a booking, fetch one by id and update it with user details.
 * createBooking returns a Bill rather than the booking.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.BookAStay.CreateBookingHotelModel;
import ag.app.android.Model.BookAStay.UserInfoUpdate;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Payment.Bill;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface V3BookingApi {

    @PUT("Booking")
    Call<Bill> createBooking(@Body CreateBookingHotelModel newBooking);

    @GET("Booking/{bookingId}")
    Call<ReservationModel> getBooking(@Path("bookingId") String bookingId);

    /**
     * POST on Booking updates, while PUT on the same path creates.
     */
    @POST("Booking")
    Call<Void> updateBooking(@Body UserInfoUpdate userInfoUpdate);

}
