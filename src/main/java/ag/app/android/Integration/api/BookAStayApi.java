/*
 * Retrofit interface for a hotel search and booking service. It covers place lookups around a
 * coordinate or by autocomplete text, posting ranking data, fetching hotel content, and cancelling
 * a booking. The base URL comes from the Retrofit instance that creates this interface.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.BookAStay.AvailabilityCircleRequest;
import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.Model.BookAStay.PredictionResponse;
import ag.app.android.Model.BookAStay.RankRequest;
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelInfoResponseModel;
import ag.app.android.Model.Hotel.Booking.Grab.HotelInfoRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookAStayApi {

    @GET("Search/Location")
    Call<Prediction> getAroundLocation(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude
    );

    /**
     * Both overloads call the same endpoint, and the second adds a resultType filter. Retrofit
     * leaves out any query parameter whose value is null, so passing null as the filter sends the
     * same request as the shorter form.
     */
    @GET("Search/Place/Autocomplete")
    Call<PredictionResponse> getAutoCompletePrediction(@Query("input") String serachText, @Query("sessionToken") String sessionTocken);

    @GET("Search/Place/Autocomplete")
    Call<PredictionResponse> getAutoCompletePrediction(@Query("input") String serachText, @Query("sessionToken") String sessionTocken, @Query("resultType") String gridFilter);

    @POST("Search/Rank")
    Call<Void> postSearchRank(@Body RankRequest request);

    /**
     * Despite the get prefix, this is a POST whose search criteria travel in the JSON body.
     */
    @POST("Content/Hotel")
    Call<BookAStayHotelContent> getHotelBedHotelContent(@Body AvailabilityCircleRequest request);

    @POST("Content/Hotel/Info")
    Call<GrabHotelInfoResponseModel> postHotelContent(@Body HotelInfoRequestModel request);

    /**
     * All three identifiers are sent as query parameters, and the DELETE carries no body.
     */
    @DELETE("HotelBeds/Booking")
    Call<Void> cancelBooking(@Query("bookingReference") String bookingReference, @Query("guestId") String guestId, @Query("bookingId") String bookingId);

}
