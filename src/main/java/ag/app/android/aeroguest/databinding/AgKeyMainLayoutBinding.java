/*
 * Binds the key screen layout. inflate builds the tree, and bind finds eleven descendants below a
 * ConstraintLayout root: two ImageViews, a LinearLayout, a CardView loader, a Lottie view, a
 * shimmer layout, an AgButton and four TextViews. The eleven-view constructor stores them, and the
 * one that also takes the root chains to it and then sets rootView; bind uses that one. The first
 * id bind cannot find becomes the message of a NullPointerException.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class AgKeyMainLayoutBinding implements ViewBinding {

    /**
     * Not final, since it is set after the eleven-view constructor returns. It stays null for an
     * object built by that constructor alone.
     */
    private ConstraintLayout rootView;

    public final ImageView image;

    public final LinearLayout imageContainer;

    /**
     * Uses the same id name, loader, that the button binding uses for a LottieAnimationView. Here
     * the view must be a CardView, and each binding only searches its own root.
     */
    public final CardView loader;

    public final LottieAnimationView lottieView;

    public final ImageView progressOverlay;

    public final AgButton saltoButton;

    public final ShimmerFrameLayout testAnim;

    public final TextView textError;

    public final TextView textHeader;

    public final TextView textMain;

    public final TextView videoText;

    /**
     * Assigns the eleven child fields and leaves rootView unset.
     */
    public AgKeyMainLayoutBinding(ImageView image,
                                   LinearLayout imageContainer,
                                   CardView loader,
                                   LottieAnimationView lottieView,
                                   ImageView progressOverlay,
                                   AgButton saltoButton,
                                   ShimmerFrameLayout testAnim,
                                   TextView textError,
                                   TextView textHeader,
                                   TextView textMain,
                                   TextView videoText) {
        this.image = image;
        this.imageContainer = imageContainer;
        this.loader = loader;
        this.lottieView = lottieView;
        this.progressOverlay = progressOverlay;
        this.saltoButton = saltoButton;
        this.testAnim = testAnim;
        this.textError = textError;
        this.textHeader = textHeader;
        this.textMain = textMain;
        this.videoText = videoText;
    }

    /**
     * The last four parameters are all TextView, and image and progressOverlay are both ImageView.
     * A swapped pair in bind's call would therefore compile and bind each field to the other view.
     */
    public AgKeyMainLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout imageContainer, @NonNull CardView loader,
            @NonNull LottieAnimationView lottieView, @NonNull ImageView progressOverlay,
            @NonNull AgButton saltoButton, @NonNull ShimmerFrameLayout testAnim,
            @NonNull TextView textError, @NonNull TextView textHeader, @NonNull TextView textMain,
            @NonNull TextView videoText) {
        this(image, imageContainer, loader, lottieView, progressOverlay, saltoButton, testAnim,
                textError, textHeader, textMain, videoText);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgKeyMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgKeyMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only borrows parent for layout params. The root is attached below when
        // requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.ag_key_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgKeyMainLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Eleven lookups run in a set order, and id holds each step's value. With only video_text
        // missing, ten lookups succeed and video_text is named. With loader and video_text both
        // missing, loader is named because the search stops there.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_container;
            LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            // findChildViewById is generic, so a view with this id that is not a CardView fails
            // with ClassCastException at this assignment, not with the missing-id exception.
            id = R.id.loader;
            CardView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.progress_overlay;
            ImageView progressOverlay = ViewBindings.findChildViewById(rootView, id);
            if (progressOverlay == null) {
                break missingId;
            }

            id = R.id.salto_button;
            AgButton saltoButton = ViewBindings.findChildViewById(rootView, id);
            if (saltoButton == null) {
                break missingId;
            }

            id = R.id.test_anim;
            ShimmerFrameLayout testAnim = ViewBindings.findChildViewById(rootView, id);
            if (testAnim == null) {
                break missingId;
            }

            id = R.id.text_error;
            TextView textError = ViewBindings.findChildViewById(rootView, id);
            if (textError == null) {
                break missingId;
            }

            id = R.id.text_header;
            TextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            id = R.id.text_main;
            TextView textMain = ViewBindings.findChildViewById(rootView, id);
            if (textMain == null) {
                break missingId;
            }

            id = R.id.video_text;
            TextView videoText = ViewBindings.findChildViewById(rootView, id);
            if (videoText == null) {
                break missingId;
            }

            return new AgKeyMainLayoutBinding((ConstraintLayout) rootView, image, imageContainer,
                    loader, lottieView, progressOverlay, saltoButton, testAnim, textError,
                    textHeader, textMain, videoText);
        }
        // Only reached by a break; getResourceName gives the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
