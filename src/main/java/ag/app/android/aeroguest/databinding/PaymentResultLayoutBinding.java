package ag.app.android.aeroguest.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the payment result spinner under a ConstraintLayout root.
 */
public final class PaymentResultLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar paymentResultSpinner;

  public PaymentResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar paymentResultSpinner) {
    this.rootView = rootView;
    this.paymentResultSpinner = paymentResultSpinner;
  }
}
