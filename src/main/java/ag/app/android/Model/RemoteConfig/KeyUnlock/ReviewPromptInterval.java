/*
 * Says whether a review prompt is enabled and how many whole hours must pass before the user may
 * be prompted again.
 */
package ag.app.android.Model.RemoteConfig.KeyUnlock;

import java.io.Serializable;

public class ReviewPromptInterval implements Serializable {
    /**
     * Interval until the user can be prompted for review again
     */
    private int IntervalInCompleteHours;
    /**
     * Enable review prompt interval
     */
    private boolean IsEnabled;

    /**
     * Leaves the interval at 0 hours and IsEnabled false, so an unset config reads as disabled.
     */
    public ReviewPromptInterval() {

    }

    public int getIntervalInCompleteHours() {
        return IntervalInCompleteHours;
    }

    public boolean isEnabled() {
        return IsEnabled;
    }

    public void setEnabled(boolean enabled) {
        IsEnabled = enabled;
    }

    public void setIntervalInCompleteHours(int intervalInCompleteHours) {
        IntervalInCompleteHours = intervalInCompleteHours;
    }

    public ReviewPromptInterval(int intervalInCompleteHours, boolean isEnabled) {
        IntervalInCompleteHours = intervalInCompleteHours;
        IsEnabled = isEnabled;
    }
}
