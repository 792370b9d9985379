package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.PasswordField;
import ag.app.android.view.Components.PhoneNumberField;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds the sign-up field views. The constructor takes seven views, but only the password field,
 * phone field, sign-up button and terms checkbox are kept as fields.
 */
public final class SignUpFieldComponentLayoutBinding {
  @NonNull
  public final PasswordField passwordField;

  @NonNull
  public final PhoneNumberField phoneNumberField;

  @NonNull
  public final AgButton signUpButton;

  @NonNull
  public final CheckBox signupAcceptTermsCheckbox;

  public SignUpFieldComponentLayoutBinding(@NonNull TextView rootView,
      @NonNull PasswordField passwordField, @NonNull PhoneNumberField phoneNumberField,
      @NonNull TextView labelText, @NonNull AgButton signUpButton,
      @NonNull CheckBox signupAcceptTermsCheckbox,
      @NonNull TextView textView) {
    this.passwordField = passwordField;
    this.phoneNumberField = phoneNumberField;
    this.signUpButton = signUpButton;
    this.signupAcceptTermsCheckbox = signupAcceptTermsCheckbox;
  }
}
