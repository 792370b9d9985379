/*
 * Binds the personal details item layout's fourteen child views, twelve TextViews, a Lottie loader
 * and a nested ConstraintLayout, to final fields under a ConstraintLayout root. Both inflate
 * overloads inflate without attaching and pass the view to bind(), which resolves each ID in
 * resource-name order and throws a NullPointerException naming the first one absent. The
 * constructor only stores the views, so bind() is what guarantees every field holds a view found
 * in the same inflated layout.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class PersonalDetailsItemBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot(); bind() casts it, so it must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final LottieAnimationView loader;

  /**
   * A nested ConstraintLayout found by personal_details_button; it is distinct from rootView,
   * though both share the type.
   */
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

  /**
   * personalDetailsStreetNumber and personalDetailsStreetNumberUS come from separate IDs,
   * street_number and street_number_u_s, and both must be present.
   */
  @NonNull
  public final TextView personalDetailsStreetNumber;

  @NonNull
  public final TextView personalDetailsStreetNumberUS;

  @NonNull
  public final TextView personalDetailsZipcode;

  /**
   * Assigns the fifteen arguments in order; with twelve TextView parameters, a caller that
   * misorders them still compiles and fills the wrong fields.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // null and false inflate with no parent, so the root gets no layout parameters from one and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item's own root, not parent; parent, if
    // given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.personal_details_item, parent, false);
    // When attaching, addView is called on parent directly, so parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; a null result breaks out with id intact, so the throw names
    // exactly that view and skips the remaining lookups.
    missingId: {
      // Example: if only personal_details_email is absent, button_text through
      // personal_details_country resolve, the email lookup returns null, and the message names the
      // email ID.
      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      // The loader is looked up like any other child; a layout without it fails here even if the
      // texts after it are present.
      if (loader == null) {
        break missingId;
      }

      id = R.id.personal_details_button;
      ConstraintLayout personalDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsButton == null) {
        break missingId;
      }

      id = R.id.personal_details_city;
      TextView personalDetailsCity = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsCity == null) {
        break missingId;
      }

      id = R.id.personal_details_country;
      TextView personalDetailsCountry = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsCountry == null) {
        break missingId;
      }

      id = R.id.personal_details_email;
      TextView personalDetailsEmail = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsEmail == null) {
        break missingId;
      }

      id = R.id.personal_details_first_name;
      TextView personalDetailsFirstName = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsFirstName == null) {
        break missingId;
      }

      id = R.id.personal_details_last_name;
      TextView personalDetailsLastName = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsLastName == null) {
        break missingId;
      }

      id = R.id.personal_details_phonenumber;
      TextView personalDetailsPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsPhonenumber == null) {
        break missingId;
      }

      id = R.id.personal_details_state;
      TextView personalDetailsState = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsState == null) {
        break missingId;
      }

      id = R.id.personal_details_street;
      TextView personalDetailsStreet = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsStreet == null) {
        break missingId;
      }

      id = R.id.personal_details_street_number;
      TextView personalDetailsStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsStreetNumber == null) {
        break missingId;
      }

      id = R.id.personal_details_street_number_u_s;
      TextView personalDetailsStreetNumberUS = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsStreetNumberUS == null) {
        break missingId;
      }

      id = R.id.personal_details_zipcode;
      TextView personalDetailsZipcode = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsZipcode == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout; another root type throws
      // ClassCastException before the binding exists.
      return new PersonalDetailsItemBinding((ConstraintLayout) rootView, buttonText, loader,
          personalDetailsButton, personalDetailsCity, personalDetailsCountry, personalDetailsEmail,
          personalDetailsFirstName, personalDetailsLastName, personalDetailsPhonenumber,
          personalDetailsState, personalDetailsStreet, personalDetailsStreetNumber,
          personalDetailsStreetNumberUS, personalDetailsZipcode);
    }
    // Resources turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
