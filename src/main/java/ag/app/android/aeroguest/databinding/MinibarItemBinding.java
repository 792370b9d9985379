package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgSingleStepper;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One product row holds the name, description, price and image. It also has an add-item card with
 * its label and a single stepper. topLevelLayout is the row's container.
 */
public final class MinibarItemBinding {
    public final CardView addItem;
    public final TextView addItemText;
    public final TextView price;
    public final TextView productDescription;
    public final ImageView productImage;
    public final TextView productName;
    public final AgSingleStepper stepper;
    public final ConstraintLayout topLevelLayout;

    /**
     * All eight arguments are required non-null. Each is stored once and never reassigned.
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
}
