/*
 * Binds the message_icon layout: a messaging icon and a counter text under a ConstraintLayout
 * root. bind looks up both children by id and builds the binding with the root it was given. A
 * missing child ends in a NullPointerException naming its id. The root is a public final field set
 * once, in the only constructor.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageIconBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView messagingIcon;
    public final TextView requestNotificationCounter;

    /**
     * Stores its arguments without checks. bind is the path that ensures they come from one
     * inflated tree.
     */
    public MessageIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView messagingIcon, @NonNull TextView requestNotificationCounter) {
        this.rootView = rootView;
        this.messagingIcon = messagingIcon;
        this.requestNotificationCounter = requestNotificationCounter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageIconBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, is used only for layout params here. The optional attach happens
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.message_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageIconBinding bind(@NonNull View rootView) {
        int id;
        // If messaging_icon is found but request_notificationCounter is not, id holds the latter
        // when the block is left, and the message names it.
        missingId: {
            id = R.id.messaging_icon;
            ImageView messagingIcon = ViewBindings.findChildViewById(rootView, id);
            if (messagingIcon == null) {
                break missingId;
            }

            id = R.id.request_notificationCounter;
            TextView requestNotificationCounter = ViewBindings.findChildViewById(rootView, id);
            if (requestNotificationCounter == null) {
                break missingId;
            }

            return new MessageIconBinding((ConstraintLayout) rootView, messagingIcon,
                    requestNotificationCounter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
