package ag.app.android.aeroguest.databinding;

import ag.app.android.R;
import ag.app.android.view.Components.CheckInOutText;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Binds one booking card row. Build it through inflate so every required child is checked before
 * the binding exists.
 */
public final class SmallBookingCardBinding {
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
   * Throws NullPointerException naming the first missing view ID. The card's root must be a
   * ConstraintLayout, and each child must have the type it is cast to, or a ClassCastException is
   * thrown.
   */
  @NonNull
  public static SmallBookingCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    // attachToRoot is false because the RecyclerView adds item views itself. Passing parent still
    // lets the root's layout params resolve against it.
    View rootView = inflater.inflate(R.layout.small_booking_card, parent, false);
    // Holds the ID of the view currently being looked up, so that after a break it names the view
    // that was missing.
    int id;
    // Any missing view jumps out of this block to the exception below. Lookups run in this fixed
    // order, so only the first absent ID is reported.
    missingId: {
      id = R.id.background_card_view;
      CardView backgroundCardView = (CardView) ViewBindings.findChildViewById(id, rootView);
      if (backgroundCardView == null) {
        break missingId;
      }

      // This container is checked for presence but not stored. A layout without it still fails to
      // bind.
      id = R.id.booking_info_container;
      ConstraintLayout bookingInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(id, rootView);
      if (bookingInfoContainer == null) {
        break missingId;
      }

      id = R.id.check_in_out_text;
      CheckInOutText checkInOutText = (CheckInOutText) ViewBindings.findChildViewById(id, rootView);
      if (checkInOutText == null) {
        break missingId;
      }

      id = R.id.dynamic_button;
      LinearLayout dynamicButton = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (dynamicButton == null) {
        break missingId;
      }

      id = R.id.hotel_image;
      ImageView hotelImage = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (hotelImage == null) {
        break missingId;
      }

      // Like booking_info_container, this is required to exist even though the binding does not
      // keep it.
      id = R.id.hotel_image_layout;
      CardView hotelImageLayout = (CardView) ViewBindings.findChildViewById(id, rootView);
      if (hotelImageLayout == null) {
        break missingId;
      }

      id = R.id.hotel_name;
      TextView hotelName = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.room_type;
      TextView roomType = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (roomType == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new SmallBookingCardBinding((ConstraintLayout) rootView, backgroundCardView,
          checkInOutText, dynamicButton, hotelImage, hotelName, roomType, statusText);
    }
    // Turns the numeric ID into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
