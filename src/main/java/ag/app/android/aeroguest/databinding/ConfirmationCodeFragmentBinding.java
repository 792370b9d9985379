package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.SmsConfirmationInput;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of the SMS code screen: code input, phone number text, progress animation and
 * resend text. Callers reach them directly, with no view lookups.
 */
public final class ConfirmationCodeFragmentBinding {
  @NonNull
  public final NavBar appBar;

  @NonNull
  public final SmsConfirmationInput codeLayout;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView sendNewConfirmation;

  @NonNull
  public final TextView signupExplanationText;

  @NonNull
  public final TextView signupHeaderText;

  public ConfirmationCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavBar appBar, @NonNull SmsConfirmationInput codeLayout,
      @NonNull TextView phoneNumber, @NonNull LottieAnimationView progressBar,
      @NonNull TextView sendNewConfirmation, @NonNull TextView signupExplanationText,
      @NonNull TextView signupHeaderText) {
    this.appBar = appBar;
    this.codeLayout = codeLayout;
    this.phoneNumber = phoneNumber;
    this.progressBar = progressBar;
    this.sendNewConfirmation = sendNewConfirmation;
    this.signupExplanationText = signupExplanationText;
    this.signupHeaderText = signupHeaderText;
  }

}
