/*
 * Binds the pay address form under a ConstraintLayout root. It holds name, street, street number,
 * zip, city, state and country fields, an e-mail field with its layout and a phone number field
 * with its layout. It also holds two plain views with ids country_clickable_view and
 * state_clickable_view, plus a button. inflate builds the tree and passes the root to bind, which
 * checks sixteen ids in the alphabetical order of their names and constructs the binding only if
 * every one is found; otherwise it throws a NullPointerException naming the first absent id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.PhoneNumberField;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FillPayAddressFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton button;

  @NonNull
  public final MaterialEditText cityField;

  /**
   * Declared as plain View, so any widget class with id country_clickable_view is accepted; it is
   * a separate view from countryField.
   */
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

  /**
   * Filled from the view with id phone_number_layout; the constructor calls that parameter
   * phoneNumberLayoutComponent.
   */
  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  /**
   * Like countryClickableView, a plain View kept apart from stateField.
   */
  @NonNull
  public final View stateClickableView;

  @NonNull
  public final MaterialEditText stateField;

  /**
   * A ConstraintLayout container, bound apart from stateField so each can be reached on its own.
   */
  @NonNull
  public final ConstraintLayout stateFieldLayout;

  @NonNull
  public final MaterialEditText streetField;

  @NonNull
  public final MaterialEditText streetNumberField;

  @NonNull
  public final MaterialEditText zipCodeField;

  /**
   * Only assigns. Nine parameters are MaterialEditText and three are ConstraintLayout containers
   * besides the root, so they are matched purely by position. bind's final call must keep this
   * order, or cityField could end up holding the zip code view while everything still compiles.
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
    this.phoneNumberLayout = phoneNumberLayoutComponent;
    this.stateClickableView = stateClickableView;
    this.stateField = stateField;
    this.stateFieldLayout = stateFieldLayout;
    this.streetField = streetField;
    this.streetNumberField = streetNumberField;
    this.zipCodeField = zipCodeField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillPayAddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillPayAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attach stays false so bind receives the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.fill_pay_address_fragment, parent, false);
    // parent must be non-null when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillPayAddressFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The ids below are tried in alphabetical order, and the first absent one breaks out of the
    // block with id still set to it.
    missingId: {
      id = R.id.button;
      AgButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.city_field;
      MaterialEditText cityField = ViewBindings.findChildViewById(rootView, id);
      if (cityField == null) {
        break missingId;
      }

      id = R.id.country_clickable_view;
      View countryClickableView = ViewBindings.findChildViewById(rootView, id);
      if (countryClickableView == null) {
        break missingId;
      }

      id = R.id.country_field;
      MaterialEditText countryField = ViewBindings.findChildViewById(rootView, id);
      if (countryField == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      MaterialEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_information_layout;
      ConstraintLayout emailInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInformationLayout == null) {
        break missingId;
      }

      id = R.id.first_name_field;
      MaterialEditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.last_name_field;
      MaterialEditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.phone_number_field;
      PhoneNumberField phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      // The view found here becomes the phoneNumberLayout field.
      ConstraintLayout phoneNumberLayoutComponent = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayoutComponent == null) {
        break missingId;
      }

      id = R.id.state_clickable_view;
      View stateClickableView = ViewBindings.findChildViewById(rootView, id);
      if (stateClickableView == null) {
        break missingId;
      }

      id = R.id.state_field;
      MaterialEditText stateField = ViewBindings.findChildViewById(rootView, id);
      if (stateField == null) {
        break missingId;
      }

      id = R.id.state_field_layout;
      ConstraintLayout stateFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateFieldLayout == null) {
        break missingId;
      }

      id = R.id.street_field;
      MaterialEditText streetField = ViewBindings.findChildViewById(rootView, id);
      if (streetField == null) {
        break missingId;
      }

      id = R.id.street_number_field;
      MaterialEditText streetNumberField = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberField == null) {
        break missingId;
      }

      id = R.id.zip_code_field;
      MaterialEditText zipCodeField = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeField == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, the root type this binding requires.
      return new FillPayAddressFragmentBinding((ConstraintLayout) rootView, button, cityField,
          countryClickableView, countryField, emailEditText, emailInformationLayout, firstNameField,
          lastNameField, phoneNumberField, phoneNumberLayoutComponent, stateClickableView,
          stateField, stateFieldLayout, streetField, streetNumberField, zipCodeField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: with both state_field and zip_code_field missing, the message names
    // state_field, because bind stops at the first absent id and zip_code_field is checked last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
