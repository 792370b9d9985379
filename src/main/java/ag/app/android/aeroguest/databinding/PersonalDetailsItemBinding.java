package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds a personal details item under a ConstraintLayout root. All fifteen fields are non-null.
 */
public final class PersonalDetailsItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final ConstraintLayout personalDetailsButton;

  @NonNull
  public final TextView personalDetailsCity;

  @NonNull
  public final TextView personalDetailsCountry;

  @NonNull
  public final TextView personalDetailsEmail;

  @NonNull
  public final TextView personalDetailsFirstName;

  @NonNull
  public final TextView personalDetailsLastName;

  @NonNull
  public final TextView personalDetailsPhonenumber;

  @NonNull
  public final TextView personalDetailsState;

  @NonNull
  public final TextView personalDetailsStreet;

  @NonNull
  public final TextView personalDetailsStreetNumber;

  /**
   * Both street number views are held. Which one is shown is decided outside this class.
   */
  @NonNull
  public final TextView personalDetailsStreetNumberUS;

  @NonNull
  public final TextView personalDetailsZipcode;

  /**
   * rootView and personalDetailsButton are both ConstraintLayout, and twelve parameters are
   * TextView. The argument order must match exactly, since swaps compile silently.
   */
  public PersonalDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonText, @NonNull LottieAnimationView loader,
      @NonNull ConstraintLayout personalDetailsButton, @NonNull TextView personalDetailsCity,
      @NonNull TextView personalDetailsCountry, @NonNull TextView personalDetailsEmail,
      @NonNull TextView personalDetailsFirstName, @NonNull TextView personalDetailsLastName,
      @NonNull TextView personalDetailsPhonenumber, @NonNull TextView personalDetailsState,
      @NonNull TextView personalDetailsStreet, @NonNull TextView personalDetailsStreetNumber,
      @NonNull TextView personalDetailsStreetNumberUS, @NonNull TextView personalDetailsZipcode) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.loader = loader;
    this.personalDetailsButton = personalDetailsButton;
    this.personalDetailsCity = personalDetailsCity;
    this.personalDetailsCountry = personalDetailsCountry;
    this.personalDetailsEmail = personalDetailsEmail;
    this.personalDetailsFirstName = personalDetailsFirstName;
    this.personalDetailsLastName = personalDetailsLastName;
    this.personalDetailsPhonenumber = personalDetailsPhonenumber;
    this.personalDetailsState = personalDetailsState;
    this.personalDetailsStreet = personalDetailsStreet;
    this.personalDetailsStreetNumber = personalDetailsStreetNumber;
    this.personalDetailsStreetNumberUS = personalDetailsStreetNumberUS;
    this.personalDetailsZipcode = personalDetailsZipcode;
  }
}
