/*
 * Binds the on_boarding_item_layout layout's image view and two text views under a
 * ConstraintLayout root. bind finds the image, then the description, then the title. It builds the
 * binding through the four-argument constructor so the root is recorded, and if one child is
 * missing it throws a NullPointerException naming that id.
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

public final class OnBoardingItemLayoutBinding implements ViewBinding {
    /**
     * Assigned only by the four-argument constructor, after the children.
     */
    private ConstraintLayout rootView;

    public final TextView descriptionText;
    public final ImageView onBoardingItemImageView;
    public final TextView titleText;

    /**
     * The parameter order is image, description, title, matching bind's lookups rather than the
     * field declarations.
     */
    public OnBoardingItemLayoutBinding(@NonNull ImageView onBoardingItemImageView, @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.descriptionText = descriptionText;
        this.onBoardingItemImageView = onBoardingItemImageView;
        this.titleText = titleText;
    }

    public OnBoardingItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView onBoardingItemImageView, @NonNull TextView descriptionText,
            @NonNull TextView titleText) {
        this(onBoardingItemImageView, descriptionText, titleText);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnBoardingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnBoardingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root, so parent only shapes layout params. The addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.on_boarding_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnBoardingItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id is reported: with both texts missing, the error names
        // description_text.
        missingId: {
            id = R.id.on_boarding_item_image_view;
            ImageView onBoardingItemImageView = ViewBindings.findChildViewById(rootView, id);
            if (onBoardingItemImageView == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new OnBoardingItemLayoutBinding((ConstraintLayout) rootView,
                    onBoardingItemImageView, descriptionText, titleText);
        }
        // getResourceName supplies the id's package:type/entry name. It throws
        // Resources.NotFoundException for an id these resources lack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
