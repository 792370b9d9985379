package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a payment selector row. rootView, cardLayout and paymentMethodLayout are all
 * ConstraintLayout.
 */
public final class PaymentSelectorItemLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  /**
   * Three ConstraintLayout parameters share a type. Passing them in the wrong order still
   * compiles.
   */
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
}
