/*
 * Gives typed access to the small_booking_card layout: a background card, a hotel image and name,
 * the room type, status text, a check-in/out text component and a container used as a button.
 * There are two ways in. The RecyclerView overload of inflate does its own lookups, while the
 * general inflate defers to bind. The RecyclerView path also requires booking_info_container and
 * hotel_image_layout, though it keeps neither, whereas bind checks only the seven stored views.
 * Both paths end in the same constructor and throw NullPointerException naming the first id not
 * found.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.CheckInOutText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SmallBookingCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView backgroundCardView;

  @NonNull
  public final CheckInOutText checkInOutText;

  @NonNull
  public final LinearLayout dynamicButton;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final TextView roomType;

  @NonNull
  public final TextView statusText;

  /**
   * Stores each view unchanged. hotelName, roomType and statusText share TextView, so only their
   * position tells them apart.
   */
  public SmallBookingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backgroundCardView, @NonNull CheckInOutText checkInOutText,
      @NonNull LinearLayout dynamicButton, @NonNull ImageView hotelImage,
      @NonNull TextView hotelName, @NonNull TextView roomType, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.backgroundCardView = backgroundCardView;
    this.checkInOutText = checkInOutText;
    this.dynamicButton = dynamicButton;
    this.hotelImage = hotelImage;
    this.hotelName = hotelName;
    this.roomType = roomType;
    this.statusText = statusText;
  }

  /**
   * Fits an adapter creating item views: parent supplies layout parameters but is never attached
   * here, because the list attaches item views itself.
   */
  @NonNull
  public static SmallBookingCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    // With attach false the returned view is the layout's own root, not parent, so the lookups and
    // the cast below act on the card layout.
    View rootView = inflater.inflate(R.layout.small_booking_card, parent, false);
    int id;
    missingId: {
      id = R.id.background_card_view;
      // The explicit cast fixes the generic result type. A view of another class under this id
      // fails here with ClassCastException.
      CardView backgroundCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundCardView == null) {
        break missingId;
      }

      // Checked for presence only and not passed to the constructor. A layout without it fails
      // here but still passes bind.
      id = R.id.booking_info_container;
      ConstraintLayout bookingInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookingInfoContainer == null) {
        break missingId;
      }

      id = R.id.check_in_out_text;
      CheckInOutText checkInOutText = (CheckInOutText) ViewBindings.findChildViewById(rootView, id);
      if (checkInOutText == null) {
        break missingId;
      }

      id = R.id.dynamic_button;
      LinearLayout dynamicButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dynamicButton == null) {
        break missingId;
      }

      id = R.id.hotel_image;
      ImageView hotelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      // Same rule as booking_info_container: required on this path, then discarded.
      id = R.id.hotel_image_layout;
      CardView hotelImageLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (hotelImageLayout == null) {
        break missingId;
      }

      id = R.id.hotel_name;
      TextView hotelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.room_type;
      TextView roomType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomType == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new SmallBookingCardBinding((ConstraintLayout) rootView, backgroundCardView,
          checkInOutText, dynamicButton, hotelImage, hotelName, roomType, statusText);
    }
    // Shared failure path; id holds the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallBookingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallBookingCardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the same layout as the RecyclerView overload, but the view is attached only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.small_booking_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallBookingCardBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups here against nine in the RecyclerView inflate. A layout lacking
    // hotel_image_layout binds fine here, yet that inflate throws naming hotel_image_layout.
    missingId: {
      id = R.id.background_card_view;
      CardView backgroundCardView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCardView == null) {
        break missingId;
      }

      id = R.id.check_in_out_text;
      CheckInOutText checkInOutText = ViewBindings.findChildViewById(rootView, id);
      if (checkInOutText == null) {
        break missingId;
      }

      id = R.id.dynamic_button;
      LinearLayout dynamicButton = ViewBindings.findChildViewById(rootView, id);
      if (dynamicButton == null) {
        break missingId;
      }

      id = R.id.hotel_image;
      ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      id = R.id.hotel_name;
      TextView hotelName = ViewBindings.findChildViewById(rootView, id);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.room_type;
      TextView roomType = ViewBindings.findChildViewById(rootView, id);
      if (roomType == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Throws ClassCastException if the card layout's root is not a ConstraintLayout.
      return new SmallBookingCardBinding((ConstraintLayout) rootView, backgroundCardView,
          checkInOutText, dynamicButton, hotelImage, hotelName, roomType, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
