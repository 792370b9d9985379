/*
 * Carries a single guest id string, set by the constructor or by setGuestId, and null when built
 * with the no-argument constructor.
 */
package ag.app.android.Model.User;

import java.io.Serializable;

public class ShareResponse implements Serializable
{
    private String GuestId;

    public ShareResponse() {}

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public ShareResponse(String guestId) {
        GuestId = guestId;
    }
}
