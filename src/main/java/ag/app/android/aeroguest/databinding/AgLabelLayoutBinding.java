/*
 * Binds the label layout. inflate builds it, and bind finds a ConstraintLayout container and a
 * TextView below a ConstraintLayout root. The two-view constructor stores the children, and the
 * three-argument one adds the root after chaining to it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgLabelLayoutBinding implements ViewBinding {
    private ConstraintLayout rootView;

    /**
     * Found by id below the root, so it is a different view from rootView although both are
     * ConstraintLayout.
     */
    public final ConstraintLayout agLabelCardViewContainer;

    public final TextView agLabelText;

    public AgLabelLayoutBinding(ConstraintLayout agLabelCardViewContainer, TextView agLabelText) {
        this.agLabelCardViewContainer = agLabelCardViewContainer;
        this.agLabelText = agLabelText;
    }

    /**
     * rootView and agLabelCardViewContainer share a type, so swapping them in bind's call would
     * still compile.
     */
    public AgLabelLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout agLabelCardViewContainer, @NonNull TextView agLabelText) {
        this(agLabelCardViewContainer, agLabelText);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. The root is added on the next lines only when asked, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.ag_label_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgLabelLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The container is looked up first, so if both ids are missing its name is the one
        // reported.
        missingId: {
            id = R.id.ag_label_card_view_container;
            ConstraintLayout agLabelCardViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (agLabelCardViewContainer == null) {
                break missingId;
            }

            id = R.id.ag_label_text;
            TextView agLabelText = ViewBindings.findChildViewById(rootView, id);
            if (agLabelText == null) {
                break missingId;
            }

            return new AgLabelLayoutBinding((ConstraintLayout) rootView, agLabelCardViewContainer,
                    agLabelText);
        }
        // getResourceName turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
