/*
 * Binds R.layout.hotel_information_layout to six children, an ImageView and five TextViews, under
 * a ConstraintLayout root. inflate() builds the tree and hands its root to bind(), which finds
 * each child in alphabetical ID order and then uses the rooted constructor, which chains to the
 * views-only one before storing the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Groups the hotel's contact views; bind() and inflate() also set the root. Five of the six parameters are TextViews,
 * so each position must be matched exactly.
 */
public final class HotelInformationLayoutBinding implements ViewBinding {
  /**
   * Non-final because only the rooted constructor assigns it, after this(...) has set the child
   * fields.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView streetname;

  @NonNull
  public final TextView zipcode;

  public HotelInformationLayoutBinding(@NonNull TextView country, @NonNull ImageView logo,
      @NonNull TextView name, @NonNull TextView phoneNumber, @NonNull TextView streetname,
      @NonNull TextView zipcode) {
    this.country = country;
    this.logo = logo;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.streetname = streetname;
    this.zipcode = zipcode;
  }

  public HotelInformationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView country, @NonNull ImageView logo, @NonNull TextView name,
      @NonNull TextView phoneNumber, @NonNull TextView streetname, @NonNull TextView zipcode) {
    // Must be first; it assigns all six final fields so the root is stored last.
    this(country, logo, name, phoneNumber, streetname, zipcode);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams; attach false returns the layout's own root, and addView below
    // runs only on request with a non-null parent.
    View root = inflater.inflate(R.layout.hotel_information_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelInformationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out with id on that ID. If only zipcode is missing, five lookups pass
    // and the message names R.id.zipcode.
    missingId: {
      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      // Generic IDs such as name and country are looked up only among this root's descendants, so
      // views with the same ID outside this tree do not interfere.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.streetname;
      TextView streetname = ViewBindings.findChildViewById(rootView, id);
      if (streetname == null) {
        break missingId;
      }

      id = R.id.zipcode;
      TextView zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HotelInformationLayoutBinding((ConstraintLayout) rootView, country, logo, name,
          phoneNumber, streetname, zipcode);
    }
    // getResourceName turns the int ID into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
