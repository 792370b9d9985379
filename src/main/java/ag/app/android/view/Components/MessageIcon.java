/*
 * Shows a tintable messaging icon with a numeric badge: the constructor inflates the layout,
 * checks that all four required children exist, and binds the icon, the counter text and the root.
 * setNotifications shows or hides the counter for a given count, and setColor and setEnabled act
 * on the bound views, not on this wrapper.
 */
package ag.app.android.view.Components;

import ag.app.android.R;
import ag.app.android.aeroguest.databinding.MessageIconBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public class MessageIcon extends LinearLayout {

    public final MessageIconBinding binding;

    public MessageIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.message_icon, this, false);
        addView(view);

        // Each required child is looked up in turn; the id of the first missing one is reported below
        int missingId = R.id.messaging_icon;
        ImageView messagingIcon = ViewBindings.findChildViewById(view, R.id.messaging_icon);
        if (messagingIcon != null) {
            missingId = R.id.red_dot;
            // The red dot and the counter layout must exist but are not kept in the binding.
            if (ViewBindings.findChildViewById(view, R.id.red_dot) != null) {
                missingId = R.id.request_notificationCounter;
                TextView requestNotificationCounter = ViewBindings.findChildViewById(view, R.id.request_notificationCounter);
                if (requestNotificationCounter != null) {
                    missingId = R.id.request_notification_counter_layout;
                    if (ViewBindings.findChildViewById(view, R.id.request_notification_counter_layout) != null) {
                        binding = new MessageIconBinding((ConstraintLayout) view, messagingIcon, requestNotificationCounter);
                        return;
                    }
                }
            }
        }
        // Reached when any lookup fails; it names the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void setColor(int color) {
        // SRC_IN replaces the icon's colours with the given one while keeping its shape and
        // transparency.
        binding.messagingIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Only the inflated root changes its enabled state; super is not called, so this wrapper's own
     * enabled flag stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        binding.rootView.setEnabled(enabled);
    }

    /**
     * A positive count makes the root visible and shows the number; for example, 3 shows "3". Zero
     * or a negative count only hides the counter with INVISIBLE and leaves the root's visibility
     * unchanged.
     */
    public void setNotifications(int numberOfNotifications) {
        if (numberOfNotifications > 0) {
            binding.rootView.setVisibility(View.VISIBLE);
            binding.requestNotificationCounter.setText(Integer.toString(numberOfNotifications));
            binding.requestNotificationCounter.setVisibility(View.VISIBLE);
        } else {
            binding.requestNotificationCounter.setVisibility(View.INVISIBLE);
        }
    }
}
