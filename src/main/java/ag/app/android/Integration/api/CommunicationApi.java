/*
 * Retrofit interface for the inbox. It covers a user's conversations and notifications, the
 * message thread between a hotel and a user, read markers, deletions, sending a message to a
 * hotel, and fetching inbox user data. Paged results come wrapped in AppThreadResponse and are
 * requested with a pageSize and a pageState string. Every identifier is filled into the URL path,
 * and Retrofit URL-encodes each path value it inserts.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.inbox.AppThread;
import ag.app.android.Model.inbox.AppThreadResponse;
import ag.app.android.Model.inbox.Conversation;
import ag.app.android.Model.inbox.InboxUserResponse;
import ag.app.android.Model.inbox.NotificationModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommunicationApi {

    @GET("Inbox/User/{userId}/Conversations")
    Call<List<Conversation>> getConversations(@Path("userId") String userId);

    /**
     * pageSize is a primitive and always sent. A null pageState leaves that parameter out, as
     * Retrofit does for any null query value.
     */
    @GET("Inbox/User/{userId}/Notification")
    Call<AppThreadResponse<NotificationModel>> getNotifications(
        @Path("userId") String userId,
        @Query("pageSize") int pageSize,
        @Query("pageState") String pageState
    );

    @POST("Inbox/user/{userId}/Notification/{notificationId}/Read")
    Call<Void> setNotificationRead(@Path("userId") String userId, @Path("notificationId") String notificationId);


    /**
     * Deletion is a DELETE request to a path that ends in Delete. It carries no body, and the
     * identifiers sit only in the path.
     */
    @DELETE("Inbox/User/{userId}/Notification/{notificationId}/Delete")
    Call<Void> deleteNotification(@Path("userId") String userId, @Path("notificationId") String notificationId);

    /**
     * Pages the thread for one hotel and user pair. pageState follows the same null rule as
     * getNotifications.
     */
    @GET("Inbox/Hotel/{hotelId}/User/{userId}/Thread")
    Call<AppThreadResponse<AppThread>> getThread(@Path("hotelId") String hotelId, @Path("userId") String userId,@Query("pageSize") int pageSize,@Query("pageState") String pageState);

    @POST("Inbox/Hotel/{hotelId}/UserReadMessage/{userId}")
    Call<Void> setThreadRead(@Path("hotelId") String hotelId, @Path("userId") String userId);

    /**
     * The isUser query parameter is sent as the text true or false.
     */
    @DELETE("Inbox/Hotel/{hotelId}/Conversation/{userId}/Delete")
    Call<Void> deleteConversation(@Path("hotelId") String hotelId, @Path("userId") String userId, @Query("isUser") boolean userDelete);

    @DELETE("Inbox/Hotel/{hotelId}/Thread/{userId}/Delete")
    Call<Void> deleteMessage(@Path("hotelId") String hotelId, @Path("userId") String userId,@Query("messageId") String messageId);

    /**
     * The message text is the raw String body. The reply is read as a String, converted by
     * whatever converter the Retrofit instance uses.
     */
    @POST("Inbox/Hotel/{hotelId}/SendMessageToHotel/{userId}")
    Call<String> postMessage(@Path("hotelId") String hotelId, @Path("userId") String userId, @Body String text);

    @GET("User/{userId}")
    Call<InboxUserResponse> getInboxUser(@Path("userId") String userId);
}
