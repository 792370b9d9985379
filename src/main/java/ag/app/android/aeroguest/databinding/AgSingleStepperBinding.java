/*
 * Binds the single stepper layout. inflate builds it, and bind finds six descendants under a
 * ConstraintLayout root: a minus sign and a plus sign, each in its own LinearLayout container,
 * plus a number TextView and a label TextView. The six-view constructor stores the children, and
 * the seven-argument one chains to it and then sets rootView; bind uses the latter. The first id
 * not found ends bind with a NullPointerException naming it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgSingleStepperBinding implements ViewBinding {
    /**
     * Not final because it is assigned after the six-view constructor runs. With that constructor
     * alone it remains null.
     */
    private ConstraintLayout rootView;

    public final ImageView agSingleStepperMinusSign;

    /**
     * The container is a separate lookup from the sign inside it, so the layout needs both ids;
     * the plus side follows the same pattern.
     */
    public final LinearLayout agSingleStepperMinusSignContainer;

    public final TextView agSingleStepperNumber;

    public final ImageView agSingleStepperPlusSign;

    public final LinearLayout agSingleStepperPlusSignContainer;

    public final TextView agSingleStepperTextView;

    /**
     * The minus and plus sides have matching types, ImageView then LinearLayout, so exchanging
     * them in a call would compile and bind each side to the other's views. The two TextViews can
     * be swapped the same way.
     */
    public AgSingleStepperBinding(ImageView agSingleStepperMinusSign,
                                   LinearLayout agSingleStepperMinusSignContainer,
                                   TextView agSingleStepperNumber,
                                   ImageView agSingleStepperPlusSign,
                                   LinearLayout agSingleStepperPlusSignContainer,
                                   TextView agSingleStepperTextView) {
        this.agSingleStepperMinusSign = agSingleStepperMinusSign;
        this.agSingleStepperMinusSignContainer = agSingleStepperMinusSignContainer;
        this.agSingleStepperNumber = agSingleStepperNumber;
        this.agSingleStepperPlusSign = agSingleStepperPlusSign;
        this.agSingleStepperPlusSignContainer = agSingleStepperPlusSignContainer;
        this.agSingleStepperTextView = agSingleStepperTextView;
    }

    /**
     * Passes the six children on unchanged and sets rootView last, so the root is the only field
     * this constructor adds.
     */
    public AgSingleStepperBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView agSingleStepperMinusSign,
            @NonNull LinearLayout agSingleStepperMinusSignContainer,
            @NonNull TextView agSingleStepperNumber, @NonNull ImageView agSingleStepperPlusSign,
            @NonNull LinearLayout agSingleStepperPlusSignContainer,
            @NonNull TextView agSingleStepperTextView) {
        this(agSingleStepperMinusSign, agSingleStepperMinusSignContainer, agSingleStepperNumber,
                agSingleStepperPlusSign, agSingleStepperPlusSignContainer, agSingleStepperTextView);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgSingleStepperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgSingleStepperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. The root is attached on the next lines when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ag_single_stepper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgSingleStepperBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run minus sign, minus container, number, plus sign, plus container, text view.
        // With only the plus container missing, the first four succeed and
        // ag_single_stepper_plus_sign_container is the name reported.
        missingId: {
            id = R.id.ag_single_stepper_minus_sign;
            ImageView agSingleStepperMinusSign = ViewBindings.findChildViewById(rootView, id);
            if (agSingleStepperMinusSign == null) {
                break missingId;
            }

            id = R.id.ag_single_stepper_minus_sign_container;
            LinearLayout agSingleStepperMinusSignContainer = ViewBindings.findChildViewById(rootView, id);
            if (agSingleStepperMinusSignContainer == null) {
                break missingId;
            }

            id = R.id.ag_single_stepper_number;
            TextView agSingleStepperNumber = ViewBindings.findChildViewById(rootView, id);
            if (agSingleStepperNumber == null) {
                break missingId;
            }

            id = R.id.ag_single_stepper_plus_sign;
            ImageView agSingleStepperPlusSign = ViewBindings.findChildViewById(rootView, id);
            if (agSingleStepperPlusSign == null) {
                break missingId;
            }

            id = R.id.ag_single_stepper_plus_sign_container;
            LinearLayout agSingleStepperPlusSignContainer = ViewBindings.findChildViewById(rootView, id);
            if (agSingleStepperPlusSignContainer == null) {
                break missingId;
            }

            id = R.id.ag_single_stepper_text_view;
            TextView agSingleStepperTextView = ViewBindings.findChildViewById(rootView, id);
            if (agSingleStepperTextView == null) {
                break missingId;
            }

            return new AgSingleStepperBinding((ConstraintLayout) rootView, agSingleStepperMinusSign,
                    agSingleStepperMinusSignContainer, agSingleStepperNumber,
                    agSingleStepperPlusSign, agSingleStepperPlusSignContainer,
                    agSingleStepperTextView);
        }
        // Only a break reaches this point. id names the failed lookup, and getResourceName turns
        // it into text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
