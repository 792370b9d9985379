/*
 * Binds the image button layout. inflate builds it, and bind finds an ImageView and a LinearLayout
 * under a ConstraintLayout root. The shorter constructor stores the two children, and the longer
 * one chains to it and adds the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgImageButtonBinding implements ViewBinding {
    private ConstraintLayout rootView;

    public final ImageView agImage;

    /**
     * A LinearLayout found below the root, not the root itself, which bind casts to
     * ConstraintLayout separately.
     */
    public final LinearLayout agImageButton;

    /**
     * Leaves rootView unset; only the longer constructor, which bind uses, assigns it.
     */
    public AgImageButtonBinding(ImageView agImage, LinearLayout agImageButton) {
        this.agImage = agImage;
        this.agImageButton = agImageButton;
    }

    public AgImageButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView agImage,
            @NonNull LinearLayout agImageButton) {
        this(agImage, agImageButton);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgImageButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached on the next lines only when requested, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.ag_image_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgImageButtonBinding bind(@NonNull View rootView) {
        int id;
        // ag_image is tried before ag_image_button, so if both are missing the message names
        // ag_image.
        missingId: {
            id = R.id.ag_image;
            ImageView agImage = ViewBindings.findChildViewById(rootView, id);
            if (agImage == null) {
                break missingId;
            }

            id = R.id.ag_image_button;
            LinearLayout agImageButton = ViewBindings.findChildViewById(rootView, id);
            if (agImageButton == null) {
                break missingId;
            }

            return new AgImageButtonBinding((ConstraintLayout) rootView, agImage, agImageButton);
        }
        // id still holds the failing lookup's value; getResourceName gives its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
