/*
 * Binds ApiCallback to GuestKeyUnlockResponse bodies so that subclasses only implement the
 * handlers; it adds no behaviour of its own.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Model.Key.GuestKey.GuestKeyUnlockResponse;

public abstract class GuestKeyUnlockCallback extends ApiCallback<GuestKeyUnlockResponse> {
    public GuestKeyUnlockCallback() {
        super();
    }
}
