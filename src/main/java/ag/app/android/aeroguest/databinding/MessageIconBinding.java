package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Messaging icon with a text counter beside it. rootView is kept so the whole icon can be handled
 * as one view.
 */
public final class MessageIconBinding {
    public final ConstraintLayout rootView;
    public final ImageView messagingIcon;
    public final TextView requestNotificationCounter;

    public MessageIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView messagingIcon, @NonNull TextView requestNotificationCounter) {
        this.rootView = rootView;
        this.messagingIcon = messagingIcon;
        this.requestNotificationCounter = requestNotificationCounter;
    }
}
