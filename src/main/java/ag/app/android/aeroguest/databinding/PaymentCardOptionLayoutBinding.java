/*
 * Binds the card option layout's single ImageView under a LinearLayout root. Inflating calls
 * bind(), which throws a NullPointerException naming the icon ID if it is absent. Otherwise it
 * builds the binding through the two-argument constructor, which runs the icon-only constructor
 * and then stores the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentCardOptionLayoutBinding implements ViewBinding {
  /**
   * Assigned only by the two-argument constructor; an instance built with the icon-only one keeps
   * null here, and getRoot() returns that.
   */
  private LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  public PaymentCardOptionLayoutBinding(@NonNull ImageView icon) {
    this.icon = icon;
  }

  public PaymentCardOptionLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon) {
    this(icon);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCardOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the option's own root; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_card_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardOptionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new PaymentCardOptionLayoutBinding((LinearLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
