/*
 * Binds a selectable item layout. inflate builds it, and bind finds two TextViews and two
 * ImageViews under a ConstraintLayout root, storing them in final fields. The first id not found
 * stops bind with a NullPointerException naming it.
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

public final class AgSelectableItemBinding implements ViewBinding {

    public final TextView chargeText;

    public final ImageView checkMark;

    /**
     * Uses the id name image, which the key main layout binding also uses for an ImageView.
     * Lookups are confined to each binding's own root, so they do not interfere.
     */
    public final ImageView image;

    public final ConstraintLayout rootView;

    public final TextView text;

    /**
     * chargeText and text are both TextView, and checkMark and image are both ImageView. A swap
     * within either pair in bind's call would compile and bind fields to the wrong views.
     */
    public AgSelectableItemBinding(ConstraintLayout rootView,
                                    TextView chargeText,
                                    ImageView checkMark,
                                    ImageView image,
                                    TextView text) {
        this.rootView = rootView;
        this.chargeText = chargeText;
        this.checkMark = checkMark;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, then attached by hand below if requested, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.ag_selectable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgSelectableItemBinding bind(@NonNull View rootView) {
        int id;
        // The order is charge_text, check_mark, image, text. With only text missing, the three
        // earlier lookups succeed and text is reported.
        missingId: {
            id = R.id.charge_text;
            TextView chargeText = ViewBindings.findChildViewById(rootView, id);
            if (chargeText == null) {
                break missingId;
            }

            id = R.id.check_mark;
            ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
            if (checkMark == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new AgSelectableItemBinding((ConstraintLayout) rootView, chargeText, checkMark,
                    image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
