/*
 * Resolves the room_service_item layout into ten typed child references plus its ConstraintLayout
 * root. inflate creates the views and defers to bind, which checks the ids one after another and
 * passes all the found views to the constructor in a single call. The first id with no match ends
 * the lookups and is reported by name in a NullPointerException.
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

/**
 * Holds a room-service product row: name, description, price, image, modifications, divider, add
 * button and stepper.
 */
public final class RoomServiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView addItem;

  @NonNull
  public final TextView addItemText;

  @NonNull
  public final TextView chosenModificationsText;

  /**
   * Typed as plain View, so any kind of view carrying material_divider satisfies bind.
   */
  @NonNull
  public final View materialDivider;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  /**
   * Found on its own from the root rather than through productImage, so bind does not check that
   * the image sits inside this card.
   */
  @NonNull
  public final CardView productImageContainer;

  @NonNull
  public final TextView productName;

  @NonNull
  public final AgSingleStepper stepper;

  public RoomServiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView addItem,
      @NonNull TextView addItemText, @NonNull TextView chosenModificationsText,
      @NonNull View materialDivider, @NonNull TextView price, @NonNull TextView productDescription,
      @NonNull ImageView productImage, @NonNull CardView productImageContainer,
      @NonNull TextView productName, @NonNull AgSingleStepper stepper) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.addItemText = addItemText;
    this.chosenModificationsText = chosenModificationsText;
    this.materialDivider = materialDivider;
    this.price = price;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productImageContainer = productImageContainer;
    this.productName = productName;
    this.stepper = stepper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomServiceItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here. Attaching, when asked
    // for, happens on the next line and needs parent to be non-null.
    View root = inflater.inflate(R.layout.room_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in id order from add_item to stepper; a break leaves id at the failing resource
    // for the message below.
    missingId: {
      id = R.id.add_item;
      // When several descendants share add_item, the first one reached by the depth-first search
      // is used. A match that is not a CardView throws ClassCastException on assignment.
      CardView addItem = ViewBindings.findChildViewById(rootView, id);
      if (addItem == null) {
        break missingId;
      }

      id = R.id.add_item_text;
      TextView addItemText = ViewBindings.findChildViewById(rootView, id);
      if (addItemText == null) {
        break missingId;
      }

      id = R.id.chosen_modifications_text;
      TextView chosenModificationsText = ViewBindings.findChildViewById(rootView, id);
      if (chosenModificationsText == null) {
        break missingId;
      }

      id = R.id.material_divider;
      View materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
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

      id = R.id.product_image_container;
      CardView productImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (productImageContainer == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.stepper;
      AgSingleStepper stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; the
      // constructor itself checks nothing.
      return new RoomServiceItemBinding((ConstraintLayout) rootView, addItem, addItemText,
          chosenModificationsText, materialDivider, price, productDescription, productImage,
          productImageContainer, productName, stepper);
    }
    // Example: a row missing only stepper passes the nine earlier checks, so id ends as
    // R.id.stepper and the exception text names the stepper id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
