package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Three dollar-sign icons. No root view is stored.
 */
public final class PriceRatingLayoutBinding {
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
}
