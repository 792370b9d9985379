package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Holds only the card option icon.
 */
public final class PaymentCardOptionLayoutBinding {
  @NonNull
  public final ImageView icon;

  public PaymentCardOptionLayoutBinding(@NonNull ImageView icon) {
    this.icon = icon;
  }
}
