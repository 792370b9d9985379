/*
 * Binds the price_rating_layout layout, a ConstraintLayout root holding three ImageViews. inflate
 * creates the tree and calls bind, which finds the three images by ID in order and throws a
 * NullPointerException naming the first one missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Three dollar-sign icons. bind() and inflate() also set the root.
 */
public final class PriceRatingLayoutBinding implements ViewBinding {
  /**
   * Assigned only by the root-taking constructor, which stores it after passing on the three
   * images.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final ImageView dollarSign1;

  @NonNull
  public final ImageView dollarSign2;

  @NonNull
  public final ImageView dollarSign3;

  public PriceRatingLayoutBinding(@NonNull ImageView dollarSign1, @NonNull ImageView dollarSign2,
      @NonNull ImageView dollarSign3) {
    this.dollarSign1 = dollarSign1;
    this.dollarSign2 = dollarSign2;
    this.dollarSign3 = dollarSign3;
  }

  /**
   * Chains to the three-image constructor first, since this(...) must lead, and then sets the
   * root; bind constructs through this form.
   */
  public PriceRatingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dollarSign1, @NonNull ImageView dollarSign2,
      @NonNull ImageView dollarSign3) {
    this(dollarSign1, dollarSign2, dollarSign3);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.price_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceRatingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the code after the block knows which image was absent.
    missingId: {
      id = R.id.dollar_sign_1;
      ImageView dollarSign1 = ViewBindings.findChildViewById(rootView, id);
      if (dollarSign1 == null) {
        break missingId;
      }

      id = R.id.dollar_sign_2;
      ImageView dollarSign2 = ViewBindings.findChildViewById(rootView, id);
      if (dollarSign2 == null) {
        break missingId;
      }

      id = R.id.dollar_sign_3;
      ImageView dollarSign3 = ViewBindings.findChildViewById(rootView, id);
      if (dollarSign3 == null) {
        break missingId;
      }

      return new PriceRatingLayoutBinding((ConstraintLayout) rootView, dollarSign1, dollarSign2,
          dollarSign3);
    }
    // If dollar_sign_2 is missing, dollar_sign_1 is found, the search stops there, dollar_sign_3
    // is never looked up, and the message ends in id/dollar_sign_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
