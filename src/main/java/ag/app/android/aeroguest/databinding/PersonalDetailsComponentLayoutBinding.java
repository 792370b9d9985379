package ag.app.android.aeroguest.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the personal details component views. It has no root view field, so the caller supplies
 * every view.
 */
public final class PersonalDetailsComponentLayoutBinding {
  @NonNull
  public final RelativeLayout changeButtonLayout;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView streetAddressText;

  /**
   * Most parameters are TextView. Keep the declared order, because swapped views compile without
   * error.
   */
  public PersonalDetailsComponentLayoutBinding(@NonNull RelativeLayout changeButtonLayout,
      @NonNull TextView stateText, @NonNull TextView cityText, @NonNull TextView countryText,
      @NonNull TextView emailText, @NonNull TextView titleText, @NonNull TextView nameText,
      @NonNull TextView phoneNumberText, @NonNull TextView streetAddressText,
      @NonNull LinearLayout rootLayout) {
    this.changeButtonLayout = changeButtonLayout;
    this.cityText = cityText;
    this.countryText = countryText;
    this.emailText = emailText;
    this.nameText = nameText;
    this.phoneNumberText = phoneNumberText;
    this.streetAddressText = streetAddressText;
  }
}
