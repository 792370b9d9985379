package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Model.Key.GuestKey.GuestKeyUnlockResponse;

/**
 * Callback for a GuestKeyUnlockResponse that keeps every ApiCallback default.
 */
public abstract class GuestKeyPresenter$2 extends ApiCallback<GuestKeyUnlockResponse> {
    public GuestKeyPresenter$2() {
        super();
    }
}
