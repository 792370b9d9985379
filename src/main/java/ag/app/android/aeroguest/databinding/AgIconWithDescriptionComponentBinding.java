/*
 * Binds the icon-with-description layout. inflate builds the tree, and bind finds two ImageViews
 * and a TextView under a ConstraintLayout root. Two constructors share the work: the shorter
 * stores the three children, and the longer calls it and then sets the root. bind uses the longer
 * one.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgIconWithDescriptionComponentBinding implements ViewBinding {

    /**
     * Not final, unlike the other fields, because only the longer constructor sets it. An instance
     * made with the shorter constructor keeps it null.
     */
    private ConstraintLayout rootView;

    public final TextView iconDescription;

    public final ImageView iconGreyoutLine;

    public final ImageView iconImageView;

    /**
     * Stores only the three children and leaves rootView unassigned.
     */
    public AgIconWithDescriptionComponentBinding(ImageView iconGreyoutLine,
                                                  ImageView iconImageView,
                                                  TextView iconDescription) {
        this.iconDescription = iconDescription;
        this.iconGreyoutLine = iconGreyoutLine;
        this.iconImageView = iconImageView;
    }

    /**
     * Delegates the children to the shorter constructor, then sets rootView, so after this one
     * every field is set.
     */
    public AgIconWithDescriptionComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconGreyoutLine, @NonNull ImageView iconImageView,
            @NonNull TextView iconDescription) {
        this(iconGreyoutLine, iconImageView, iconDescription);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgIconWithDescriptionComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgIconWithDescriptionComponentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. The next lines attach the root when asked, and need a
        // non-null parent then.
        View root = inflater.inflate(R.layout.ag_icon_with_description_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgIconWithDescriptionComponentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go greyout line, image, description. Since the first two are both ImageView,
        // each relies on its own id, and the first id not found is the one named.
        missingId: {
            id = R.id.icon_greyout_line;
            ImageView iconGreyoutLine = ViewBindings.findChildViewById(rootView, id);
            if (iconGreyoutLine == null) {
                break missingId;
            }

            id = R.id.icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.icon_description;
            TextView iconDescription = ViewBindings.findChildViewById(rootView, id);
            if (iconDescription == null) {
                break missingId;
            }

            return new AgIconWithDescriptionComponentBinding((ConstraintLayout) rootView,
                    iconGreyoutLine, iconImageView, iconDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
