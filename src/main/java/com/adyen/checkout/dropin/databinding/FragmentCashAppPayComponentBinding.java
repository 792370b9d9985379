/*
 * Holds typed, non-null references to the Cash App Pay drop-in fragment's views, filled once
 * through the constructor, so callers reach the header, pay button, Cash App Pay view and both
 * containers as fields.
 */
package com.adyen.checkout.dropin.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.cash.paykit.core.ui.CashAppPayLightButton;

import com.adyen.checkout.cashapppay.CashAppPayView;

public final class FragmentCashAppPayComponentBinding {
  @NonNull
  public final CashAppPayView cashAppPayView;

  @NonNull
  public final NestedScrollView containerComponent;

  @NonNull
  public final ConstraintLayout containerPaymentInProgress;

  @NonNull
  public final TextView header;

  @NonNull
  public final CashAppPayLightButton payButton;

  /**
   * The root LinearLayout is accepted but not kept; only the five child views are stored, and the
   * final fields cannot be reassigned afterwards.
   */
  public FragmentCashAppPayComponentBinding(@NonNull LinearLayout rootView,
      @NonNull CashAppPayView cashAppPayView, @NonNull NestedScrollView containerComponent,
      @NonNull ConstraintLayout containerPaymentInProgress, @NonNull TextView header,
      @NonNull CashAppPayLightButton payButton) {
    this.cashAppPayView = cashAppPayView;
    this.containerComponent = containerComponent;
    this.containerPaymentInProgress = containerPaymentInProgress;
    this.header = header;
    this.payButton = payButton;
  }

}
