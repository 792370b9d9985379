/*
 * Binds the payment detail row's description and price TextViews and its ImageView under a
 * ConstraintLayout root. bind() resolves description_text, image and price_text in that order and
 * throws a NullPointerException naming the first missing ID. Otherwise it calls the four-argument
 * constructor, which delegates the three views and then stores the root.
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

/**
 * Holds a payment detail row's two texts and its image. bind() and inflate() also set the root.
 */
public final class PaymentDetailItemBinding implements ViewBinding {
  /**
   * Not final, since it is set after delegation; the three-argument constructor leaves it null.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView priceText;

  /**
   * Stores only the views; descriptionText and priceText share a type, so swapping them still
   * compiles and exchanges the two fields.
   */
  public PaymentDetailItemBinding(@NonNull TextView descriptionText, @NonNull ImageView image,
      @NonNull TextView priceText) {
    this.descriptionText = descriptionText;
    this.image = image;
    this.priceText = priceText;
  }

  public PaymentDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull ImageView image, @NonNull TextView priceText) {
    this(descriptionText, image, priceText);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the row root itself; attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup, so the message names that view and later ones go
    // unchecked.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new PaymentDetailItemBinding((ConstraintLayout) rootView, descriptionText, image,
          priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
