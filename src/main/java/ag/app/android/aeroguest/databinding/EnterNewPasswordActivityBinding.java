package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.PasswordField;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Both password fields are stored separately, so any comparison of the two entries reads them from
 * here.
 */
public final class EnterNewPasswordActivityBinding {
  @NonNull
  public final NavBar appBar;

  @NonNull
  public final PasswordField confirmPasswordField;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final AgButton newPasswordSubmitButton;

  @NonNull
  public final TextView newPasswordTitle;

  @NonNull
  public final PasswordField passwordField;

  /**
   * Both PasswordFields and both TextViews share types, so swapping either pair compiles and
   * silently mislabels the field.
   */
  public EnterNewPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavBar appBar, @NonNull PasswordField confirmPasswordField,
      @NonNull TextView infoText, @NonNull AgButton newPasswordSubmitButton,
      @NonNull TextView newPasswordTitle, @NonNull PasswordField passwordField) {
    this.appBar = appBar;
    this.confirmPasswordField = confirmPasswordField;
    this.infoText = infoText;
    this.newPasswordSubmitButton = newPasswordSubmitButton;
    this.newPasswordTitle = newPasswordTitle;
    this.passwordField = passwordField;
  }

}
