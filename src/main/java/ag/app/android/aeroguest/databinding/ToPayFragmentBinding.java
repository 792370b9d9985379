package ag.app.android.aeroguest.databinding;

import ag.app.android.view.BookAStay.SecureCheckOut.BookingPaymentLayout;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.HotelInformationBlock;
import ag.app.android.view.Components.PaymentAddressItem;
import ag.app.android.view.Components.PaymentLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Binds the payment screen's views under a ConstraintLayout root; every reference is final and
 * required non-null.
 */
public final class ToPayFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BookingPaymentLayout bookAStayLayout;

  @NonNull
  public final HotelInformationBlock informationLayout;

  @NonNull
  public final AgButton payBtn;

  @NonNull
  public final NestedScrollView payFragmentScrollview;

  @NonNull
  public final PaymentAddressItem paymentAddress;

  @NonNull
  public final PaymentLayout paymentComponentLayout;

  /**
   * Every parameter after rootView has a distinct type, so a misordered call fails to compile
   * instead of binding the wrong view.
   */
  public ToPayFragmentBinding(@NonNull ConstraintLayout rootView,
                              @NonNull BookingPaymentLayout bookAStayLayout,
                              @NonNull HotelInformationBlock informationLayout, @NonNull AgButton payBtn,
                              @NonNull NestedScrollView payFragmentScrollview,
                              @NonNull PaymentAddressItem paymentAddress,
                              @NonNull PaymentLayout paymentComponentLayout) {
    this.rootView = rootView;
    this.bookAStayLayout = bookAStayLayout;
    this.informationLayout = informationLayout;
    this.payBtn = payBtn;
    this.payFragmentScrollview = payFragmentScrollview;
    this.paymentAddress = paymentAddress;
    this.paymentComponentLayout = paymentComponentLayout;
  }

}
