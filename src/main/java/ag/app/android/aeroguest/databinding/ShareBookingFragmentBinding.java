/*
 * Binds the share_booking_fragment layout. bind resolves seventeen required children under a
 * ConstraintLayout root: a NavBar, name and phone inputs, several nested containers, descriptive
 * texts, an AgRecyclerView list and a submit AgButton. inflate only creates the views and defers
 * to bind. The lookups run in id order and stop at the first id with no match, which is reported
 * by resource name in a NullPointerException; otherwise the binding stores what was found.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareBookingFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar appBar;

  /**
   * A separate TextView from inputPhoneNumber; this class keeps no link between the two.
   */
  @NonNull
  public final TextView countryCodePrefix;

  @NonNull
  public final ConstraintLayout countryCodeTopView;

  /**
   * firstNameField and lastNameField are MaterialEditText, while inputPhoneNumber is a plain
   * EditText.
   */
  @NonNull
  public final MaterialEditText firstNameField;

  @NonNull
  public final EditText inputPhoneNumber;

  @NonNull
  public final MaterialEditText lastNameField;

  /**
   * nameInformationLayout, phoneNumberLayout, countryCodeTopView and shareContactInnerLayout are
   * ConstraintLayouts found by their own ids, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout nameInformationLayout;

  @NonNull
  public final TextView occupancyReachedText;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  @NonNull
  public final ConstraintLayout shareContactInnerLayout;

  /**
   * A CardView found independently of shareContactInnerLayout, so bind does not check that one
   * holds the other.
   */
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
   * Stores eighteen arguments, the root first, without checks; only bind ensures they exist and
   * have these types.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false. The addView below attaches on request and throws
    // NullPointerException if parent is null then.
    View root = inflater.inflate(R.layout.share_booking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBookingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break out of this labeled block leaves id at
    // the missing resource.
    missingId: {
      id = R.id.app_bar;
      // The first descendant with app_bar in a depth-first search is used; one of a class other
      // than NavBar throws ClassCastException here.
      NavBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.country_code_prefix;
      TextView countryCodePrefix = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePrefix == null) {
        break missingId;
      }

      id = R.id.country_code_top_view;
      ConstraintLayout countryCodeTopView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTopView == null) {
        break missingId;
      }

      id = R.id.first_name_field;
      MaterialEditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.input_phone_number;
      EditText inputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.last_name_field;
      MaterialEditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.name_information_layout;
      ConstraintLayout nameInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInformationLayout == null) {
        break missingId;
      }

      id = R.id.occupancy_reached_text;
      TextView occupancyReachedText = ViewBindings.findChildViewById(rootView, id);
      if (occupancyReachedText == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      ConstraintLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.share_contact_inner_layout;
      ConstraintLayout shareContactInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareContactInnerLayout == null) {
        break missingId;
      }

      id = R.id.share_contact_layout;
      CardView shareContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareContactLayout == null) {
        break missingId;
      }

      id = R.id.share_key_description;
      TextView shareKeyDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareKeyDescription == null) {
        break missingId;
      }

      id = R.id.share_key_with_text;
      TextView shareKeyWithText = ViewBindings.findChildViewById(rootView, id);
      if (shareKeyWithText == null) {
        break missingId;
      }

      id = R.id.shared_with_layout;
      // shared_with_layout and shared_with_list are found separately, so bind does not check that
      // the list lies inside the LinearLayout.
      LinearLayout sharedWithLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithLayout == null) {
        break missingId;
      }

      id = R.id.shared_with_list;
      // A match that is not an AgRecyclerView throws ClassCastException at this assignment.
      AgRecyclerView sharedWithList = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithList == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AgButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.your_name_text;
      TextView yourNameText = ViewBindings.findChildViewById(rootView, id);
      if (yourNameText == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root cast requires a
      // ConstraintLayout.
      return new ShareBookingFragmentBinding((ConstraintLayout) rootView, appBar, countryCodePrefix,
          countryCodeTopView, firstNameField, inputPhoneNumber, lastNameField,
          nameInformationLayout, occupancyReachedText, phoneNumberLayout, shareContactInnerLayout,
          shareContactLayout, shareKeyDescription, shareKeyWithText, sharedWithLayout,
          sharedWithList, submitButton, yourNameText);
    }
    // Example: if occupancy_reached_text is missing, the seven lookups before it pass and id holds
    // R.id.occupancy_reached_text. phone_number_layout through your_name_text are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
