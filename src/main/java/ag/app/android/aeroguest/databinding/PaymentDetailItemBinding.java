package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds a payment detail row's two texts and its image. It has no root view.
 */
public final class PaymentDetailItemBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView priceText;

  public PaymentDetailItemBinding(@NonNull TextView descriptionText, @NonNull ImageView image,
      @NonNull TextView priceText) {
    this.descriptionText = descriptionText;
    this.image = image;
    this.priceText = priceText;
  }
}
