/*
 * Binds the profile_information_form_fill layout, a ConstraintLayout root holding a long form. The
 * form has name fields, title and gender bubble selectors, a date of birth field, contact and
 * phone fields, address, company and identity document parts, and headers, containers, spacers and
 * dividers. inflate builds the tree and calls bind, which looks up each child by ID in the same
 * sequence as the constructor parameters. It passes all sixty-five children and the root to the
 * root-taking constructor, which chains to the child-only one and then stores the root. The four
 * AGDivider lookups have no null check, so those fields may be null; any other missing child stops
 * bind with a NullPointerException naming its ID.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.DateField;
import ag.app.android.view.Components.IdentityDocumentComponent;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.PhoneNumberField;
import ag.app.android.view.Components.SortAndFilter.SelectableBubbleItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the profile form's child views. bind() and inflate() also set the root. Fields and constructor parameters
 * both run in alphabetical order.
 */
public final class ProfileInformationFormFillBinding implements ViewBinding {
  /**
   * Set only by the root-taking constructor, after the sixty-five child fields have been stored by
   * the constructor it chains to; bind and inflate construct through that path.
   */
  private ConstraintLayout rootView;

  @Nullable
  public final AGDivider addressInfoDivider;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final MaterialEditText cityField;

  @NonNull
  public final MaterialEditText companyCityField;

  @NonNull
  public final ConstraintLayout companyCityInformationLayout;

  /**
   * Typed as plain View, like the other five *ClickableView fields, so the layout may put any view
   * class at this ID; bind applies no narrower cast.
   */
  @NonNull
  public final View companyCountryClickableView;

  @NonNull
  public final ConstraintLayout companyCountryContainer;

  @NonNull
  public final MaterialEditText companyCountryField;

  @NonNull
  public final MaterialEditText companyCvrField;

  /**
   * Optional like the other three AGDivider fields: null when the inflated layout has no view with
   * this ID.
   */
  @Nullable
  public final AGDivider companyInfoDivider;

  /**
   * The only LinearLayout among the children; the other grouping children are ConstraintLayouts.
   */
  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final MaterialEditText companyNameField;

  @NonNull
  public final View companyStateClickableView;

  @NonNull
  public final ConstraintLayout companyStateContainer;

  @NonNull
  public final MaterialEditText companyStateField;

  @NonNull
  public final ConstraintLayout companyStreetInformationLayout;

  @NonNull
  public final MaterialEditText companyStreetNameField;

  @NonNull
  public final MaterialEditText companyStreetNumberField;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final MaterialEditText companyZipField;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final View countryClickableView;

  @NonNull
  public final MaterialEditText countryField;

  @NonNull
  public final ConstraintLayout countryInformationLayout;

  /**
   * DateField is an app component type; bind's lookup is typed to it, so another view class at
   * date_of_birth_field throws ClassCastException.
   */
  @NonNull
  public final DateField dateOfBirthField;

  @NonNull
  public final MaterialEditText emailField;

  /**
   * One of seven SelectableBubbleItem fields, along with male, nonBinary, mr, mrs, ms and mx;
   * because they share a type, swapping two in a constructor call compiles without error.
   */
  @NonNull
  public final SelectableBubbleItem femaleSelectable;

  @NonNull
  public final MaterialEditText firstNameField;

  @NonNull
  public final TextView genderHeader;

  @NonNull
  public final ConstraintLayout genderInformationLayout;

  /**
   * IdentityDocumentComponent is an app component type and is required, like every child that is
   * not a divider.
   */
  @NonNull
  public final IdentityDocumentComponent identityComponent;

  /**
   * Third optional divider; its lookup in bind has no null check.
   */
  @Nullable
  public final AGDivider identityDocumentDivider;

  @NonNull
  public final TextView informationTitle;

  @NonNull
  public final MaterialEditText lastNameField;

  @NonNull
  public final SelectableBubbleItem maleSelectable;

  @NonNull
  public final SelectableBubbleItem mrSelectable;

  @NonNull
  public final SelectableBubbleItem mrsSelectable;

  @NonNull
  public final SelectableBubbleItem msSelectable;

  @NonNull
  public final SelectableBubbleItem mxSelectable;

