/*
 * Binds the notification_settings_fragment layout: an AgButton and three text views, one of them
 * named skipButton, under a ConstraintLayout root. bind looks them up by id in declaration order
 * and builds the binding once all four are found. The first one missing is named in a thrown
 * NullPointerException. The inflate overloads inflate the layout and funnel into bind.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationSettingsFragmentBinding implements ViewBinding {
    public final AgButton enableNotificationButton;
    public final TextView oneLastThingText;
    public final ConstraintLayout rootView;
    public final TextView receiveNotificationsText;
    /**
     * skipButton is bound as a TextView, so bind accepts any TextView subclass under skip_button.
     */
    public final TextView skipButton;

    /**
     * Stores the root and children without checks; bind resolves them first.
     */
    public NotificationSettingsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AgButton enableNotificationButton, @NonNull TextView oneLastThingText, @NonNull TextView receiveNotificationsText, @NonNull TextView skipButton) {
        this.rootView = rootView;
        this.enableNotificationButton = enableNotificationButton;
        this.oneLastThingText = oneLastThingText;
        this.receiveNotificationsText = receiveNotificationsText;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the root unattached. parent, if given, only supplies layout
        // params, and it must be non-null for the addView below.
        View root = inflater.inflate(R.layout.notification_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSettingsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // For example, with receive_notifications_text missing, the first two lookups succeed and
        // id stays on receive_notifications_text. skip_button is then never searched.
        missingId: {
            id = R.id.enable_notification_button;
            // A view of another type under this id throws ClassCastException at the assignment.
            AgButton enableNotificationButton = ViewBindings.findChildViewById(rootView, id);
            if (enableNotificationButton == null) {
                break missingId;
            }

            id = R.id.one_last_thing_text;
            TextView oneLastThingText = ViewBindings.findChildViewById(rootView, id);
            if (oneLastThingText == null) {
                break missingId;
            }

            id = R.id.receive_notifications_text;
            TextView receiveNotificationsText = ViewBindings.findChildViewById(rootView, id);
            if (receiveNotificationsText == null) {
                break missingId;
            }

            id = R.id.skip_button;
            TextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new NotificationSettingsFragmentBinding((ConstraintLayout) rootView,
                    enableNotificationButton, oneLastThingText, receiveNotificationsText,
                    skipButton);
        }
        // The message names the failed id in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
