/*
 * Binds the location_based_hotel_fragment_layout, rooted in a LinearLayout, to nine required
 * children: an image, six texts, a nested LinearLayout and a yes button. inflate creates the tree
 * detached, adds it to a parent on request, and hands the root to bind. bind checks the ids in
 * alphabetical order and throws NullPointerException naming the first absent one. The holder's
 * fields are final, so one binding stays tied to one inflated tree.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationBasedHotelFragmentLayoutBinding implements ViewBinding {
  /**
   * This root is a LinearLayout, unlike the ConstraintLayout roots of most bindings in this
   * package, so getRoot's narrowed return type is LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final TextView hotelLocationDescription;

  @NonNull
  public final TextView hotelNameText;

  /**
   * Found below the root, so it is distinct from rootView despite sharing its type.
   */
  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationText;

  /**
   * A plain TextView; any click handling on it comes from a listener the caller sets.
   */
  @NonNull
  public final TextView notMyHotelText;

  @NonNull
  public final AgButton yesButton;

  @NonNull
  public final TextView yourHotelTitle;

  /**
   * Six TextView parameters share a type, so a misplaced argument in a direct call compiles and
   * binds the wrong label.
   */
  public LocationBasedHotelFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distanceText, @NonNull ImageView hotelImage,
      @NonNull TextView hotelLocationDescription, @NonNull TextView hotelNameText,
      @NonNull LinearLayout locationLayout, @NonNull TextView locationText,
      @NonNull TextView notMyHotelText, @NonNull AgButton yesButton,
      @NonNull TextView yourHotelTitle) {
    this.rootView = rootView;
    this.distanceText = distanceText;
    this.hotelImage = hotelImage;
    this.hotelLocationDescription = hotelLocationDescription;
    this.hotelNameText = hotelNameText;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.notMyHotelText = notMyHotelText;
    this.yesButton = yesButton;
    this.yourHotelTitle = yourHotelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationBasedHotelFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationBasedHotelFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the new root for bind. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.location_based_hotel_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationBasedHotelFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first gap: if hotel_image is missing, id is R.id.hotel_image at the
      // break and later ids are never checked.
      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.hotel_image;
      ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      id = R.id.hotel_location_description;
      TextView hotelLocationDescription = ViewBindings.findChildViewById(rootView, id);
      if (hotelLocationDescription == null) {
        break missingId;
      }

      id = R.id.hotel_name_text;
      TextView hotelNameText = ViewBindings.findChildViewById(rootView, id);
      if (hotelNameText == null) {
        break missingId;
      }

      id = R.id.location_layout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.not_my_hotel_text;
      TextView notMyHotelText = ViewBindings.findChildViewById(rootView, id);
      if (notMyHotelText == null) {
        break missingId;
      }

      id = R.id.yes_button;
      // The cast to AgButton happens on assignment, so a different widget under yes_button throws
      // ClassCastException instead of breaking out.
      AgButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.your_hotel_title;
      TextView yourHotelTitle = ViewBindings.findChildViewById(rootView, id);
      if (yourHotelTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top element throws
      // ClassCastException here.
      return new LocationBasedHotelFragmentLayoutBinding((LinearLayout) rootView, distanceText,
          hotelImage, hotelLocationDescription, hotelNameText, locationLayout, locationText,
          notMyHotelText, yesButton, yourHotelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
