/*
 * Holds a single user ID, which Gson binds to the JSON key userId. It is Serializable, so it can
 * pass through Java object streams.
 */
package ag.app.android.Model.inbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationModels implements Serializable {
    @SerializedName("userId")
    String UserId;

    public NotificationModels() {
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public NotificationModels(String userId) {
        UserId = userId;
    }
}
