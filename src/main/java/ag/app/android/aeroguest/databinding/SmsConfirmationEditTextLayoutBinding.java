package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.SmsEditText;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binds the SMS code input. Six underscore views are passed in, but only the first is kept with
 * the input field.
 */
public final class SmsConfirmationEditTextLayoutBinding {
  @NonNull
  public final SmsEditText input;

  @NonNull
  public final View number1Underscore;

  public SmsConfirmationEditTextLayoutBinding(
      @NonNull SmsEditText input, @NonNull View number1Underscore,
      @NonNull View number2Underscore, @NonNull View number3Underscore,
      @NonNull View number4Underscore, @NonNull View number5Underscore,
      @NonNull View number6Underscore) {
    this.input = input;
    this.number1Underscore = number1Underscore;
  }
}
