/*
 * Binds the add-screenshot layout, whose only required descendant is an ImageView found by id
 * under a ConstraintLayout root; inflate builds the tree and bind checks for that view.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddScreenshotLayoutBinding implements ViewBinding {

    /**
     * Obtained by casting the view passed to bind, so that view must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final ImageView stripedOval;

    public AddScreenshotLayoutBinding(ConstraintLayout rootView,
                                       ImageView stripedOval) {
        this.rootView = rootView;
        this.stripedOval = stripedOval;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddScreenshotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddScreenshotLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached afterwards only if requested, and parent must
        // be non-null in that case.
        View root = inflater.inflate(R.layout.add_screenshot_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddScreenshotLayoutBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup. If striped_oval is absent, the break skips the return and the
        // message names striped_oval.
        missingId: {
            id = R.id.striped_oval;
            ImageView stripedOval = ViewBindings.findChildViewById(rootView, id);
            if (stripedOval == null) {
                break missingId;
            }

            // The cast happens after the lookup, so a root of another class fails here with
            // ClassCastException.
            return new AddScreenshotLayoutBinding((ConstraintLayout) rootView, stripedOval);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
