package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.ReceiptLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ReceiptFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton continueBtn;

  @NonNull
  public final ReceiptLayout receiptComponentLayout;

  /**
   * continueBtn and receiptComponentLayout have different types, so swapping those two arguments
   * fails to compile.
   */
  public ReceiptFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton continueBtn, @NonNull ReceiptLayout receiptComponentLayout) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.receiptComponentLayout = receiptComponentLayout;
  }
}
