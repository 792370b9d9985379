/*
 * Binds the billing address item layout to final fields under a ConstraintLayout root. Its
 * thirteen child views include address texts, a ConstraintLayout button with its text, a dim view
 * and a Lottie loader. Both inflate overloads inflate without attaching and pass the view to
 * bind(), which resolves the IDs in alphabetical order and throws a NullPointerException naming
 * the first absent ID. The binding holds no other state; each field keeps the view instance bind()
 * found.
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

public final class PaymentBillingAddressItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, found by the button ID beneath rootView.
   */
  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView country;

  /**
   * Typed as a plain View, so any view class may carry the dim ID.
   */
  @NonNull
  public final View dim;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView street;

  @NonNull
  public final TextView streetNumber;

  /**
   * Found by the street_number_u_s ID, separate from streetNumber's street_number ID; both must
   * exist.
   */
  @NonNull
  public final TextView streetNumberUS;

  @NonNull
  public final TextView zipcode;

  /**
   * Assigns the fourteen views as passed; ten are TextViews, so callers building it directly must
   * keep the argument order, which the compiler cannot check.
   */
  public PaymentBillingAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout button, @NonNull TextView buttonText, @NonNull TextView city,
      @NonNull TextView country, @NonNull View dim, @NonNull TextView firstName,
      @NonNull TextView lastName, @NonNull LottieAnimationView loader, @NonNull TextView state,
      @NonNull TextView street, @NonNull TextView streetNumber, @NonNull TextView streetNumberUS,
      @NonNull TextView zipcode) {
    this.rootView = rootView;
    this.button = button;
    this.buttonText = buttonText;
    this.city = city;
    this.country = country;
    this.dim = dim;
    this.firstName = firstName;
    this.lastName = lastName;
    this.loader = loader;
    this.state = state;
    this.street = street;
    this.streetNumber = streetNumber;
    this.streetNumberUS = streetNumberUS;
    this.zipcode = zipcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBillingAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // null and false give an unattached view without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBillingAddressItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root; the addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_billing_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBillingAddressItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports exactly the missing view and skips the rest.
    // For example, a layout without dim fails after button, button_text, city and country succeed.
    missingId: {
      id = R.id.button;
      ConstraintLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.dim;
      View dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.street;
      TextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.street_number;
      TextView streetNumber = ViewBindings.findChildViewById(rootView, id);
      if (streetNumber == null) {
        break missingId;
      }

      id = R.id.street_number_u_s;
      TextView streetNumberUS = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberUS == null) {
        break missingId;
      }

      id = R.id.zipcode;
      TextView zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout at the top of the layout.
      return new PaymentBillingAddressItemBinding((ConstraintLayout) rootView, button, buttonText,
          city, country, dim, firstName, lastName, loader, state, street, streetNumber,
          streetNumberUS, zipcode);
    }
    // The exception names the ID by its full resource name, built from the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
