/*
 * Binds an image and text item layout. inflate builds it, and bind finds an ImageView and a
 * TextView under a ConstraintLayout root. The two-view constructor stores the children, and the
 * three-argument one chains to it and then sets rootView; bind always calls the three-argument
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

public final class AgImageTextViewItemBinding implements ViewBinding {

    /**
     * Not final because the three-argument constructor assigns it after delegating. With the
     * two-view constructor alone it stays null.
     */
    private ConstraintLayout rootView;

    public final ImageView agImageView;

    public final TextView agTextView;

    public AgImageTextViewItemBinding(ImageView agImageView,
                                       TextView agTextView) {
        this.agImageView = agImageView;
        this.agTextView = agTextView;
    }

    public AgImageTextViewItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView agImageView, @NonNull TextView agTextView) {
        this(agImageView, agTextView);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgImageTextViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgImageTextViewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The next lines do so by hand when attachToParent is true,
        // and parent must then not be null.
        View root = inflater.inflate(R.layout.ag_image_text_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgImageTextViewItemBinding bind(@NonNull View rootView) {
        int id;
        // ag_image_view is tried before ag_text_view, and the first one not found ends the block
        // and is reported.
        missingId: {
            id = R.id.ag_image_view;
            ImageView agImageView = ViewBindings.findChildViewById(rootView, id);
            if (agImageView == null) {
                break missingId;
            }

            id = R.id.ag_text_view;
            TextView agTextView = ViewBindings.findChildViewById(rootView, id);
            if (agTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout; this can
            // happen only after both lookups succeed.
            return new AgImageTextViewItemBinding((ConstraintLayout) rootView, agImageView,
                    agTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
