package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.CheckInOutText;
import ag.app.android.view.Components.CreditCardAuthorizationInformationItem;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the payment summary views. It has no root view field, so the caller that owns the layout
 * supplies each view.
 */
public final class PaymentLayoutBinding {
  @NonNull
  public final TextView bookingSummaryText;

  @NonNull
  public final AGDivider cardBottomDivider;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final AGDivider cardTopDivider;

  @NonNull
  public final AGDivider checkInDivider;

  @NonNull
  public final CheckInOutText checkinCheckout;

  @NonNull
  public final AGDivider creditCardAuthDivider;

  @NonNull
  public final CreditCardAuthorizationInformationItem creditCardAuthItem;

  @NonNull
  public final AGDivider paymentDetailItemsDivider;

  @NonNull
  public final LinearLayout paymentDetailItemsLayout;

  @NonNull
  public final LinearLayout paymentsLayout;

  @NonNull
  public final LinearLayout totalPriceContainer;

  @NonNull
  public final TextView totalPriceContent;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView vatContent;

  @NonNull
  public final LinearLayout vatLayout;

  /**
   * The parameters follow alphabetical ID order and include several AGDivider, LinearLayout and
   * TextView runs. Passing two views of the same type in the wrong slots still compiles and binds
   * the wrong view, so match the declared order exactly.
   */
  public PaymentLayoutBinding(@NonNull TextView bookingSummaryText,
      @NonNull AGDivider cardBottomDivider, @NonNull ConstraintLayout cardLayout,
      @NonNull AGDivider cardTopDivider, @NonNull AGDivider checkInDivider,
      @NonNull CheckInOutText checkinCheckout, @NonNull AGDivider creditCardAuthDivider,
      @NonNull CreditCardAuthorizationInformationItem creditCardAuthItem,
      @NonNull AGDivider paymentDetailItemsDivider,
      @NonNull LinearLayout paymentDetailItemsLayout,
      @NonNull TextView paymentDetailItemsTitle, @NonNull LinearLayout paymentsLayout,
      @NonNull LinearLayout totalPriceContainer, @NonNull TextView totalPriceContent,
      @NonNull TextView totalPriceText, @NonNull TextView vatContent,
      @NonNull LinearLayout vatLayout, @NonNull TextView vatText) {
    this.bookingSummaryText = bookingSummaryText;
    this.cardBottomDivider = cardBottomDivider;
    this.cardLayout = cardLayout;
    this.cardTopDivider = cardTopDivider;
    this.checkInDivider = checkInDivider;
    this.checkinCheckout = checkinCheckout;
    this.creditCardAuthDivider = creditCardAuthDivider;
    this.creditCardAuthItem = creditCardAuthItem;
    this.paymentDetailItemsDivider = paymentDetailItemsDivider;
    this.paymentDetailItemsLayout = paymentDetailItemsLayout;
    this.paymentsLayout = paymentsLayout;
    this.totalPriceContainer = totalPriceContainer;
    this.totalPriceContent = totalPriceContent;
    this.totalPriceText = totalPriceText;
    this.vatContent = vatContent;
    this.vatLayout = vatLayout;
  }
}
