package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds a billing address item under a ConstraintLayout root. It has no inflate method, so the
 * caller supplies every view.
 */
public final class PaymentBillingAddressItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView country;

  @NonNull
  public final View dim;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView street;

  @NonNull
  public final TextView streetNumber;

  /**
   * Both street number views are held. Which one gets filled is decided outside this class.
   */
  @NonNull
  public final TextView streetNumberUS;

  @NonNull
  public final TextView zipcode;

  /**
   * Most parameters are TextView, including rootView and button, which are both ConstraintLayout.
   * Keep the declared order, because swaps compile silently.
   */
  public PaymentBillingAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout button, @NonNull TextView buttonText, @NonNull TextView city,
      @NonNull TextView country, @NonNull View dim, @NonNull TextView firstName,
      @NonNull TextView lastName, @NonNull LottieAnimationView loader, @NonNull TextView state,
      @NonNull TextView street, @NonNull TextView streetNumber, @NonNull TextView streetNumberUS,
      @NonNull TextView zipcode) {
    this.rootView = rootView;
    this.button = button;
    this.buttonText = buttonText;
    this.city = city;
    this.country = country;
    this.dim = dim;
    this.firstName = firstName;
    this.lastName = lastName;
    this.loader = loader;
    this.state = state;
    this.street = street;
    this.streetNumber = streetNumber;
    this.streetNumberUS = streetNumberUS;
    this.zipcode = zipcode;
  }
}
