package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGTextView;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Holds the passport component views. It has no root view and no inflate method, so the caller
 * must find and pass in each view. All eleven fields are non-null per their annotations.
 */
public final class PassportComponentBinding {
  @NonNull
  public final AGTextView countryCodeField;

  @NonNull
  public final AGTextView dateOfBirthField;

  @NonNull
  public final AGTextView dateOfExpiryField;

  @NonNull
  public final AGTextView givenNameField;

  @NonNull
  public final AGTextView mrz;

  @NonNull
  public final AGTextView nationalityField;

  @NonNull
  public final ImageView passportImage;

  @NonNull
  public final AGTextView passportNoField;

  @NonNull
  public final AGTextView sexField;

  @NonNull
  public final AGTextView surnameField;

  @NonNull
  public final AGTextView typeField;

  /**
   * Ten of the eleven parameters are AGTextView. Passing them in the wrong order still compiles,
   * so the declared order must be followed.
   */
  public PassportComponentBinding(@NonNull AGTextView countryCodeField,
      @NonNull AGTextView dateOfBirthField, @NonNull AGTextView dateOfExpiryField,
      @NonNull AGTextView givenNameField, @NonNull AGTextView mrz,
      @NonNull AGTextView nationalityField, @NonNull ImageView passportImage,
      @NonNull AGTextView passportNoField, @NonNull AGTextView sexField,
      @NonNull AGTextView surnameField, @NonNull AGTextView typeField) {
    this.countryCodeField = countryCodeField;
    this.dateOfBirthField = dateOfBirthField;
    this.dateOfExpiryField = dateOfExpiryField;
    this.givenNameField = givenNameField;
    this.mrz = mrz;
    this.nationalityField = nationalityField;
    this.passportImage = passportImage;
    this.passportNoField = passportNoField;
    this.sexField = sexField;
    this.surnameField = surnameField;
    this.typeField = typeField;
  }
}
