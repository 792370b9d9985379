/*
 * Binds the modification_selection_item_layout layout's CheckBox and price text to fields. bind
 * finds check_box and then price_text below the root. On success it builds the binding through the
 * three-argument constructor so the ConstraintLayout root is kept; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModificationSelectionItemLayoutBinding implements ViewBinding {
    /**
     * Assigned only by the three-argument constructor, after the children are stored.
     */
    private ConstraintLayout rootView;

    public final CheckBox checkBox;
    public final TextView priceText;

    public ModificationSelectionItemLayoutBinding(@NonNull CheckBox checkBox, @NonNull TextView priceText) {
        this.checkBox = checkBox;
        this.priceText = priceText;
    }

    public ModificationSelectionItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkBox, @NonNull TextView priceText) {
        this(checkBox, priceText);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModificationSelectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModificationSelectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, since attachToRoot is false. Attachment, when
        // requested, is the addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.modification_selection_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModificationSelectionItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // check_box is searched first, so if both children are missing the error names
            // check_box.
            id = R.id.check_box;
            // A view with this id that is not a CheckBox throws ClassCastException here.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the layout's top element is not a
            // ConstraintLayout.
            return new ModificationSelectionItemLayoutBinding((ConstraintLayout) rootView, checkBox,
                    priceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
