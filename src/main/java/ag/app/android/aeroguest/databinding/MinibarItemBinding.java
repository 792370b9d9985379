/*
 * Binds the minibar_item layout's eight child views to typed fields, among them an AgSingleStepper
 * and a CardView. bind looks each child up by id in order, then builds the binding through the
 * nine-argument constructor. That constructor delegates the children to the eight-argument one and
 * then records the root. If any child is missing, bind throws a NullPointerException naming the
 * first such id, and no binding is created.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgSingleStepper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MinibarItemBinding implements ViewBinding {
    /**
     * Written once, by the nine-argument constructor after delegation; the eight-argument
     * constructor does not assign it.
     */
    private ConstraintLayout rootView;

    public final CardView addItem;
    public final TextView addItemText;
    public final TextView price;
    public final TextView productDescription;
    public final ImageView productImage;
    public final TextView productName;
    public final AgSingleStepper stepper;
    public final ConstraintLayout topLevelLayout;

    /**
     * Stores only the eight children, without checks.
     */
    public MinibarItemBinding(@NonNull CardView addItem, @NonNull TextView addItemText, @NonNull TextView price, @NonNull TextView productDescription, @NonNull ImageView productImage, @NonNull TextView productName, @NonNull AgSingleStepper stepper, @NonNull ConstraintLayout topLevelLayout) {
        this.addItem = addItem;
        this.addItemText = addItemText;
        this.price = price;
        this.productDescription = productDescription;
        this.productImage = productImage;
        this.productName = productName;
        this.stepper = stepper;
        this.topLevelLayout = topLevelLayout;
    }

    public MinibarItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView addItem,
            @NonNull TextView addItemText, @NonNull TextView price,
            @NonNull TextView productDescription, @NonNull ImageView productImage,
            @NonNull TextView productName, @NonNull AgSingleStepper stepper,
            @NonNull ConstraintLayout topLevelLayout) {
        // Delegation must come first in a Java constructor, so the root is assigned right after
        // the children.
        this(addItem, addItemText, price, productDescription, productImage, productName, stepper,
                topLevelLayout);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MinibarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MinibarItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent gives only layout params. A true attachToParent
        // triggers addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.minibar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MinibarItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id, then searches. A null result breaks out with that id kept; for
        // example, a missing price view stops the search before product_description and the
        // message names price.
        missingId: {
            id = R.id.add_item;
            CardView addItem = ViewBindings.findChildViewById(rootView, id);
            if (addItem == null) {
                break missingId;
            }

            id = R.id.add_item_text;
            TextView addItemText = ViewBindings.findChildViewById(rootView, id);
            if (addItemText == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.product_description;
            TextView productDescription = ViewBindings.findChildViewById(rootView, id);
            if (productDescription == null) {
                break missingId;
            }

            id = R.id.product_image;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.stepper;
            // A view under the stepper id that is not an AgSingleStepper throws ClassCastException
            // at this assignment, before it reaches the null check.
            AgSingleStepper stepper = ViewBindings.findChildViewById(rootView, id);
            if (stepper == null) {
                break missingId;
            }

            // top_level_layout is searched below the root, so it is a different view from rootView
            // even though both are ConstraintLayouts.
            id = R.id.top_level_layout;
            ConstraintLayout topLevelLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLevelLayout == null) {
                break missingId;
            }

            return new MinibarItemBinding((ConstraintLayout) rootView, addItem, addItemText, price,
                    productDescription, productImage, productName, stepper, topLevelLayout);
        }
        // The id is turned into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
