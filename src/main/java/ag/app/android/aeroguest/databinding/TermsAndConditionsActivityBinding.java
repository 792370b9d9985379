package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the terms and conditions activity: app bar, loading indicator and terms text. The root is
 * not kept.
 */
public final class TermsAndConditionsActivityBinding {
  @NonNull
  public final NavBar appBar;

  @NonNull
  public final ProgressBar nameProgressbar;

  @NonNull
  public final TextView termsAndConditionsText;

  public TermsAndConditionsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavBar appBar, @NonNull ProgressBar nameProgressbar,
      @NonNull TextView termsAndConditionsText) {
    this.appBar = appBar;
    this.nameProgressbar = nameProgressbar;
    this.termsAndConditionsText = termsAndConditionsText;
  }
}
