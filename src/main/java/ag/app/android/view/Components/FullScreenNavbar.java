/*
 * Shows a full-screen top bar with a close button, an optional title text and a support action
 * that carries a notification dot. The dot state lives in shared preferences under
 * SupportNotification. SupportMessageReply events from EventBus write that flag and toggle the
 * dot, and new or reattached bars read it back. The bar registers with EventBus in the constructor
 * and on attach and unregisters on detach, and isRegistered checks prevent double registration.
 * Tapping the support action posts ShowSupportFragment on the bus.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.ShowSupportFragment;
import ag.app.android.Event.SupportMessageReply;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.FullScreenNavBarBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullScreenNavbar extends LinearLayout {

    /**
     * Stays null in the layout preview, where the constructor returns before inflating; otherwise
     * it is set once every lookup succeeds.
     */
    public FullScreenNavBarBinding binding;
    @Inject
    public Preferences preferences;

    public FullScreenNavbar(Context context) {
        this(context, null);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the dot can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupportNotificationReceived(SupportMessageReply reply) {
        // The flag is saved before the dot changes so that a bar created later shows the same
        // state. apply writes asynchronously.
        preferences.sharedPreferences.edit().putBoolean("SupportNotification", reply.isHasMessages()).apply();
        if (reply.isHasMessages()) {
            binding.notificationDot.setVisibility(View.VISIBLE);
        } else {
            binding.notificationDot.setVisibility(View.GONE);
        }
    }

    public void setCloseButtonIcon(Drawable icon) {
        binding.closeImage.setImageDrawable(icon);
    }

    public void setCloseButtonImageArrow() {
        ImageView button = binding.closeImage;

        button.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_back_button));
        // Adds 2 dp of right padding, converted to pixels, with zero padding on the other sides.
        button.setPadding(0, 0, Utils.convertDpToPixel(2, getContext()), 0);
    }

    public void setIconAlpha(float alpha) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (binding != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            binding.notificationDot.setVisibility(preferences.sharedPreferences.getBoolean("SupportNotification", false) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from holding and calling a view that has left the
        // window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    public void setOnCloseButtonClickedListener(OnClickListener listener) {
        // Both close views share one listener, so tapping either one triggers the same action.
        binding.closeButtonView.setOnClickListener(listener);
        binding.closeImageNoBorder.setOnClickListener(listener);
    }

    public void setText(String text) {
        binding.textView.setText(text);
        // Setting text also makes the view visible.
        binding.textView.setVisibility(View.VISIBLE);
    }

    public FullScreenNavbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout preview nothing is inflated, so the bar is empty and binding stays null.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.full_screen_nav_bar, this, false);
        addView(view);

        // Each lookup is nested inside the previous one, and id holds the last ID tried. On
        // success the constructor returns; otherwise control falls through to the throw, which
        // names that ID.
        int id = R.id.close_button_view;
        ConstraintLayout closeButtonView = ViewBindings.findChildViewById(view, id);
        if (closeButtonView != null) {
            id = R.id.close_image;
            ImageView closeImage = ViewBindings.findChildViewById(view, id);
            if (closeImage != null) {
                id = R.id.close_image_no_border;
                ImageView closeImageNoBorder = ViewBindings.findChildViewById(view, id);
                if (closeImageNoBorder != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    id = R.id.notification_dot;
                    ImageView notificationDot = ViewBindings.findChildViewById(view, id);
                    if (notificationDot != null) {
                        id = R.id.support_action;
                        ConstraintLayout supportActionView = ViewBindings.findChildViewById(view, id);
                        if (supportActionView != null) {
                            id = R.id.support_action_icon;
                            // The support icon must exist even though the binding keeps no
                            // reference to it.
                            ImageView actionIcon = ViewBindings.findChildViewById(view, id);
                            if (actionIcon != null) {
                                id = R.id.text_view;
                                TextView textView = ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    binding = new FullScreenNavBarBinding(
                                            closeButtonView,
                                            closeImage,
                                            closeImageNoBorder,
                                            notificationDot,
                                            supportActionView,
                                            textView
                                    );

                                    supportActionView.setOnClickListener((clickedView) -> {
                                        EventBus.getDefault().post(new ShowSupportFragment());
                                    });

                                    // Preferences must be set before registering, because a
                                    // delivered event writes to them.
                                    preferences = ((AeroGuestApplication) context.getApplicationContext()).component.preferences();

                                    // The check avoids a second registration, which EventBus
                                    // rejects with an exception.
                                    if (!EventBus.getDefault().isRegistered(this)) {
                                        EventBus.getDefault().register(this);
                                    }

                                    // check if there is a new message in the support room that the user has not seen yet
                                    notificationDot.setVisibility(preferences.sharedPreferences.getBoolean("SupportNotification", false) ? View.VISIBLE : View.GONE );
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Rotation is in degrees around the view's pivot, so the same icon can be turned to point
     * another way.
     */
    public void setCloseButtonIcon(Drawable icon, float rotation) {
        binding.closeImage.setImageDrawable(icon);
        binding.closeImage.setRotation(rotation);
    }
}
