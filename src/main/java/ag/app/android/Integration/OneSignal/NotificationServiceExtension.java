/*
 * Handles each incoming OneSignal push: it logs one debug line per action button, stops the SDK's
 * default display, attaches a pass-through extender and then displays the notification itself.
 */
package ag.app.android.Integration.OneSignal;

import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.onesignal.notifications.IActionButton;
import com.onesignal.notifications.IDisplayableMutableNotification;
import com.onesignal.notifications.INotificationReceivedEvent;
import com.onesignal.notifications.INotificationServiceExtension;

public class NotificationServiceExtension implements INotificationServiceExtension {

    @Override
    public void onNotificationReceived(INotificationReceivedEvent event) {
        IDisplayableMutableNotification notification = event.getNotification();

        ProcessLifecycleOwner.get().getLifecycle();
        if (notification.getActionButtons() != null) {
            for (IActionButton button : notification.getActionButtons()) {
                Log.d("TAG", "onNotificationReceived: ");
            }
        }

        // This must come before display, because it turns off OneSignal's automatic presentation
        // so that only the explicit display call below shows the notification.
        event.preventDefault();

        // set an Android extender on it, then show it
        notification.setExtender(builder -> builder);
        notification.display();
    }
}
