/*
 * Binds the personal information fragment layout's seventeen child views to final fields under a
 * ConstraintLayout root. The children are nine AGEditText fields, two TextViews, a DateField, an
 * AGGenderSwitch, an AGTitleSwitch, an AgButton, a LinearLayout and a NestedScrollView. Both
 * inflate overloads inflate without attaching and pass the view to bind(), which resolves the IDs
 * in resource-name order and throws a NullPointerException naming the first one absent. The
 * constructor stores whatever it is given, so bind() is what ties each field to a view found under
 * the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGDesignSystem.AGEditText;
import ag.app.android.view.Components.AGGenderSwitch;
import ag.app.android.view.Components.AGTitleSwitch;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.DateField;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalInformationFragmentLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's top view; bind() casts it, so the layout must declare a ConstraintLayout
   * at its top.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addEmailText;

  /**
   * The nine AGEditText fields share a type, so only constructor argument position decides which
   * input lands in which field.
   */
  @NonNull
  public final AGEditText cityField;

  @NonNull
  public final AGEditText countryField;

  /**
   * The date_of_birth_field view must be a DateField; another class fails with ClassCastException
   * at the lookup's assignment, not with the missing-view error.
   */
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
   * The NestedScrollView is bound like any other child; a layout without nested_scroll_view cannot
   * be bound.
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

  /**
   * An AGTitleSwitch found by the titles ID; together with genders, it is one of the two switch
   * views the layout must contain.
   */
  @NonNull
  public final AGTitleSwitch titles;

  @NonNull
  public final AGEditText zipCodeField;

  /**
   * Stores the eighteen arguments as given; nothing checks them, and a misordered call among the
   * AGEditText parameters still compiles.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInformationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // null and false select the three-argument overload, leaving the view without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInformationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the fragment layout's own root rather than parent;
    // parent still supplies layout parameters when given.
    View root = inflater.inflate(R.layout.personal_information_fragment_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInformationFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing ID in it and skips the remaining
    // lookups.
    missingId: {
      id = R.id.add_email_text;
      TextView addEmailText = ViewBindings.findChildViewById(rootView, id);
      if (addEmailText == null) {
        break missingId;
      }

      id = R.id.city_field;
      AGEditText cityField = ViewBindings.findChildViewById(rootView, id);
      if (cityField == null) {
        break missingId;
      }

      id = R.id.country_field;
      AGEditText countryField = ViewBindings.findChildViewById(rootView, id);
      if (countryField == null) {
        break missingId;
      }

      id = R.id.date_of_birth_field;
      DateField dateOfBirthField = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthField == null) {
        break missingId;
      }

      id = R.id.emails_layout;
      LinearLayout emailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailsLayout == null) {
        break missingId;
      }

      id = R.id.first_name_edit_text;
      AGEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      // Example: a layout lacking genders resolves the six IDs before it, then breaks here, and
      // the exception names genders.
      id = R.id.genders;
      AGGenderSwitch genders = ViewBindings.findChildViewById(rootView, id);
      if (genders == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      AGEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.nationality_field;
      AGEditText nationalityField = ViewBindings.findChildViewById(rootView, id);
      if (nationalityField == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.personal_information_title;
      TextView personalInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      AgButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.state_field;
      AGEditText stateField = ViewBindings.findChildViewById(rootView, id);
      if (stateField == null) {
        break missingId;
      }

      id = R.id.street_field;
      AGEditText streetField = ViewBindings.findChildViewById(rootView, id);
      if (streetField == null) {
        break missingId;
      }

      id = R.id.street_number_field;
      AGEditText streetNumberField = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberField == null) {
        break missingId;
      }

      id = R.id.titles;
      AGTitleSwitch titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.zip_code_field;
      AGEditText zipCodeField = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeField == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout; the eighteen arguments must
      // follow the constructor's order.
      return new PersonalInformationFragmentLayoutBinding((ConstraintLayout) rootView, addEmailText,
          cityField, countryField, dateOfBirthField, emailsLayout, firstNameEditText, genders,
          lastNameEditText, nationalityField, nestedScrollView, personalInformationTitle,
          saveButton, stateField, streetField, streetNumberField, titles, zipCodeField);
    }
    // Reached only by a break; Resources converts id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
