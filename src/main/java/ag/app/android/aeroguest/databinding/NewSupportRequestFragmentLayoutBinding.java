/*
 * Binds the new_support_request_fragment_layout layout to seven child views under a
 * ConstraintLayout root. They are two title text views, a ScreenShotItem, a MaterialCardView, an
 * AgButton, an AGTextArea and an AGSwitch. The inflate overloads inflate the layout and funnel
 * into bind, which looks the children up by id in order and builds the binding only when each is
 * found. A missing child ends the lookups with a NullPointerException naming its id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGDesignSystem.AGSwitch;
import ag.app.android.view.Components.AGDesignSystem.AGTextArea;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.ScreenShotItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class NewSupportRequestFragmentLayoutBinding implements ViewBinding {
    public final TextView descriptionTitle;
    /**
     * Public final root, set once by the constructor and returned by getRoot.
     */
    public final ConstraintLayout rootView;
    public final ScreenShotItem screenShotItem;
    public final MaterialCardView screenshotLayout;
    public final TextView screenshotTitle;
    public final AgButton submitButton;
    public final AGTextArea supportTextBox;
    public final AGSwitch toggleScreenshotSwitch;

    /**
     * Assigns the root and the seven children as given; no lookups or checks.
     */
    public NewSupportRequestFragmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionTitle, @NonNull ScreenShotItem screenShotItem, @NonNull MaterialCardView screenshotLayout, @NonNull TextView screenshotTitle, @NonNull AgButton submitButton, @NonNull AGTextArea supportTextBox, @NonNull AGSwitch toggleScreenshotSwitch) {
        this.rootView = rootView;
        this.descriptionTitle = descriptionTitle;
        this.screenShotItem = screenShotItem;
        this.screenshotLayout = screenshotLayout;
        this.screenshotTitle = screenshotTitle;
        this.submitButton = submitButton;
        this.supportTextBox = supportTextBox;
        this.toggleScreenshotSwitch = toggleScreenshotSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewSupportRequestFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSupportRequestFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from attaching, so parent only sets layout params.
        // The addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.new_support_request_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewSupportRequestFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The id local is overwritten before every lookup, so breaking out leaves it on the failed
        // one. For example, it names submit_button when no AgButton is found, and support_text_box
        // and toggle_screenshot_switch are left unsearched.
        missingId: {
            id = R.id.description_title;
            TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTitle == null) {
                break missingId;
            }

            id = R.id.screen_shot_item;
            // A view with this id of a type other than ScreenShotItem throws ClassCastException at
            // this assignment.
            ScreenShotItem screenShotItem = ViewBindings.findChildViewById(rootView, id);
            if (screenShotItem == null) {
                break missingId;
            }

            id = R.id.screenshot_layout;
            MaterialCardView screenshotLayout = ViewBindings.findChildViewById(rootView, id);
            if (screenshotLayout == null) {
                break missingId;
            }

            id = R.id.screenshot_title;
            TextView screenshotTitle = ViewBindings.findChildViewById(rootView, id);
            if (screenshotTitle == null) {
                break missingId;
            }

            id = R.id.submit_button;
            AgButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.support_text_box;
            // bind only checks that views of the AGTextArea and AGSwitch types exist under these
            // ids; a view of another type throws ClassCastException.
            AGTextArea supportTextBox = ViewBindings.findChildViewById(rootView, id);
            if (supportTextBox == null) {
                break missingId;
            }

            id = R.id.toggle_screenshot_switch;
            AGSwitch toggleScreenshotSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleScreenshotSwitch == null) {
                break missingId;
            }

            // The ConstraintLayout cast is the last check. It throws ClassCastException for a root
            // of another type.
            return new NewSupportRequestFragmentLayoutBinding((ConstraintLayout) rootView,
                    descriptionTitle, screenShotItem, screenshotLayout, screenshotTitle,
                    submitButton, supportTextBox, toggleScreenshotSwitch);
        }
        // The error names the id in the package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