  @NonNull
  public final ConstraintLayout nameInformationLayout;

  /**
   * Space here is androidx.legacy.widget.Space, not android.widget.Space, so the layout must use
   * that class at name_space or the lookup's cast fails.
   */
  @NonNull
  public final Space nameSpace;

  @NonNull
  public final View nationalityClickableView;

  @NonNull
  public final ConstraintLayout nationalityContainer;

  @NonNull
  public final MaterialEditText nationalityField;

  @NonNull
  public final SelectableBubbleItem nonBinarySelectable;

  /**
   * Fourth optional divider, null when the layout lacks it.
   */
  @Nullable
  public final AGDivider personalInfoDivider;

  /**
   * Plain View, so its class in the layout is not constrained; only its presence is checked.
   */
  @NonNull
  public final View phoneNumberBlockingView;

  /**
   * PhoneNumberField is an app component type; a different class at phone_number_field throws
   * ClassCastException in bind.
   */
  @NonNull
  public final PhoneNumberField phoneNumberField;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  /**
   * A ConstraintLayout child distinct from the root, found by its own ID and required like the
   * other children that are not dividers.
   */
  @NonNull
  public final ConstraintLayout profileFormLayout;

  @NonNull
  public final View purposeClickableView;

  @NonNull
  public final ConstraintLayout purposeContainer;

  @NonNull
  public final MaterialEditText purposeOfStay;

  @NonNull
  public final View stateClickableView;

  @NonNull
  public final MaterialEditText stateField;

  @NonNull
  public final ConstraintLayout stateFieldContainer;

  /**
   * Also androidx.legacy.widget.Space, with the same class requirement as nameSpace.
   */
  @NonNull
  public final Space stateSpace;

  @NonNull
  public final MaterialEditText streetField;

  @NonNull
  public final ConstraintLayout streetInformationLayout;

  @NonNull
  public final MaterialEditText streetNumberField;

  @NonNull
  public final TextView titleHeader;

  @NonNull
  public final ConstraintLayout titleInformationLayout;

  @NonNull
  public final MaterialEditText zipCodeField;

  @NonNull
  public final ConstraintLayout zipInformationLayout;

