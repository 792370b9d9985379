/*
 * Binds the additional guest layout. inflate creates the tree, and bind looks up a
 * ProfileInformationForm and an AgButton below the ConstraintLayout root, storing all three in
 * final fields. If either id is missing, bind throws a NullPointerException naming it instead of
 * returning.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.ProfileInformationForm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class AdditionalGuestFragmentLayoutBinding implements ViewBinding {
    public final ProfileInformationForm guestInformationFormFill;

    public final AgButton nextButton;

    /**
     * Set only through the constructor. getRoot returns it, and bind supplies it by casting its
     * argument.
     */
    public final ConstraintLayout rootView;

    public AdditionalGuestFragmentLayoutBinding(ConstraintLayout rootView,
                                                 ProfileInformationForm guestInformationFormFill,
                                                 AgButton nextButton) {
        this.rootView = rootView;
        this.guestInformationFormFill = guestInformationFormFill;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdditionalGuestFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdditionalGuestFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params but is never attached by the inflater. The following
        // lines attach only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.additional_guest_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdditionalGuestFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // guest_information_form_fill is tried first, so when both ids are missing that is the one
        // reported.
        missingId: {
            id = R.id.guest_information_form_fill;
            ProfileInformationForm guestInformationFormFill = ViewBindings.findChildViewById(rootView, id);
            if (guestInformationFormFill == null) {
                break missingId;
            }

            id = R.id.next_button;
            AgButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            return new AdditionalGuestFragmentLayoutBinding((ConstraintLayout) rootView,
                    guestInformationFormFill, nextButton);
        }
        // id still holds the failing step's value here; getResourceName turns it into the name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
