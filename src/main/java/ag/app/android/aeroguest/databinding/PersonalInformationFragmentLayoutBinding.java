package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGDesignSystem.AGEditText;
import ag.app.android.view.Components.AGGenderSwitch;
import ag.app.android.view.Components.AGTitleSwitch;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.DateField;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the personal information form under a ConstraintLayout root. All eighteen fields are
 * non-null once built.
 */
public final class PersonalInformationFragmentLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addEmailText;

  @NonNull
  public final AGEditText cityField;

  @NonNull
  public final AGEditText countryField;

  @NonNull
  public final DateField dateOfBirthField;

  @NonNull
  public final LinearLayout emailsLayout;

  @NonNull
  public final AGEditText firstNameEditText;

  @NonNull
  public final AGGenderSwitch genders;

  @NonNull
  public final AGEditText lastNameEditText;

  @NonNull
  public final AGEditText nationalityField;

  /**
   * The form fields sit inside this scroll view, so it is kept for callers that need to scroll it.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView personalInformationTitle;

  @NonNull
  public final AgButton saveButton;

  @NonNull
  public final AGEditText stateField;

  @NonNull
  public final AGEditText streetField;

  @NonNull
  public final AGEditText streetNumberField;

  @NonNull
  public final AGTitleSwitch titles;

  @NonNull
  public final AGEditText zipCodeField;

  /**
   * Ten parameters are AGEditText in alphabetical ID order. Passing two fields in each other's
   * slots still compiles and wires input to the wrong field, so follow the declared order.
   */
  public PersonalInformationFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addEmailText, @NonNull AGEditText cityField,
      @NonNull AGEditText countryField, @NonNull DateField dateOfBirthField,
      @NonNull LinearLayout emailsLayout, @NonNull AGEditText firstNameEditText,
      @NonNull AGGenderSwitch genders, @NonNull AGEditText lastNameEditText,
      @NonNull AGEditText nationalityField, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView personalInformationTitle, @NonNull AgButton saveButton,
      @NonNull AGEditText stateField, @NonNull AGEditText streetField,
      @NonNull AGEditText streetNumberField, @NonNull AGTitleSwitch titles,
      @NonNull AGEditText zipCodeField) {
    this.rootView = rootView;
    this.addEmailText = addEmailText;
    this.cityField = cityField;
    this.countryField = countryField;
    this.dateOfBirthField = dateOfBirthField;
    this.emailsLayout = emailsLayout;
    this.firstNameEditText = firstNameEditText;
    this.genders = genders;
    this.lastNameEditText = lastNameEditText;
    this.nationalityField = nationalityField;
    this.nestedScrollView = nestedScrollView;
    this.personalInformationTitle = personalInformationTitle;
    this.saveButton = saveButton;
    this.stateField = stateField;
    this.streetField = streetField;
    this.streetNumberField = streetNumberField;
    this.titles = titles;
    this.zipCodeField = zipCodeField;
  }
}
