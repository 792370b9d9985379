package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.PhoneNumberField;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the forgot-password screen's views as final, non-null fields set once in the constructor.
 */
public final class ForgotPasswordActivityBinding {
  @NonNull
  public final TextView forgotPasswordTitle;

  @NonNull
  public final AgButton forgotpasswordSubmit;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final PhoneNumberField phoneNumberField;

  @NonNull
  public final TextView phoneNumberLabel;

  /**
   * Three TextView arguments sit at different positions, and swapping any two compiles and shows
   * the wrong text.
   */
  public ForgotPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forgotPasswordTitle, @NonNull AgButton forgotpasswordSubmit,
      @NonNull TextView infoText, @NonNull NavBar navBar,
      @NonNull PhoneNumberField phoneNumberField, @NonNull TextView phoneNumberLabel) {
    this.forgotPasswordTitle = forgotPasswordTitle;
    this.forgotpasswordSubmit = forgotpasswordSubmit;
    this.infoText = infoText;
    this.navBar = navBar;
    this.phoneNumberField = phoneNumberField;
    this.phoneNumberLabel = phoneNumberLabel;
  }

}
