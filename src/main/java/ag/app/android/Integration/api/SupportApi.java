/*
 * Declares the Retrofit requests for support tickets: topic lists, the user's tickets, a ticket's
 * comments, and creating tickets and comments.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Support.Comment;
import ag.app.android.Model.Support.CommentList;
import ag.app.android.Model.Support.CreateSupportTicketRequest;
import ag.app.android.Model.Support.SendCommentRequest;
import ag.app.android.Model.Support.Ticket;
import ag.app.android.Model.Support.Topic;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SupportApi {

    @GET("Support/B2CTicket/AllTopics")
    Call<List<Topic>> getTopics();

    /**
     * Overloads getTopics with a different endpoint, so the URL that is hit depends on whether a
     * context argument is passed.
     */
    @GET("Support/B2CTicket/TopicsByContext")
    Call<List<Topic>> getTopics(@Query("context") String context);

    @GET("Support/B2CTicket/UserTickets")
    Call<List<Ticket>> getTicketsByUserId();

    /**
     * ticketID goes in the path and deviceID in the query string.
     */
    @GET("Support/Comment/B2C/{ticketID}")
    Call<CommentList> getCommentsByTicketId(@Path("ticketID") String ticketId, @Query("deviceID") String deviceId);

    @POST("Support/B2CTicket/Create")
    Call<Void> createSupportTicket(@Body() CreateSupportTicketRequest createSupportTicketRequest);

    @PUT("Support/Comment/B2C")
    Call<Comment> sendComment(@Body() SendCommentRequest sendCommentRequest);
}
