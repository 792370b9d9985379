package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgTextButton;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the updated terms prompt: title, update text, an accept button, a sign-out text button and
 * a progress bar.
 */
public final class TermsOfServiceFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton acceptTermsOfServiceButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AgTextButton signOutButton;

  @NonNull
  public final TextView termsUpdateInformation;

  @NonNull
  public final TextView termsUpdateTitle;

  public TermsOfServiceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton acceptTermsOfServiceButton, @NonNull ProgressBar progressBar,
      @NonNull AgTextButton signOutButton, @NonNull TextView termsUpdateInformation,
      @NonNull TextView termsUpdateTitle) {
    this.rootView = rootView;
    this.acceptTermsOfServiceButton = acceptTermsOfServiceButton;
    this.progressBar = progressBar;
    this.signOutButton = signOutButton;
    this.termsUpdateInformation = termsUpdateInformation;
    this.termsUpdateTitle = termsUpdateTitle;
  }
}
