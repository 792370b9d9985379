/*
 * Binds the inbox_layout: a frame container, two text labels and two plain View shadows under a
 * ConstraintLayout root. inflate creates the tree detached, attaches it on request, and defers to
 * bind. bind checks the five children in order and throws NullPointerException with the first
 * absent id's resource name. The resulting holder is immutable and shares its views with the tree.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InboxLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A FrameLayout whose contents this class does not manage.
     */
    @NonNull
    public final FrameLayout inboxFrame;

    @NonNull
    public final TextView messagesText;

    @NonNull
    public final TextView notificationsText;

    /**
     * shadowMessages and shadowNotifications are bound as base View, so any view type under those
     * ids is accepted and only presence is verified.
     */
    @NonNull
    public final View shadowMessages;

    @NonNull
    public final View shadowNotifications;

    /**
     * messagesText and notificationsText share a type, as do the two shadows, so argument order is
     * the only thing keeping each field on the right view.
     */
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets this root, not the parent. addView follows when
        // asked, and it throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.inbox_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InboxLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.inbox_frame;
            FrameLayout inboxFrame = ViewBindings.findChildViewById(rootView, id);
            if (inboxFrame == null) {
                break missingId;
            }

            id = R.id.messages_text;
            TextView messagesText = ViewBindings.findChildViewById(rootView, id);
            if (messagesText == null) {
                break missingId;
            }

            id = R.id.notifications_text;
            TextView notificationsText = ViewBindings.findChildViewById(rootView, id);
            if (notificationsText == null) {
                break missingId;
            }

            id = R.id.shadow_messages;
            View shadowMessages = ViewBindings.findChildViewById(rootView, id);
            if (shadowMessages == null) {
                break missingId;
            }

            id = R.id.shadow_notifications;
            View shadowNotifications = ViewBindings.findChildViewById(rootView, id);
            if (shadowNotifications == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout; otherwise
            // ClassCastException is thrown.
            return new InboxLayoutBinding((ConstraintLayout) rootView, inboxFrame, messagesText,
                    notificationsText, shadowMessages, shadowNotifications);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