  /**
   * Child-only constructor: stores each argument in the field of the same name and does not assign
   * rootView. Many parameters share a type (MaterialEditText, ConstraintLayout, View,
   * SelectableBubbleItem), so the compiler cannot catch two swapped arguments of the same type,
   * and callers must follow this order exactly.
   */
  public ProfileInformationFormFillBinding(@Nullable AGDivider addressInfoDivider,
      @NonNull TextView addressTitle, @NonNull MaterialEditText cityField,
      @NonNull MaterialEditText companyCityField,
      @NonNull ConstraintLayout companyCityInformationLayout,
      @NonNull View companyCountryClickableView,
      @NonNull ConstraintLayout companyCountryContainer,
      @NonNull MaterialEditText companyCountryField, @NonNull MaterialEditText companyCvrField,
      @Nullable AGDivider companyInfoDivider, @NonNull LinearLayout companyLayout,
      @NonNull MaterialEditText companyNameField, @NonNull View companyStateClickableView,
      @NonNull ConstraintLayout companyStateContainer,
      @NonNull MaterialEditText companyStateField,
      @NonNull ConstraintLayout companyStreetInformationLayout,
      @NonNull MaterialEditText companyStreetNameField,
      @NonNull MaterialEditText companyStreetNumberField, @NonNull TextView companyTitle,
      @NonNull MaterialEditText companyZipField, @NonNull TextView contactTitle,
      @NonNull View countryClickableView, @NonNull MaterialEditText countryField,
      @NonNull ConstraintLayout countryInformationLayout,
      @NonNull DateField dateOfBirthField, @NonNull MaterialEditText emailField,
      @NonNull SelectableBubbleItem femaleSelectable,
      @NonNull MaterialEditText firstNameField, @NonNull TextView genderHeader,
      @NonNull ConstraintLayout genderInformationLayout,
      @NonNull IdentityDocumentComponent identityComponent,
      @Nullable AGDivider identityDocumentDivider, @NonNull TextView informationTitle,
      @NonNull MaterialEditText lastNameField, @NonNull SelectableBubbleItem maleSelectable,
      @NonNull SelectableBubbleItem mrSelectable, @NonNull SelectableBubbleItem mrsSelectable,
      @NonNull SelectableBubbleItem msSelectable, @NonNull SelectableBubbleItem mxSelectable,
      @NonNull ConstraintLayout nameInformationLayout, @NonNull Space nameSpace,
      @NonNull View nationalityClickableView, @NonNull ConstraintLayout nationalityContainer,
      @NonNull MaterialEditText nationalityField,
      @NonNull SelectableBubbleItem nonBinarySelectable,
      @Nullable AGDivider personalInfoDivider, @NonNull View phoneNumberBlockingView,
      @NonNull PhoneNumberField phoneNumberField, @NonNull TextView phoneNumberLabel,
      @NonNull ConstraintLayout phoneNumberLayout,
      @NonNull ConstraintLayout profileFormLayout, @NonNull View purposeClickableView,
      @NonNull ConstraintLayout purposeContainer, @NonNull MaterialEditText purposeOfStay,
      @NonNull View stateClickableView, @NonNull MaterialEditText stateField,
      @NonNull ConstraintLayout stateFieldContainer, @NonNull Space stateSpace,
      @NonNull MaterialEditText streetField,
      @NonNull ConstraintLayout streetInformationLayout,
      @NonNull MaterialEditText streetNumberField, @NonNull TextView titleHeader,
      @NonNull ConstraintLayout titleInformationLayout,
      @NonNull MaterialEditText zipCodeField, @NonNull ConstraintLayout zipInformationLayout) {
    this.addressInfoDivider = addressInfoDivider;
    this.addressTitle = addressTitle;
    this.cityField = cityField;
    this.companyCityField = companyCityField;
    this.companyCityInformationLayout = companyCityInformationLayout;
    this.companyCountryClickableView = companyCountryClickableView;
    this.companyCountryContainer = companyCountryContainer;
    this.companyCountryField = companyCountryField;
    this.companyCvrField = companyCvrField;
    this.companyInfoDivider = companyInfoDivider;
    this.companyLayout = companyLayout;
    this.companyNameField = companyNameField;
    this.companyStateClickableView = companyStateClickableView;
    this.companyStateContainer = companyStateContainer;
    this.companyStateField = companyStateField;
    this.companyStreetInformationLayout = companyStreetInformationLayout;
    this.companyStreetNameField = companyStreetNameField;
    this.companyStreetNumberField = companyStreetNumberField;
    this.companyTitle = companyTitle;
    this.companyZipField = companyZipField;
    this.contactTitle = contactTitle;
    this.countryClickableView = countryClickableView;
    this.countryField = countryField;
    this.countryInformationLayout = countryInformationLayout;
    this.dateOfBirthField = dateOfBirthField;
    this.emailField = emailField;
    this.femaleSelectable = femaleSelectable;
    this.firstNameField = firstNameField;
    this.genderHeader = genderHeader;
    this.genderInformationLayout = genderInformationLayout;
    this.identityComponent = identityComponent;
    this.identityDocumentDivider = identityDocumentDivider;
    this.informationTitle = informationTitle;
    this.lastNameField = lastNameField;
    this.maleSelectable = maleSelectable;
    this.mrSelectable = mrSelectable;
    this.mrsSelectable = mrsSelectable;
    this.msSelectable = msSelectable;
    this.mxSelectable = mxSelectable;
    this.nameInformationLayout = nameInformationLayout;
    this.nameSpace = nameSpace;
    this.nationalityClickableView = nationalityClickableView;
    this.nationalityContainer = nationalityContainer;
    this.nationalityField = nationalityField;
    this.nonBinarySelectable = nonBinarySelectable;
    this.personalInfoDivider = personalInfoDivider;
    this.phoneNumberBlockingView = phoneNumberBlockingView;
    this.phoneNumberField = phoneNumberField;
    this.phoneNumberLabel = phoneNumberLabel;
    this.phoneNumberLayout = phoneNumberLayout;
    this.profileFormLayout = profileFormLayout;
    this.purposeClickableView = purposeClickableView;
    this.purposeContainer = purposeContainer;
    this.purposeOfStay = purposeOfStay;
    this.stateClickableView = stateClickableView;
    this.stateField = stateField;
    this.stateFieldContainer = stateFieldContainer;
    this.stateSpace = stateSpace;
    this.streetField = streetField;
    this.streetInformationLayout = streetInformationLayout;
    this.streetNumberField = streetNumberField;
    this.titleHeader = titleHeader;
    this.titleInformationLayout = titleInformationLayout;
    this.zipCodeField = zipCodeField;
    this.zipInformationLayout = zipInformationLayout;
  }

