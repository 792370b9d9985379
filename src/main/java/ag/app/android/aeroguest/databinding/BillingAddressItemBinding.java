/*
 * Binds the billing_address_item layout: a ConstraintLayout root with one TextView and five
 * EditText fields. The inflate overloads create the tree and call bind, which looks the six views
 * up by id in alphabetical id order and builds the binding only when all are present. Fields are
 * final and set once by the constructor, so a binding's references never change after
 * construction.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the billing address label and its street, number, postal code, city and country fields.
 */
public final class BillingAddressItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView billingAddressText;

  @NonNull
  public final EditText cityEditText;

  @NonNull
  public final EditText countryEditText;

  @NonNull
  public final EditText postalCodeEditText;

  @NonNull
  public final EditText streetEditText;

  @NonNull
  public final EditText streetNumberEditText;

  public BillingAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billingAddressText, @NonNull EditText cityEditText,
      @NonNull EditText countryEditText, @NonNull EditText postalCodeEditText,
      @NonNull EditText streetEditText, @NonNull EditText streetNumberEditText) {
    this.rootView = rootView;
    this.billingAddressText = billingAddressText;
    this.cityEditText = cityEditText;
    this.countryEditText = countryEditText;
    this.postalCodeEditText = postalCodeEditText;
    this.streetEditText = streetEditText;
    this.streetNumberEditText = streetNumberEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingAddressItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only supplies layout params here; addView below is the one place the
    // root is attached.
    View root = inflater.inflate(R.layout.billing_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingAddressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the views are declared; the first absent one ends the block with
      // id pointing at it, e.g. a layout lacking country_edit_text fails after the text and city
      // lookups succeed.
      id = R.id.billing_address_text;
      TextView billingAddressText = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressText == null) {
        break missingId;
      }

      id = R.id.city_edit_text;
      EditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.country_edit_text;
      EditText countryEditText = ViewBindings.findChildViewById(rootView, id);
      if (countryEditText == null) {
        break missingId;
      }

      id = R.id.postal_code_edit_text;
      EditText postalCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEditText == null) {
        break missingId;
      }

      id = R.id.street_edit_text;
      EditText streetEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetEditText == null) {
        break missingId;
      }

      id = R.id.street_number_edit_text;
      // The last required field; once it is found every constructor argument is non-null.
      EditText streetNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberEditText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after all six
      // lookups have passed.
      return new BillingAddressItemBinding((ConstraintLayout) rootView, billingAddressText,
          cityEditText, countryEditText, postalCodeEditText, streetEditText, streetNumberEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
