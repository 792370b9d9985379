/*
 * Holds two refresh intervals in hours, one for background updates and one for manual updates.
 * Both are plain ints with no range check.
 */
package ag.app.android.Model.RemoteConfig;

import java.io.Serializable;

public class UpdateInterval implements Serializable {
    /**
     * Interval in hours for background updates.
     */
    private int BackgroundHours;
    /**
     * Interval in hours for manual updates.
     */
    private int ManualHours;

    public UpdateInterval() {
    }

    public int getBackgroundHours() {
        return BackgroundHours;
    }

    public int getManualHours() {
        return ManualHours;
    }

    public void setBackgroundHours(int backgroundHours) {
        BackgroundHours = backgroundHours;
    }

    public void setManualHours(int manualHours) {
        ManualHours = manualHours;
    }

    /**
     * Argument order is background first, then manual. Both are ints, so swapped arguments compile
     * without error.
     */
    public UpdateInterval(int backgroundHours, int manualHours) {
        BackgroundHours = backgroundHours;
        ManualHours = manualHours;
    }

}
