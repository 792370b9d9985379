/*
 * Binds the payment selector item layout's five child views, two nested ConstraintLayouts, a
 * LinearLayout, an ImageView and a TextView, to final fields under a ConstraintLayout root. Both
 * inflate overloads inflate unattached and call bind(), which resolves the five IDs in order and
 * throws a NullPointerException naming the first absent one.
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

public final class PaymentSelectorItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cardLayout and paymentMethodLayout are both ConstraintLayouts, so only argument order tells
   * them apart in the constructor.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final LinearLayout payMethodSubLayout;

  @NonNull
  public final ConstraintLayout paymentMethodLayout;

  @NonNull
  public final TextView topTextView;

  public PaymentSelectorItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull ImageView nextArrow,
      @NonNull LinearLayout payMethodSubLayout, @NonNull ConstraintLayout paymentMethodLayout,
      @NonNull TextView topTextView) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.nextArrow = nextArrow;
    this.payMethodSubLayout = payMethodSubLayout;
    this.paymentMethodLayout = paymentMethodLayout;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSelectorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // null and false give an unattached view without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSelectorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself; attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_selector_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSelectorItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it at the ID that failed and
    // skips the lookups after it.
    missingId: {
      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.next_arrow;
      ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.pay_method_sub_layout;
      LinearLayout payMethodSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (payMethodSubLayout == null) {
        break missingId;
      }

      id = R.id.payment_method_layout;
      ConstraintLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.top_text_view;
      TextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the first argument is the
      // root, not cardLayout.
      return new PaymentSelectorItemLayoutBinding((ConstraintLayout) rootView, cardLayout,
          nextArrow, payMethodSubLayout, paymentMethodLayout, topTextView);
    }
    // The message uses the full resource name that Resources returns for the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
