package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.CommentItem;
import ag.app.android.view.Components.HotelInformationBlock;
import ag.app.android.view.Components.PaymentAddressItem;
import ag.app.android.view.Components.PaymentSelectorItem;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the views of the payment layout as public final fields, set once in the constructor.
 */
public final class RoomServicePaymentLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PaymentSelectorItem addToBillButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final PaymentAddressItem billingAddressItem;

  /**
   * Both changeButton and editCartButton are typed as TextView, so only the TextView API is
   * reachable through them.
   */
  @NonNull
  public final TextView changeButton;

  @NonNull
  public final CommentItem commentItem;

  @NonNull
  public final TextView editCartButton;

  @NonNull
  public final View fillerView;

  @NonNull
  public final TextView header;

  @NonNull
  public final HotelInformationBlock hotelInformationBlock;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final AgButton payBtn;

  @NonNull
  public final ConstraintLayout payBtnContainer;

  @NonNull
  public final PaymentSelectorItem payNowButton;

  /**
   * Like fillerView, this is a plain View with no subtype API.
   */
  @NonNull
  public final View paymentDetailDivider;

  @NonNull
  public final LinearLayout paymentDetailItemsLayout;

  @NonNull
  public final TextView paymentDetailItemsText;

  /**
   * The payment method section is a CoordinatorLayout, unlike the ConstraintLayout root.
   */
  @NonNull
  public final CoordinatorLayout paymentMethodSection;

  @NonNull
  public final TextView paymentMethodText;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageButton support;

  @NonNull
  public final TextView totalPriceContent;

  @NonNull
  public final TextView vatContent;

  @NonNull
  public final LinearLayout vatLayout;

  @NonNull
  public final TextView whereWhenText;

  /**
   * The argument order must match the declaration. There are two PaymentSelectorItem, two
   * ImageButton, three LinearLayout and eight TextView parameters. Swapping addToBillButton and
   * payNowButton, for example, compiles but wires the two payment choices the wrong way round.
   */
  public RoomServicePaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaymentSelectorItem addToBillButton, @NonNull ImageButton backButton,
      @NonNull PaymentAddressItem billingAddressItem, @NonNull TextView changeButton,
      @NonNull CommentItem commentItem, @NonNull TextView editCartButton,
      @NonNull View fillerView, @NonNull TextView header,
      @NonNull HotelInformationBlock hotelInformationBlock, @NonNull LinearLayout itemsLayout,
      @NonNull AgButton payBtn, @NonNull ConstraintLayout payBtnContainer,
      @NonNull PaymentSelectorItem payNowButton, @NonNull View paymentDetailDivider,
      @NonNull LinearLayout paymentDetailItemsLayout, @NonNull TextView paymentDetailItemsText,
      @NonNull CoordinatorLayout paymentMethodSection, @NonNull TextView paymentMethodText,
      @NonNull ProgressBar progressLoader, @NonNull NestedScrollView scrollView,
      @NonNull ImageButton support, @NonNull TextView totalPriceContent,
      @NonNull TextView vatContent, @NonNull LinearLayout vatLayout,
      @NonNull TextView whereWhenText) {
    this.rootView = rootView;
    this.addToBillButton = addToBillButton;
    this.backButton = backButton;
    this.billingAddressItem = billingAddressItem;
    this.changeButton = changeButton;
    this.commentItem = commentItem;
    this.editCartButton = editCartButton;
    this.fillerView = fillerView;
    this.header = header;
    this.hotelInformationBlock = hotelInformationBlock;
    this.itemsLayout = itemsLayout;
    this.payBtn = payBtn;
    this.payBtnContainer = payBtnContainer;
    this.payNowButton = payNowButton;
    this.paymentDetailDivider = paymentDetailDivider;
    this.paymentDetailItemsLayout = paymentDetailItemsLayout;
    this.paymentDetailItemsText = paymentDetailItemsText;
    this.paymentMethodSection = paymentMethodSection;
    this.paymentMethodText = paymentMethodText;
    this.progressLoader = progressLoader;
    this.scrollView = scrollView;
    this.support = support;
    this.totalPriceContent = totalPriceContent;
    this.vatContent = vatContent;
    this.vatLayout = vatLayout;
    this.whereWhenText = whereWhenText;
  }
}
