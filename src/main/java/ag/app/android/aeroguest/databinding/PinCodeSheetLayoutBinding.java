package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the pin code sheet's root and six child views.
 */
public final class PinCodeSheetLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView keyHeaderText;

  @NonNull
  public final TextView keyMainText;

  @NonNull
  public final TextView pinCode;

  @NonNull
  public final ConstraintLayout pinCodeContainer;

  @NonNull
  public final ConstraintLayout pinCodeImageContainer;

  @NonNull
  public final NavBar sheetNavBar;

  /**
   * Values are stored as passed, with no null checks. Three TextView parameters sit side by side,
   * so swapping any two still compiles.
   */
  public PinCodeSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyHeaderText, @NonNull TextView keyMainText, @NonNull TextView pinCode,
      @NonNull ConstraintLayout pinCodeContainer,
      @NonNull ConstraintLayout pinCodeImageContainer, @NonNull NavBar sheetNavBar) {
    this.rootView = rootView;
    this.keyHeaderText = keyHeaderText;
    this.keyMainText = keyMainText;
    this.pinCode = pinCode;
    this.pinCodeContainer = pinCodeContainer;
    this.pinCodeImageContainer = pinCodeImageContainer;
    this.sheetNavBar = sheetNavBar;
  }
}
