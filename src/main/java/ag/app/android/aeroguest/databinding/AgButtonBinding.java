/*
 * Binds the layout behind a button component. inflate builds the tree from R.layout.ag_button, and
 * bind looks up six descendants (two TextViews, two layouts, an icon and a Lottie loader) under a
 * ConstraintLayout root. The root itself is stored in agButton and returned by getRoot. A missing
 * id makes bind throw a NullPointerException naming it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class AgButtonBinding implements ViewBinding {
    /**
     * Holds the root view, so no lookup in bind targets it; bind fills it by casting its argument
     * to ConstraintLayout.
     */
    public final ConstraintLayout agButton;

    public final TextView buttonBottomText;

    public final ConstraintLayout buttonFillLayout;

    public final ImageView buttonIcon;

    public final TextView buttonText;

    public final LinearLayout buttonTopLayout;

    /**
     * Looked up with R.id.loader, the same id name the key main layout binding uses for a
     * CardView. Each binding searches only its own root and expects its own type.
     */
    public final LottieAnimationView loader;

    /**
     * buttonBottomText and buttonText are both TextView, so exchanging them in bind's call would
     * compile and attach each field to the other view.
     */
    public AgButtonBinding(ConstraintLayout agButton,
                            TextView buttonBottomText,
                            ConstraintLayout buttonFillLayout,
                            ImageView buttonIcon,
                            TextView buttonText,
                            LinearLayout buttonTopLayout,
                            LottieAnimationView loader) {
        this.agButton = agButton;
        this.buttonBottomText = buttonBottomText;
        this.buttonFillLayout = buttonFillLayout;
        this.buttonIcon = buttonIcon;
        this.buttonText = buttonText;
        this.buttonTopLayout = buttonTopLayout;
        this.loader = loader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return agButton;
    }

    @NonNull
    public static AgButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent, when given, only shapes layout params. The
        // next lines attach by hand and require a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ag_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgButtonBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in a set order, and id tracks the step that failed. With only loader
        // absent, the five before it succeed and loader is reported.
        missingId: {
            id = R.id.button_bottom_text;
            TextView buttonBottomText = ViewBindings.findChildViewById(rootView, id);
            if (buttonBottomText == null) {
                break missingId;
            }

            id = R.id.button_fill_layout;
            ConstraintLayout buttonFillLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonFillLayout == null) {
                break missingId;
            }

            id = R.id.button_icon;
            ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
            if (buttonIcon == null) {
                break missingId;
            }

            id = R.id.button_text;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.button_top_layout;
            LinearLayout buttonTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonTopLayout == null) {
                break missingId;
            }

            id = R.id.loader;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            return new AgButtonBinding((ConstraintLayout) rootView, buttonBottomText,
                    buttonFillLayout, buttonIcon, buttonText, buttonTopLayout, loader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
