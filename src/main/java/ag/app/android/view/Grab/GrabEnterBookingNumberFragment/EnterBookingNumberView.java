/*
 * Two outcomes a booking-number view handles: failed and successful verification.
 */
package ag.app.android.view.Grab.GrabEnterBookingNumberFragment;

import ag.app.android.mvp.View;

public interface EnterBookingNumberView extends View {
    void onError();
    void onSuccess();
}
