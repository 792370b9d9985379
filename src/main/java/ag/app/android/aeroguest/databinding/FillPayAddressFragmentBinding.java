package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.PhoneNumberField;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the address form's views as final, non-null fields. Country and state each have a separate
 * clickable View alongside the edit field, and both are kept.
 */
public final class FillPayAddressFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton button;

  @NonNull
  public final MaterialEditText cityField;

  @NonNull
  public final View countryClickableView;

  @NonNull
  public final MaterialEditText countryField;

  @NonNull
  public final MaterialEditText emailEditText;

  @NonNull
  public final ConstraintLayout emailInformationLayout;

  @NonNull
  public final MaterialEditText firstNameField;

  @NonNull
  public final MaterialEditText lastNameField;

  @NonNull
  public final PhoneNumberField phoneNumberField;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  @NonNull
  public final View stateClickableView;

  @NonNull
  public final MaterialEditText stateField;

  @NonNull
  public final ConstraintLayout stateFieldLayout;

  @NonNull
  public final MaterialEditText streetField;

  @NonNull
  public final MaterialEditText streetNumberField;

  @NonNull
  public final MaterialEditText zipCodeField;

  /**
   * Seventeen positional arguments, eleven of them MaterialEditText or ConstraintLayout; swapping
   * two of the same type compiles and silently binds the wrong view.
   */
  public FillPayAddressFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton button, @NonNull MaterialEditText cityField,
      @NonNull View countryClickableView, @NonNull MaterialEditText countryField,
      @NonNull MaterialEditText emailEditText,
      @NonNull ConstraintLayout emailInformationLayout, @NonNull MaterialEditText firstNameField,
      @NonNull MaterialEditText lastNameField, @NonNull PhoneNumberField phoneNumberField,
      @NonNull ConstraintLayout phoneNumberLayoutComponent,
      @NonNull View stateClickableView, @NonNull MaterialEditText stateField,
      @NonNull ConstraintLayout stateFieldLayout, @NonNull MaterialEditText streetField,
      @NonNull MaterialEditText streetNumberField, @NonNull MaterialEditText zipCodeField) {
    this.rootView = rootView;
    this.button = button;
    this.cityField = cityField;
    this.countryClickableView = countryClickableView;
    this.countryField = countryField;
    this.emailEditText = emailEditText;
    this.emailInformationLayout = emailInformationLayout;
    this.firstNameField = firstNameField;
    this.lastNameField = lastNameField;
    this.phoneNumberField = phoneNumberField;
    // The parameter name differs from the field name. It is the same slot, so callers must still
    // pass the phone-number layout in this position.
    this.phoneNumberLayout = phoneNumberLayoutComponent;
    this.stateClickableView = stateClickableView;
    this.stateField = stateField;
    this.stateFieldLayout = stateFieldLayout;
    this.streetField = streetField;
    this.streetNumberField = streetNumberField;
    this.zipCodeField = zipCodeField;
  }

}
