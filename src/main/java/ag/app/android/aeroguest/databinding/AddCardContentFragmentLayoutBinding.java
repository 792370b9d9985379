/*
 * Wraps the add-card content layout as typed fields. inflate creates the tree and forwards its
 * root to bind, which collects eight descendants and passes them with the root to the constructor:
 * a NavBar, four MaterialEditText fields, an AgButton, a FrameLayout and a NestedScrollView. A
 * missing id stops bind with a NullPointerException naming it, so any instance bind returns has
 * every field set.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddCardContentFragmentLayoutBinding implements ViewBinding {

    /**
     * Root of the layout and the value of getRoot. bind casts the view it receives to
     * ConstraintLayout, so a root of any other class fails with ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final NavBar addCardNavbar;

    public final MaterialEditText cardNumberField;

    public final MaterialEditText cardholderNameField;

    public final MaterialEditText cvcField;

    public final AgButton doneButton;

    public final MaterialEditText expiryDateField;

    /**
     * Required like the others; bind checks only that a FrameLayout with this id exists, not what
     * it contains.
     */
    public final FrameLayout fragmentContainer;

    public final NestedScrollView scrollView;

    /**
     * Parameters follow the lookup order in bind, with the root first. Four of them are
     * MaterialEditText, so swapping, say, cvcField and expiryDateField in bind's call would still
     * compile and silently bind each field to the other view.
     */
    public AddCardContentFragmentLayoutBinding(ConstraintLayout rootView,
                                                NavBar addCardNavbar,
                                                MaterialEditText cardNumberField,
                                                MaterialEditText cardholderNameField,
                                                MaterialEditText cvcField,
                                                AgButton doneButton,
                                                MaterialEditText expiryDateField,
                                                FrameLayout fragmentContainer,
                                                NestedScrollView scrollView) {
        this.rootView = rootView;
        this.addCardNavbar = addCardNavbar;
        this.cardNumberField = cardNumberField;
        this.cardholderNameField = cardholderNameField;
        this.cvcField = cvcField;
        this.doneButton = doneButton;
        this.expiryDateField = expiryDateField;
        this.fragmentContainer = fragmentContainer;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCardContentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddCardContentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. Attaching is left to the next lines, which need
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.add_card_content_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddCardContentFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a set order, and id keeps the value of the step that failed. With
        // only scroll_view absent, all seven earlier lookups succeed and scroll_view is the name
        // reported.
        missingId: {
            id = R.id.add_card_navbar;
            NavBar addCardNavbar = ViewBindings.findChildViewById(rootView, id);
            if (addCardNavbar == null) {
                break missingId;
            }

            id = R.id.card_number_field;
            MaterialEditText cardNumberField = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberField == null) {
                break missingId;
            }

            id = R.id.cardholder_name_field;
            MaterialEditText cardholderNameField = ViewBindings.findChildViewById(rootView, id);
            if (cardholderNameField == null) {
                break missingId;
            }

            id = R.id.cvc_field;
            MaterialEditText cvcField = ViewBindings.findChildViewById(rootView, id);
            if (cvcField == null) {
                break missingId;
            }

            id = R.id.done_button;
            AgButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.expiry_date_field;
            MaterialEditText expiryDateField = ViewBindings.findChildViewById(rootView, id);
            if (expiryDateField == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Only reached when no lookup broke out of the block.
            return new AddCardContentFragmentLayoutBinding((ConstraintLayout) rootView,
                    addCardNavbar, cardNumberField, cardholderNameField, cvcField, doneButton,
                    expiryDateField, fragmentContainer, scrollView);
        }
        // getResourceName converts the numeric id left by the failing step into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
