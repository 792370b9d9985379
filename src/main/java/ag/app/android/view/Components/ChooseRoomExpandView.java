/*
 * Inflates a collapsible section header, binds its arrow and title, applies the Poppins-Regular
 * font, and handles taps by toggling isExpanded and rotating the arrow. The public isExpanded and
 * binding are also read and written by ChooseRoomExpandViewClickListener, so the two share that
 * state. Children later added to the inflated layout appear with a bouncing scale animation.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.RequestListFragmentBinding;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

/**
 * Section header with a title and an arrow that rotates when the section is expanded or collapsed.
 */
public class ChooseRoomExpandView extends LinearLayout {

    /**
     * Starts false and is flipped both by this view's own click handler and by
     * ChooseRoomExpandViewClickListener case 0, which share this public field.
     */
    public boolean isExpanded = false;
    public final RequestListFragmentBinding binding;
    @Inject
    public FontProvider fontProvider;

    /**
     * Delegates with null attributes, as when the view is created in code.
     */
    public ChooseRoomExpandView(Context context) {
        this(context, null);
    }

    public interface ExpandViewListener {
    }

    public void setOnClickListener(ExpandViewListener listener) {

    }

    /**
     * Writes into the binding's recyclerView field through a TextView cast, which throws
     * ClassCastException if that field does not hold a TextView.
     */
    public void setSectionTitle(String someText) {
        ((TextView) binding.recyclerView).setText(someText);
    }

    public ChooseRoomExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching and then added, so the inflated LinearLayout becomes a child
        // of this view and the root of the binding.
        View view = inflater.inflate(R.layout.choose_room_expand_view, this, false);
        addView(view);

        // bind the variables
        View root = view;
        // The arrow and the title must both exist. id tracks the latest lookup so the exception
        // names whichever one is missing.
        int id = R.id.room_expand_expand_arrow;
        ImageView mExpandArrow = (ImageView) ViewBindings.findChildViewById(root, id);
        if (mExpandArrow != null) {
            id = R.id.room_expand_section_title;
            TextView mSectionTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (mSectionTitle != null) {
                // The inflated view is passed twice, as the root and as the last view argument.
                binding = new RequestListFragmentBinding((LinearLayout) view, mExpandArrow, mSectionTitle, (LinearLayout) view);
                // The layout editor preview stops here, before the application cast, the fonts,
                // the click handling and the transition.
                if (this.isInEditMode()) {
                    return;
                }
                fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();
                fontProvider.setFont(mSectionTitle, "Poppins-Regular");
                fontProvider.setFont((LinearLayout) view, "Poppins-Regular");

                // A tap flips isExpanded and sets the arrow directly, without animation: 0° when
                // expanded and 180° when collapsed. ChooseRoomExpandViewClickListener case 0 does the same
                // toggle.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isExpanded) {
                            ((ImageView) binding.progressBar).setRotation(180.0f);
                            isExpanded = false;
                        } else {
                            ((ImageView) binding.progressBar).setRotation(0.0f);
                            isExpanded = true;
                        }
                    }
                });
                // No target is set here because the layout transition applies the animator to each
                // child that appears. It scales the child from 0 to full size and, through the
                // overshoot interpolator, briefly past it.
                Animator bounce = ObjectAnimator.ofPropertyValuesHolder(
                        null,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f));
                bounce.setInterpolator(new OvershootInterpolator());

                LayoutTransition transition = new LayoutTransition();
                transition.setAnimator(LayoutTransition.APPEARING, bounce);
                // setDuration applies 400 ms to every transition type, not only APPEARING.
                transition.setDuration(400);
                // Change the transition for the inflated linear layout
                ((LinearLayout) view).setLayoutTransition(transition);
                return;
            }
        }

        // Reached only when a lookup returned null, with id set to that missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }
}
