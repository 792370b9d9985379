package ag.app.android.aeroguest.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

/**
 * enableNotificationsSwitch is an AppCompat SwitchCompat. It comes with a text label, a title and
 * a description.
 */
public final class NotificationsFragmentBinding {
    public final SwitchCompat enableNotificationsSwitch;
    public final TextView enableNotificationsText;
    public final TextView notificationsDescription;
    public final TextView notificationsTitle;

    /**
     * The LinearLayout root is the first argument, and the four stored views follow in this order.
     */
    public NotificationsFragmentBinding(@NonNull LinearLayout layout, @NonNull SwitchCompat enableNotificationsSwitch, @NonNull TextView enableNotificationsText, @NonNull TextView notificationsDescription, @NonNull TextView notificationsTitle) {
        this.enableNotificationsSwitch = enableNotificationsSwitch;
        this.enableNotificationsText = enableNotificationsText;
        this.notificationsDescription = notificationsDescription;
        this.notificationsTitle = notificationsTitle;
    }
}
