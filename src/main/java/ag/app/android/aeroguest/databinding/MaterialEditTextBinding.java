/*
 * Binds the material_edit_text layout's eight child views to typed fields and settles which
 * ConstraintLayout serves as the root. bind finds the children by id in order and passes the
 * inflated root explicitly through the nine-argument constructor. That constructor first runs the
 * eight-argument one, then overwrites the root it guessed. The eight-argument constructor on its
 * own derives the root from topLevelLayout's parent, which lets a binding be built from the
 * children alone. A missing child makes bind throw a NullPointerException naming its id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.CheckMarkWithBubble;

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

public final class MaterialEditTextBinding implements ViewBinding {
    /**
     * Not final, because the nine-argument constructor reassigns it after delegating. getRoot
     * returns whatever was assigned last.
     */
    private ConstraintLayout rootView;

    public final View blockingView;
    public final CheckMarkWithBubble checkmark;
    public final TextView errorText;
    public final ImageView expandArrow;
    public final TextView hintText;
    public final EditText input;
    public final View materialDivider;
    public final ConstraintLayout topLevelLayout;

    public MaterialEditTextBinding(@NonNull View blockingView, @NonNull CheckMarkWithBubble checkmark, @NonNull TextView errorText, @NonNull ImageView expandArrow, @NonNull TextView hintText, @NonNull EditText input, @NonNull View materialDivider, @NonNull ConstraintLayout topLevelLayout) {
        this.blockingView = blockingView;
        this.checkmark = checkmark;
        this.errorText = errorText;
        this.expandArrow = expandArrow;
        this.hintText = hintText;
        this.input = input;
        this.materialDivider = materialDivider;
        this.topLevelLayout = topLevelLayout;
        // Picks topLevelLayout's parent when that parent is a ConstraintLayout, otherwise
        // topLevelLayout itself. A detached topLevelLayout has a null parent, fails the instanceof
        // test and so becomes the root.
        this.rootView = topLevelLayout.getParent() instanceof ConstraintLayout
                ? (ConstraintLayout) topLevelLayout.getParent() : topLevelLayout;
    }

    public MaterialEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull View blockingView,
            @NonNull CheckMarkWithBubble checkmark, @NonNull TextView errorText,
            @NonNull ImageView expandArrow, @NonNull TextView hintText, @NonNull EditText input,
            @NonNull View materialDivider, @NonNull ConstraintLayout topLevelLayout) {
        // Delegation runs the parent-based guess first and the next line replaces it, so a binding
        // built by bind has exactly the view bind was given as its root.
        this(blockingView, checkmark, errorText, expandArrow, hintText, input, materialDivider,
                topLevelLayout);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialEditTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent, if any, only shapes the layout
        // params. The explicit addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.material_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialEditTextBinding bind(@NonNull View rootView) {
        int id;
        // The eight lookups run in declaration order. The first null one breaks out with id still
        // set to it, so later views are never searched.
        missingId: {
            id = R.id.blocking_view;
            View blockingView = ViewBindings.findChildViewById(rootView, id);
            if (blockingView == null) {
                break missingId;
            }

            id = R.id.checkmark;
            CheckMarkWithBubble checkmark = ViewBindings.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.expand_arrow;
            ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
            if (expandArrow == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.material_divider;
            View materialDivider = ViewBindings.findChildViewById(rootView, id);
            if (materialDivider == null) {
                break missingId;
            }

            id = R.id.top_level_layout;
            // topLevelLayout is found as a descendant of rootView, so it is a separate view from
            // the root even though both are ConstraintLayouts.
            ConstraintLayout topLevelLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLevelLayout == null) {
                break missingId;
            }

            // The root is passed as given. The cast throws ClassCastException if the layout's top
            // element is not a ConstraintLayout.
            return new MaterialEditTextBinding((ConstraintLayout) rootView, blockingView, checkmark,
                    errorText, expandArrow, hintText, input, materialDivider, topLevelLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
