package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Messages and notifications each have a label and a separate shadow view. The two shadows are
 * plain Views and the two labels are both TextView, so only the constructor order keeps each pair
 * apart.
 */
public final class InboxLayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout inboxFrame;

    @NonNull
    public final TextView messagesText;

    @NonNull
    public final TextView notificationsText;

    @NonNull
    public final View shadowMessages;

    @NonNull
    public final View shadowNotifications;

    public InboxLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout inboxFrame,
                               @NonNull TextView messagesText, @NonNull TextView notificationsText,
                               @NonNull View shadowMessages, @NonNull View shadowNotifications) {
        this.rootView = rootView;
        this.inboxFrame = inboxFrame;
        this.messagesText = messagesText;
        this.notificationsText = notificationsText;
        this.shadowMessages = shadowMessages;
        this.shadowNotifications = shadowNotifications;
    }

}
