/*
 * Binds the notifications_fragment layout: a SwitchCompat and three text views under a
 * LinearLayout root held in layout. bind looks the four children up by id in order and builds the
 * binding only if all are present. Otherwise it throws a NullPointerException that names the first
 * missing id. getRoot returns that LinearLayout.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationsFragmentBinding implements ViewBinding {
    /**
     * bind fills this by casting the given view, so the top element must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout layout;

    public final SwitchCompat enableNotificationsSwitch;
    public final TextView enableNotificationsText;
    public final TextView notificationsDescription;
    public final TextView notificationsTitle;

    /**
     * Copies the five references as given, with no checks.
     */
    public NotificationsFragmentBinding(@NonNull LinearLayout layout, @NonNull SwitchCompat enableNotificationsSwitch, @NonNull TextView enableNotificationsText, @NonNull TextView notificationsDescription, @NonNull TextView notificationsTitle) {
        this.layout = layout;
        this.enableNotificationsSwitch = enableNotificationsSwitch;
        this.enableNotificationsText = enableNotificationsText;
        this.notificationsDescription = notificationsDescription;
        this.notificationsTitle = notificationsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return layout;
    }

    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is consulted for layout params only. If attachToParent is true, the root is added
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.notifications_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The id is assigned ahead of each lookup, so a break keeps the failed one. A missing
        // notifications_description, say, ends the search before notifications_title.
        missingId: {
            id = R.id.enable_notifications_switch;
            // findChildViewById returns null when rootView is not a ViewGroup, so a root that is
            // not a group fails at this first lookup.
            SwitchCompat enableNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableNotificationsSwitch == null) {
                break missingId;
            }

            id = R.id.enable_notifications_text;
            TextView enableNotificationsText = ViewBindings.findChildViewById(rootView, id);
            if (enableNotificationsText == null) {
                break missingId;
            }

            id = R.id.notifications_description;
            TextView notificationsDescription = ViewBindings.findChildViewById(rootView, id);
            if (notificationsDescription == null) {
                break missingId;
            }

            id = R.id.notifications_title;
            TextView notificationsTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationsTitle == null) {
                break missingId;
            }

            // A ClassCastException here means the root is not a LinearLayout.
            return new NotificationsFragmentBinding((LinearLayout) rootView,
                    enableNotificationsSwitch, enableNotificationsText, notificationsDescription,
                    notificationsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