  /**
   * Adds the root as the first parameter and otherwise takes the same sixty-five children in the
   * same order; bind constructs through here.
   */
  public ProfileInformationFormFillBinding(@NonNull ConstraintLayout rootView,
      @Nullable AGDivider addressInfoDivider, @NonNull TextView addressTitle,
      @NonNull MaterialEditText cityField, @NonNull MaterialEditText companyCityField,
      @NonNull ConstraintLayout companyCityInformationLayout,
      @NonNull View companyCountryClickableView, @NonNull ConstraintLayout companyCountryContainer,
      @NonNull MaterialEditText companyCountryField, @NonNull MaterialEditText companyCvrField,
      @Nullable AGDivider companyInfoDivider, @NonNull LinearLayout companyLayout,
      @NonNull MaterialEditText companyNameField, @NonNull View companyStateClickableView,
      @NonNull ConstraintLayout companyStateContainer, @NonNull MaterialEditText companyStateField,
      @NonNull ConstraintLayout companyStreetInformationLayout,
      @NonNull MaterialEditText companyStreetNameField,
      @NonNull MaterialEditText companyStreetNumberField, @NonNull TextView companyTitle,
      @NonNull MaterialEditText companyZipField, @NonNull TextView contactTitle,
      @NonNull View countryClickableView, @NonNull MaterialEditText countryField,
      @NonNull ConstraintLayout countryInformationLayout, @NonNull DateField dateOfBirthField,
      @NonNull MaterialEditText emailField, @NonNull SelectableBubbleItem femaleSelectable,
      @NonNull MaterialEditText firstNameField, @NonNull TextView genderHeader,
      @NonNull ConstraintLayout genderInformationLayout,
      @NonNull IdentityDocumentComponent identityComponent,
      @Nullable AGDivider identityDocumentDivider, @NonNull TextView informationTitle,
      @NonNull MaterialEditText lastNameField, @NonNull SelectableBubbleItem maleSelectable,
      @NonNull SelectableBubbleItem mrSelectable, @NonNull SelectableBubbleItem mrsSelectable,
      @NonNull SelectableBubbleItem msSelectable, @NonNull SelectableBubbleItem mxSelectable,
      @NonNull ConstraintLayout nameInformationLayout, @NonNull Space nameSpace,
      @NonNull View nationalityClickableView, @NonNull ConstraintLayout nationalityContainer,
      @NonNull MaterialEditText nationalityField, @NonNull SelectableBubbleItem nonBinarySelectable,
      @Nullable AGDivider personalInfoDivider, @NonNull View phoneNumberBlockingView,
      @NonNull PhoneNumberField phoneNumberField, @NonNull TextView phoneNumberLabel,
      @NonNull ConstraintLayout phoneNumberLayout, @NonNull ConstraintLayout profileFormLayout,
      @NonNull View purposeClickableView, @NonNull ConstraintLayout purposeContainer,
      @NonNull MaterialEditText purposeOfStay, @NonNull View stateClickableView,
      @NonNull MaterialEditText stateField, @NonNull ConstraintLayout stateFieldContainer,
      @NonNull Space stateSpace, @NonNull MaterialEditText streetField,
      @NonNull ConstraintLayout streetInformationLayout,
      @NonNull MaterialEditText streetNumberField, @NonNull TextView titleHeader,
      @NonNull ConstraintLayout titleInformationLayout, @NonNull MaterialEditText zipCodeField,
      @NonNull ConstraintLayout zipInformationLayout) {
    // this(...) must be the first statement, so all children are stored before rootView; the
    // argument list must mirror the parameter list one to one.
    this(addressInfoDivider, addressTitle, cityField, companyCityField,
        companyCityInformationLayout, companyCountryClickableView, companyCountryContainer,
        companyCountryField, companyCvrField, companyInfoDivider, companyLayout, companyNameField,
        companyStateClickableView, companyStateContainer, companyStateField,
        companyStreetInformationLayout, companyStreetNameField, companyStreetNumberField,
        companyTitle, companyZipField, contactTitle, countryClickableView, countryField,
        countryInformationLayout, dateOfBirthField, emailField, femaleSelectable, firstNameField,
        genderHeader, genderInformationLayout, identityComponent, identityDocumentDivider,
        informationTitle, lastNameField, maleSelectable, mrSelectable, mrsSelectable, msSelectable,
        mxSelectable, nameInformationLayout, nameSpace, nationalityClickableView,
        nationalityContainer, nationalityField, nonBinarySelectable, personalInfoDivider,
        phoneNumberBlockingView, phoneNumberField, phoneNumberLabel, phoneNumberLayout,
        profileFormLayout, purposeClickableView, purposeContainer, purposeOfStay,
        stateClickableView, stateField, stateFieldContainer, stateSpace, streetField,
        streetInformationLayout, streetNumberField, titleHeader, titleInformationLayout,
        zipCodeField, zipInformationLayout);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no LayoutParams type to apply to, and the
   * view comes back unattached.
   */
  @NonNull
  public static ProfileInformationFormFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate with attachToRoot false lets its LayoutParams shape the root without
   * attaching it. addView then runs only when attachToParent is true, which needs a non-null
   * parent, and the tree is handed to bind.
   */
  @NonNull
  public static ProfileInformationFormFillBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_information_form_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants with findChildViewById, which returns null when no view
   * carries an ID. The generic result is cast to each local's declared type at the assignment, so
   * a wrong view class throws ClassCastException before any null check.
   */
  @NonNull
  public static ProfileInformationFormFillBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it naming the
    // first required child not found; lookups run in constructor-parameter order.
    missingId: {
      id = R.id.address_info_divider;
      // No null check follows: a missing address_info_divider is allowed, and null is passed to
      // the constructor.
      AGDivider addressInfoDivider = ViewBindings.findChildViewById(rootView, id);

      // Overwriting id after an optional lookup does no harm, since only a break leads to the code
      // that reads id, and optional lookups never break.
      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.city_field;
      MaterialEditText cityField = ViewBindings.findChildViewById(rootView, id);
      if (cityField == null) {
        break missingId;
      }

      id = R.id.company_city_field;
      MaterialEditText companyCityField = ViewBindings.findChildViewById(rootView, id);
      if (companyCityField == null) {
        break missingId;
      }

      id = R.id.company_city_information_layout;
      ConstraintLayout companyCityInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyCityInformationLayout == null) {
        break missingId;
      }

      id = R.id.company_country_clickable_view;
      // First of the six clickable View lookups; with the type View, only presence is checked, not
      // class.
      View companyCountryClickableView = ViewBindings.findChildViewById(rootView, id);
      if (companyCountryClickableView == null) {
        break missingId;
      }

      id = R.id.company_country_container;
      ConstraintLayout companyCountryContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyCountryContainer == null) {
        break missingId;
      }

