package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.DateField;
import ag.app.android.view.Components.IdentityDocumentComponent;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.PhoneNumberField;
import ag.app.android.view.Components.SortAndFilter.SelectableBubbleItem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

/**
 * Holds the profile form's child views. No root view is stored. Fields and constructor parameters
 * both run in alphabetical order.
 */
public final class ProfileInformationFormFillBinding {
  /**
   * Nullable, so check it before use. The same holds for companyInfoDivider,
   * identityDocumentDivider and personalInfoDivider. Every other field is marked NonNull.
   */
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

  @NonNull
  public final View companyCountryClickableView;

  @NonNull
  public final ConstraintLayout companyCountryContainer;

  @NonNull
  public final MaterialEditText companyCountryField;

  @NonNull
  public final MaterialEditText companyCvrField;

  @Nullable
  public final AGDivider companyInfoDivider;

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

  @NonNull
  public final DateField dateOfBirthField;

  @NonNull
  public final MaterialEditText emailField;

  @NonNull
  public final SelectableBubbleItem femaleSelectable;

  @NonNull
  public final MaterialEditText firstNameField;

  @NonNull
  public final TextView genderHeader;

  @NonNull
  public final ConstraintLayout genderInformationLayout;

  @NonNull
  public final IdentityDocumentComponent identityComponent;

  @Nullable
  public final AGDivider identityDocumentDivider;

  @NonNull
  public final TextView informationTitle;

  @NonNull
  public final MaterialEditText lastNameField;

  @NonNull
  public final SelectableBubbleItem maleSelectable;

  /**
   * The seven SelectableBubbleItem fields are not grouped together: femaleSelectable,
   * maleSelectable and nonBinarySelectable fall elsewhere in the alphabetical order than the mr,
   * mrs, ms and mx items. Refer to them by name, not by position.
   */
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
   * Typed as the androidx.legacy Space, which is a different class from android.widget.Space. The
   * same applies to stateSpace.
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

  @Nullable
  public final AGDivider personalInfoDivider;

  @NonNull
  public final View phoneNumberBlockingView;

  @NonNull
  public final PhoneNumberField phoneNumberField;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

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
   * Takes all 65 views by position, in the same alphabetical order as the fields. Many share a
   * type (19 MaterialEditText, 15 ConstraintLayout, 7 SelectableBubbleItem). Swapping or shifting
   * two of the same type still compiles and silently binds the wrong view. When adding a view,
   * insert it at the same place in the fields, the parameters and the assignments.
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
    // Stored exactly as passed. NonNull is not enforced here, so a null argument reaches readers
    // of the field unchecked.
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
}
