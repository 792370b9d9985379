package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds one card row: icon, number, text and fee texts, a check mark image, a trash-can area and a
 * divider. The views come in already built, and the binding only stores them.
 */
public final class CreditCardBinding {
  @NonNull
  public final TextView cardFee;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final ImageView checkMarkImage;

  @NonNull
  public final LinearLayout creditCard;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout trashCan;

  public CreditCardBinding(@NonNull TextView cardFee, @NonNull ImageView cardIcon,
      @NonNull TextView cardNumber, @NonNull TextView cardText, @NonNull ImageView checkMarkImage,
      @NonNull LinearLayout creditCard, @NonNull View divider, @NonNull LinearLayout trashCan) {
    this.cardFee = cardFee;
    this.cardIcon = cardIcon;
    this.cardNumber = cardNumber;
    this.cardText = cardText;
    this.checkMarkImage = checkMarkImage;
    this.creditCard = creditCard;
    this.divider = divider;
    this.trashCan = trashCan;
  }

}
