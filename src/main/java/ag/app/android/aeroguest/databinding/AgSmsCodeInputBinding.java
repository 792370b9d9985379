/*
 * Binds the SMS code input layout, a LinearLayout root holding a ConfirmationEditText and a plain
 * View, which bind looks up after inflate builds the tree.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.ConfirmationEditText;
import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgSmsCodeInputBinding implements ViewBinding {
    /**
     * Not final; set only by the public constructor after it delegates.
     */
    private LinearLayout rootView;

    public final ConfirmationEditText number;

    public final View numberUnderscore;

    /**
     * Private, so outside code can only build an instance through the constructor that also takes
     * the root; this one leaves rootView unset.
     */
    private AgSmsCodeInputBinding(ConfirmationEditText number, View numberUnderscore) {
        this.number = number;
        this.numberUnderscore = numberUnderscore;
    }

    public AgSmsCodeInputBinding(@NonNull LinearLayout rootView,
            @NonNull ConfirmationEditText number, @NonNull View numberUnderscore) {
        this(number, numberUnderscore);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgSmsCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgSmsCodeInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then attached by hand when requested, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.ag_sms_code_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgSmsCodeInputBinding bind(@NonNull View rootView) {
        int id;
        // number is tried before number_underscore, so with both missing the message names number.
        // number_underscore is looked up as a plain View and accepts any view class.
        missingId: {
            id = R.id.number;
            ConfirmationEditText number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.number_underscore;
            View numberUnderscore = ViewBindings.findChildViewById(rootView, id);
            if (numberUnderscore == null) {
                break missingId;
            }

            return new AgSmsCodeInputBinding((LinearLayout) rootView, number, numberUnderscore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
