package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.NavBar;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the booking sharing form, meaning the name fields, the phone entry and the
 * list of people it is shared with.
 */
public final class ShareBookingFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar appBar;

  @NonNull
  public final TextView countryCodePrefix;

  @NonNull
  public final ConstraintLayout countryCodeTopView;

  @NonNull
  public final MaterialEditText firstNameField;

  /**
   * The phone input is a plain EditText, unlike the MaterialEditText name fields above.
   */
  @NonNull
  public final EditText inputPhoneNumber;

  @NonNull
  public final MaterialEditText lastNameField;

  @NonNull
  public final ConstraintLayout nameInformationLayout;

  @NonNull
  public final TextView occupancyReachedText;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  @NonNull
  public final ConstraintLayout shareContactInnerLayout;

  @NonNull
  public final CardView shareContactLayout;

  @NonNull
  public final TextView shareKeyDescription;

  @NonNull
  public final TextView shareKeyWithText;

  @NonNull
  public final LinearLayout sharedWithLayout;

  @NonNull
  public final AgRecyclerView sharedWithList;

  @NonNull
  public final AgButton submitButton;

  @NonNull
  public final TextView yourNameText;

  /**
   * Keep the declared argument order. Five ConstraintLayout and five TextView parameters, plus the
   * two MaterialEditText name fields, share types. Swapping firstNameField and lastNameField
   * compiles and reverses the names.
   */
  public ShareBookingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar appBar,
      @NonNull TextView countryCodePrefix, @NonNull ConstraintLayout countryCodeTopView,
      @NonNull MaterialEditText firstNameField, @NonNull EditText inputPhoneNumber,
      @NonNull MaterialEditText lastNameField, @NonNull ConstraintLayout nameInformationLayout,
      @NonNull TextView occupancyReachedText, @NonNull ConstraintLayout phoneNumberLayout,
      @NonNull ConstraintLayout shareContactInnerLayout, @NonNull CardView shareContactLayout,
      @NonNull TextView shareKeyDescription, @NonNull TextView shareKeyWithText,
      @NonNull LinearLayout sharedWithLayout, @NonNull AgRecyclerView sharedWithList,
      @NonNull AgButton submitButton, @NonNull TextView yourNameText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.countryCodePrefix = countryCodePrefix;
    this.countryCodeTopView = countryCodeTopView;
    this.firstNameField = firstNameField;
    this.inputPhoneNumber = inputPhoneNumber;
    this.lastNameField = lastNameField;
    this.nameInformationLayout = nameInformationLayout;
    this.occupancyReachedText = occupancyReachedText;
    this.phoneNumberLayout = phoneNumberLayout;
    this.shareContactInnerLayout = shareContactInnerLayout;
    this.shareContactLayout = shareContactLayout;
    this.shareKeyDescription = shareKeyDescription;
    this.shareKeyWithText = shareKeyWithText;
    this.sharedWithLayout = sharedWithLayout;
    this.sharedWithList = sharedWithList;
    this.submitButton = submitButton;
    this.yourNameText = yourNameText;
  }
}
