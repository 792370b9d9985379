package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the terms dialog: the terms text, a loading indicator and a close button.
 */
public final class TermsFragmentLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton closeButton;

  @NonNull
  public final ProgressBar nameProgressbar;

  @NonNull
  public final TextView termsAndConditionsText;

  public TermsFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton closeButton, @NonNull ProgressBar nameProgressbar,
      @NonNull TextView termsAndConditionsText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.nameProgressbar = nameProgressbar;
    this.termsAndConditionsText = termsAndConditionsText;
  }
}
