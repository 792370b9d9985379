/*
 * Binds the edit text component layout. inflate builds the tree, and bind looks up four
 * descendants (a blocking View, an icon, the EditText and a floating label) under a
 * ConstraintLayout root. When any id is missing, bind throws a NullPointerException naming the
 * first one it could not find.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgEditTextBinding implements ViewBinding {
    /**
     * Looked up as a plain View, so bind accepts any view class with this id.
     */
    public final View agEditTextBlockingView;

    public final ImageView agEditTextIcon;

    public final EditText editText;

    public final TextView floatingLabel;

    public final ConstraintLayout rootView;

    /**
     * Takes the root first, then the children in the order bind finds them, and stores them
     * without checks.
     */
    public AgEditTextBinding(ConstraintLayout rootView,
                              View agEditTextBlockingView,
                              ImageView agEditTextIcon,
                              EditText editText,
                              TextView floatingLabel) {
        this.rootView = rootView;
        this.agEditTextBlockingView = agEditTextBlockingView;
        this.agEditTextIcon = agEditTextIcon;
        this.editText = editText;
        this.floatingLabel = floatingLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgEditTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. When attachToParent is true, the root is added
        // manually below, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.ag_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgEditTextBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go blocking view, icon, edit_text, floating_label, and id holds the step that
        // failed. With only floating_label absent, the message names floating_label.
        missingId: {
            id = R.id.ag_edit_text_blocking_view;
            View agEditTextBlockingView = ViewBindings.findChildViewById(rootView, id);
            if (agEditTextBlockingView == null) {
                break missingId;
            }

            id = R.id.ag_edit_text_icon;
            ImageView agEditTextIcon = ViewBindings.findChildViewById(rootView, id);
            if (agEditTextIcon == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.floating_label;
            TextView floatingLabel = ViewBindings.findChildViewById(rootView, id);
            if (floatingLabel == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view. The root cast throws
            // ClassCastException if the layout's top element is not a ConstraintLayout.
            return new AgEditTextBinding((ConstraintLayout) rootView, agEditTextBlockingView,
                    agEditTextIcon, editText, floatingLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