      id = R.id.company_country_field;
      MaterialEditText companyCountryField = ViewBindings.findChildViewById(rootView, id);
      if (companyCountryField == null) {
        break missingId;
      }

      id = R.id.company_cvr_field;
      MaterialEditText companyCvrField = ViewBindings.findChildViewById(rootView, id);
      if (companyCvrField == null) {
        break missingId;
      }

      id = R.id.company_info_divider;
      // Optional, like address_info_divider: null is passed on instead of raising the exception.
      AGDivider companyInfoDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.company_layout;
      LinearLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.company_name_field;
      MaterialEditText companyNameField = ViewBindings.findChildViewById(rootView, id);
      if (companyNameField == null) {
        break missingId;
      }

      id = R.id.company_state_clickable_view;
      View companyStateClickableView = ViewBindings.findChildViewById(rootView, id);
      if (companyStateClickableView == null) {
        break missingId;
      }

      id = R.id.company_state_container;
      ConstraintLayout companyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyStateContainer == null) {
        break missingId;
      }

      id = R.id.company_state_field;
      MaterialEditText companyStateField = ViewBindings.findChildViewById(rootView, id);
      if (companyStateField == null) {
        break missingId;
      }

      id = R.id.company_street_information_layout;
      ConstraintLayout companyStreetInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyStreetInformationLayout == null) {
        break missingId;
      }

      id = R.id.company_street_name_field;
      MaterialEditText companyStreetNameField = ViewBindings.findChildViewById(rootView, id);
      if (companyStreetNameField == null) {
        break missingId;
      }

      id = R.id.company_street_number_field;
      MaterialEditText companyStreetNumberField = ViewBindings.findChildViewById(rootView, id);
      if (companyStreetNumberField == null) {
        break missingId;
      }

      id = R.id.company_title;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.company_zip_field;
      MaterialEditText companyZipField = ViewBindings.findChildViewById(rootView, id);
      if (companyZipField == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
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

      id = R.id.country_information_layout;
      ConstraintLayout countryInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryInformationLayout == null) {
        break missingId;
      }

      id = R.id.date_of_birth_field;
      DateField dateOfBirthField = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthField == null) {
        break missingId;
      }

      id = R.id.email_field;
      MaterialEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.female_selectable;
      // The seven SelectableBubbleItem lookups are spread through the sequence, so a layout
      // missing several of them reports female_selectable first.
      SelectableBubbleItem femaleSelectable = ViewBindings.findChildViewById(rootView, id);
      if (femaleSelectable == null) {
        break missingId;
      }

      id = R.id.first_name_field;
      MaterialEditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.gender_header;
      TextView genderHeader = ViewBindings.findChildViewById(rootView, id);
      if (genderHeader == null) {
        break missingId;
      }

      id = R.id.gender_information_layout;
      ConstraintLayout genderInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderInformationLayout == null) {
        break missingId;
      }

      id = R.id.identity_component;
      IdentityDocumentComponent identityComponent = ViewBindings.findChildViewById(rootView, id);
      if (identityComponent == null) {
        break missingId;
      }

      id = R.id.identity_document_divider;
      // Third optional lookup with no null check.
      AGDivider identityDocumentDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.information_title;
      TextView informationTitle = ViewBindings.findChildViewById(rootView, id);
      if (informationTitle == null) {
        break missingId;
      }

      id = R.id.last_name_field;
      MaterialEditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.male_selectable;
      SelectableBubbleItem maleSelectable = ViewBindings.findChildViewById(rootView, id);
      if (maleSelectable == null) {
        break missingId;
      }

      id = R.id.mr_selectable;
      SelectableBubbleItem mrSelectable = ViewBindings.findChildViewById(rootView, id);
      if (mrSelectable == null) {
        break missingId;
      }

      id = R.id.mrs_selectable;
      SelectableBubbleItem mrsSelectable = ViewBindings.findChildViewById(rootView, id);
      if (mrsSelectable == null) {
        break missingId;
      }

      id = R.id.ms_selectable;
      SelectableBubbleItem msSelectable = ViewBindings.findChildViewById(rootView, id);
      if (msSelectable == null) {
        break missingId;
      }

      id = R.id.mx_selectable;
      SelectableBubbleItem mxSelectable = ViewBindings.findChildViewById(rootView, id);
      if (mxSelectable == null) {
        break missingId;
      }

      id = R.id.name_information_layout;
      ConstraintLayout nameInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInformationLayout == null) {
        break missingId;
      }

      id = R.id.name_space;
      // The cast to androidx.legacy.widget.Space happens here, before the null check.
      Space nameSpace = ViewBindings.findChildViewById(rootView, id);
      if (nameSpace == null) {
        break missingId;
      }

      id = R.id.nationality_clickable_view;
      View nationalityClickableView = ViewBindings.findChildViewById(rootView, id);
      if (nationalityClickableView == null) {
        break missingId;
      }

      id = R.id.nationality_container;
      ConstraintLayout nationalityContainer = ViewBindings.findChildViewById(rootView, id);
      if (nationalityContainer == null) {
        break missingId;
      }

      id = R.id.nationality_field;
      MaterialEditText nationalityField = ViewBindings.findChildViewById(rootView, id);
      if (nationalityField == null) {
        break missingId;
      }

      id = R.id.non_binary_selectable;
      SelectableBubbleItem nonBinarySelectable = ViewBindings.findChildViewById(rootView, id);
      if (nonBinarySelectable == null) {
        break missingId;
      }

      id = R.id.personal_info_divider;
      // Last optional divider; every lookup after this one is required.
      AGDivider personalInfoDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.phone_number_blocking_view;
      View phoneNumberBlockingView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberBlockingView == null) {
        break missingId;
      }

      id = R.id.phone_number_field;
      PhoneNumberField phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      ConstraintLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.profile_form_layout;
      // findChildViewById skips the root itself, so profile_form_layout must be on a descendant;
      // the same ID on the top element would not be found here.
      ConstraintLayout profileFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFormLayout == null) {
        break missingId;
      }

      id = R.id.purpose_clickable_view;
      View purposeClickableView = ViewBindings.findChildViewById(rootView, id);
      if (purposeClickableView == null) {
        break missingId;
      }

      id = R.id.purpose_container;
      ConstraintLayout purposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (purposeContainer == null) {
        break missingId;
      }

      id = R.id.purpose_of_stay;
      MaterialEditText purposeOfStay = ViewBindings.findChildViewById(rootView, id);
      if (purposeOfStay == null) {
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

      id = R.id.state_field_container;
      ConstraintLayout stateFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateFieldContainer == null) {
        break missingId;
      }

      id = R.id.state_space;
      Space stateSpace = ViewBindings.findChildViewById(rootView, id);
      if (stateSpace == null) {
        break missingId;
      }

      id = R.id.street_field;
      MaterialEditText streetField = ViewBindings.findChildViewById(rootView, id);
      if (streetField == null) {
        break missingId;
      }

      id = R.id.street_information_layout;
      ConstraintLayout streetInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetInformationLayout == null) {
        break missingId;
      }

      id = R.id.street_number_field;
      MaterialEditText streetNumberField = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberField == null) {
        break missingId;
      }

      id = R.id.title_header;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.title_information_layout;
      ConstraintLayout titleInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInformationLayout == null) {
        break missingId;
      }

      id = R.id.zip_code_field;
      MaterialEditText zipCodeField = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeField == null) {
        break missingId;
      }

      id = R.id.zip_information_layout;
      ConstraintLayout zipInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipInformationLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; arguments follow the
      // constructor's parameter order, which matches the lookup order above.
      return new ProfileInformationFormFillBinding((ConstraintLayout) rootView, addressInfoDivider,
          addressTitle, cityField, companyCityField, companyCityInformationLayout,
          companyCountryClickableView, companyCountryContainer, companyCountryField,
          companyCvrField, companyInfoDivider, companyLayout, companyNameField,
          companyStateClickableView, companyStateContainer, companyStateField,
          companyStreetInformationLayout, companyStreetNameField, companyStreetNumberField,
          companyTitle, companyZipField, contactTitle, countryClickableView, countryField,
          countryInformationLayout, dateOfBirthField, emailField, femaleSelectable, firstNameField,
          genderHeader, genderInformationLayout, identityComponent, identityDocumentDivider,
          informationTitle, lastNameField, maleSelectable, mrSelectable, mrsSelectable,
          msSelectable, mxSelectable, nameInformationLayout, nameSpace, nationalityClickableView,
          nationalityContainer, nationalityField, nonBinarySelectable, personalInfoDivider,
          phoneNumberBlockingView, phoneNumberField, phoneNumberLabel, phoneNumberLayout,
          profileFormLayout, purposeClickableView, purposeContainer, purposeOfStay,
          stateClickableView, stateField, stateFieldContainer, stateSpace, streetField,
          streetInformationLayout, streetNumberField, titleHeader, titleInformationLayout,
          zipCodeField, zipInformationLayout);
    }
    // Reached only through a break. The message gives the package:type/entry name; for example, it
    // ends in id/city_field when address_title was found and that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
