/*
 * Declares the Retrofit requests for guest service requests and their message threads. These cover
 * creating a request from a message, listing a guest's requests for a booking, reading a thread,
 * posting a reply and marking a request as seen.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Request.CreateRequestMessage;
import ag.app.android.Model.Request.Request;
import ag.app.android.Model.Request.RequestMessage;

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

public interface RequestApi {
    @PUT("Request/Message")
    Call<Request> createRequestMessage(@Body() CreateRequestMessage createRequestMessage);

    /**
     * bookingId and guestId are both path segments, so neither may be null.
     */
    @GET("Request/Booking/{bookingId}/Guest/{guestId}")
    Call<List<Request>> getRequests(@Path("bookingId") String bookingId, @Path("guestId") String guestId);

    @GET("Request/Message/{requestId}")
    Call<RequestMessage> getRequestMessages(@Path("requestId") String requestId);

    /**
     * Each field is form-encoded under its annotated name, and a null value is left out of the
     * body.
     */
    @FormUrlEncoded
    @POST("Request/Message")
    Call<Void> sendMessage(
            @Field("Id") String requestId,
            @Field("GuestId") String guestId,
            @Field("UserId") String userId,
            @Field("SenderFirstName") String senderFirstName,
            @Field("SenderLastName") String senderLastName,
            @Field("ProfileImageUrl") String profileImageUrl,
            @Field("Message") String message);

    /**
     * isSeen is a primitive boolean, so it is always sent as true or false.
     */
    @FormUrlEncoded
    @POST("Request/IsSeen")
    Call<Void> setRequestIsSeen(@Field("RequestId") String requestId, @Field("IsSeen") boolean isSeen);

}
