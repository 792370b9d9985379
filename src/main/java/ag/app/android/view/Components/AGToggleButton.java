/*
 * A toggle control that inflates a card with an activation indicator and exposes them through a
 * view binding. The constructor checks that four child views exist and throws naming the first
 * missing id. Outside edit mode it then injects dependencies from the application component. The
 * color setters tint the card background and indicator together. Click listeners go on the card,
 * wrapped so repeat taps are briefly blocked.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.ToggleButtonBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public class AGToggleButton extends LinearLayout {

    public final ToggleButtonBinding binding;

    public AGToggleButton(Context context) {
        this(context, null);
    }

    /**
     * An unparseable color string is caught and printed, leaving the current colors unchanged.
     */
    public void setColor(String color) {
        try {
            setColor(Color.parseColor(color));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setColor(int color) {
        binding.chooseRoomFilterCardView.setCardBackgroundColor(color);
        binding.chooseRoomFilterActivationIndicator.setImageTintList(ColorStateList.valueOf(color));
    }

    public AGToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without attaching and then added explicitly, so the layout root
        // becomes a child of this LinearLayout.
        View view = inflater.inflate(R.layout.toggle_button, this,false);
        addView(view);

        // Look up the required child views; the last id tried is reported if one is missing
        int missingId = R.id.choose_room_filter_activation_indicator;
        ImageView activationIndicator = ViewBindings.findChildViewById(view, R.id.choose_room_filter_activation_indicator);
        if (activationIndicator != null) {
            missingId = R.id.choose_room_filter_card_view;
            CardView cardView = ViewBindings.findChildViewById(view, R.id.choose_room_filter_card_view);
            if (cardView != null) {
                missingId = R.id.choose_room_filter_card_view_layout;
                ConstraintLayout cardViewLayout = ViewBindings.findChildViewById(view, R.id.choose_room_filter_card_view_layout);
                if (cardViewLayout != null) {
                    missingId = R.id.filter_indicator_layout;
                    ConstraintLayout indicatorLayout = ViewBindings.findChildViewById(view, R.id.filter_indicator_layout);
                    if (indicatorLayout != null) {
                        // The card view layout is required to exist but is not kept in the
                        // binding.
                        binding = new ToggleButtonBinding(activationIndicator, cardView, indicatorLayout);

                        if (!isInEditMode()) {
                            // The application context is cast to the app's application class to
                            // reach its component. Edit mode skips this step.
                            AeroGuestApplication app = (AeroGuestApplication) context.getApplicationContext();
                            app.component.inject(this);
                        }
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes on the card rather than on this layout. After each click,
        // DelayedClickListener keeps the card disabled for 2000 ms.
        binding.chooseRoomFilterCardView.setOnClickListener(new DelayedClickListener(this,l, DelayedClickListener.Type.AG_TOGGLE_BUTTON));
    }
}
