package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

/**
 * HotekKeyUnlockCallback calls one of these two per response, and only while the view is attached.
 */
public interface HotekKeyView extends View, Loading {
    void onDoorUnlocked();
    void onDoorUnlockFailed();
}
