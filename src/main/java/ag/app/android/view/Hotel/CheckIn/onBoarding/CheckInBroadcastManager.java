package ag.app.android.view.Hotel.CheckIn.onBoarding;

import ag.app.android.view.Hotel.CheckIn.CheckInView;

import android.app.Activity;

/**
 * Tells the check-in flow hosting the onboarding that the guest is done with it.
 */
public class CheckInBroadcastManager {
    private final Activity activity;

    private CheckInBroadcastManager(Activity activity) {
        this.activity = activity;
    }

    public static CheckInBroadcastManager getInstance(Activity activity) {
        return new CheckInBroadcastManager(activity);
    }

    public void onCheckInCompleted() {
        if (activity instanceof CheckInView) {
            ((CheckInView) activity).stepCompleted();
        }
    }
}
