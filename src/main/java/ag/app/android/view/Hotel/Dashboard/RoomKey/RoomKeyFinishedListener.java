/*
 * Declares one no-argument callback, triggerRateAppForKey, that returns nothing.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

public interface RoomKeyFinishedListener {
    void triggerRateAppForKey();
}
