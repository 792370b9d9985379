package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * skipButton is a TextView, not an AgButton, so it has only TextView behaviour. Only
 * enableNotificationButton uses the app's button component.
 */
public final class NotificationSettingsFragmentBinding {
    public final AgButton enableNotificationButton;
    public final TextView oneLastThingText;
    public final ConstraintLayout rootView;
    public final TextView receiveNotificationsText;
    public final TextView skipButton;

    public NotificationSettingsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AgButton enableNotificationButton, @NonNull TextView oneLastThingText, @NonNull TextView receiveNotificationsText, @NonNull TextView skipButton) {
        this.rootView = rootView;
        this.enableNotificationButton = enableNotificationButton;
        this.oneLastThingText = oneLastThingText;
        this.receiveNotificationsText = receiveNotificationsText;
        this.skipButton = skipButton;
    }
}
