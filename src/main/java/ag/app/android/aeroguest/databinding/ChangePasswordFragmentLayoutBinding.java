package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgTextButton;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds typed references to the change-password title, its description and the reset-password text
 * button. Each must be non-null.
 */
public final class ChangePasswordFragmentLayoutBinding {
  @NonNull
  public final TextView changePasswordDescription;

  @NonNull
  public final TextView changePasswordTitle;

  @NonNull
  public final AgTextButton resetPasswordText;

  public ChangePasswordFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePasswordDescription, @NonNull TextView changePasswordTitle,
      @NonNull AgTextButton resetPasswordText) {
    this.changePasswordDescription = changePasswordDescription;
    this.changePasswordTitle = changePasswordTitle;
    this.resetPasswordText = resetPasswordText;
  }
}
