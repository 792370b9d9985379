/*
 * Declares the Retrofit requests for booking a stay. Availability search and content are POSTs
 * with bodies, and the hotel list is a parameterless GET.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.BookAvailabilityRequest;
import ag.app.android.Model.BookAStay.BookAvailabilityResponse;
import ag.app.android.Model.BookAStay.BookContentRequest;
import ag.app.android.Model.BookAStay.BookHotelResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface V2BookingApi {

    /**
     * Availability is queried with POST so the search criteria travel in the body.
     */
    @POST("Partner/Hotel/Availability")
    Call<BookAvailabilityResponse> getBookAvailability(@Body BookAvailabilityRequest bookAvailabilityRequest);

    @POST("Partner/Hotel/Availability/Content")
    Call<BookAStayHotelContent> getBookContent(@Body BookContentRequest bookContentRequest);

    @GET("Partner/Hotel/All")
    Call<BookHotelResponse> getHotels();

}
