/*
 * Binds the personal details component layout's ten child views, a RelativeLayout, eight TextViews
 * and a LinearLayout, to final fields under a ConstraintLayout root. bind() looks the IDs up in
 * order, throws a NullPointerException naming the first absent one, and calls the public
 * constructor. That constructor hands the views to the private one and then sets the root. Several
 * parameter names differ from the fields and IDs they fill, so the ID a view was found by shows
 * which field holds it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the personal details component views. bind() and inflate() also set the root; a caller
 * that builds it supplies the root and every view.
 */
public final class PersonalDetailsComponentLayoutBinding implements ViewBinding {
  /**
   * Stays null after the private constructor; only the public constructor sets it, after
   * delegation.
   */
  private ConstraintLayout rootView;

  /**
   * Filled from the rootLayout parameter, found by the text_fields_layout ID; it is a
   * LinearLayout, not the ConstraintLayout returned by getRoot().
   */
  @NonNull
  public final LinearLayout textFieldsLayout;

  /**
   * Filled from the titleText parameter, found by the header ID.
   */
  @NonNull
  public final TextView header;

  /**
   * Filled from the stateText parameter, found by the change_button_text ID.
   */
  @NonNull
  public final TextView changeButtonText;

  @NonNull
  public final RelativeLayout changeButtonLayout;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView streetAddressText;

  /**
   * Parameter order follows bind()'s lookup order, not field order; with eight TextView
   * parameters, a misordered call compiles and puts a view in the wrong field.
   */
  private PersonalDetailsComponentLayoutBinding(@NonNull RelativeLayout changeButtonLayout,
      @NonNull TextView stateText, @NonNull TextView cityText, @NonNull TextView countryText,
      @NonNull TextView emailText, @NonNull TextView titleText, @NonNull TextView nameText,
      @NonNull TextView phoneNumberText, @NonNull TextView streetAddressText,
      @NonNull LinearLayout rootLayout) {
    this.textFieldsLayout = rootLayout;
    this.header = titleText;
    this.changeButtonText = stateText;
    this.changeButtonLayout = changeButtonLayout;
    this.cityText = cityText;
    this.countryText = countryText;
    this.emailText = emailText;
    this.nameText = nameText;
    this.phoneNumberText = phoneNumberText;
    this.streetAddressText = streetAddressText;
  }

  public PersonalDetailsComponentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout changeButtonLayout, @NonNull TextView stateText,
      @NonNull TextView cityText, @NonNull TextView countryText, @NonNull TextView emailText,
      @NonNull TextView titleText, @NonNull TextView nameText, @NonNull TextView phoneNumberText,
      @NonNull TextView streetAddressText, @NonNull LinearLayout rootLayout) {
    // this(...) must come first, so the root is stored only after all view fields are set.
    this(changeButtonLayout, stateText, cityText, countryText, emailText, titleText, nameText,
        phoneNumberText, streetAddressText, rootLayout);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDetailsComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDetailsComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the component's own root is returned; addView attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_details_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDetailsComponentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id still naming it, so the message reports the first missing
    // view and later ones are not checked.
    missingId: {
      id = R.id.change_button_layout;
      RelativeLayout changeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeButtonLayout == null) {
        break missingId;
      }

      id = R.id.change_button_text;
      // The change_button_text view goes into a local named stateText and from there into
      // changeButtonText.
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.city_text;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.street_address_text;
      TextView streetAddressText = ViewBindings.findChildViewById(rootView, id);
      if (streetAddressText == null) {
        break missingId;
      }

      id = R.id.text_fields_layout;
      // The text_fields_layout view is held as rootLayout here, separate from rootView.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PersonalDetailsComponentLayoutBinding((ConstraintLayout) rootView,
          changeButtonLayout, stateText, cityText, countryText, emailText, titleText, nameText,
          phoneNumberText, streetAddressText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
