/*
 * Carries an email address and a user id as one serializable request object. It is filled either
 * through the two-argument constructor or through the no-argument constructor and the setters.
 */
package ag.app.android.Model.User;

import java.io.Serializable;

public class AddEmailRequest implements Serializable {
    private String Email;
    private String UserId;

    public AddEmailRequest() {
    }

    public String getEmail() {
        return Email;
    }

    public String getUserId() {
        return UserId;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public AddEmailRequest(String email, String userId) {
        Email = email;
        UserId = userId;
    }
}
