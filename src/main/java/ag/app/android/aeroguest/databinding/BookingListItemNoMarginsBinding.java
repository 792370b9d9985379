/*
 * Binds booking_list_item_no_margins, a list row with a ReservationLayout, a location image and a
 * long check-in date text. Two constructors exist: one takes only the three child views, and the
 * other chains to it and then records the root. bind always calls the root-taking form after
 * finding all three ids in order. inflate reaches that same path through bind.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.ReservationLayout;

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
 * Binding for a list item. bind() and inflate() set the root; a binding built from its views has
 * none.
 */
public final class BookingListItemNoMarginsBinding implements ViewBinding {
  /**
   * Private and non-final because the three-view constructor leaves it unassigned and only the
   * four-argument constructor sets it.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final ReservationLayout bookingLayout;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final TextView longCheckInDate;

  /**
   * Sets the three child fields only. Because they are final, Java requires each to be assigned on
   * every constructor path, which is why the four-argument constructor delegates here instead of
   * repeating the assignments.
   */
  public BookingListItemNoMarginsBinding(@NonNull ReservationLayout bookingLayout,
      @NonNull ImageView locationImage, @NonNull TextView longCheckInDate) {
    this.bookingLayout = bookingLayout;
    this.locationImage = locationImage;
    this.longCheckInDate = longCheckInDate;
  }

  public BookingListItemNoMarginsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReservationLayout bookingLayout, @NonNull ImageView locationImage,
      @NonNull TextView longCheckInDate) {
    // A call to this(...) must be the first statement, so the children are stored first and the
    // root is assigned afterwards.
    this(bookingLayout, locationImage, longCheckInDate);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingListItemNoMarginsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingListItemNoMarginsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_list_item_no_margins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingListItemNoMarginsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run booking_layout, location_image, then long_check_in_date, and the first
      // null one is the id reported.
      id = R.id.booking_layout;
      ReservationLayout bookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingLayout == null) {
        break missingId;
      }

      id = R.id.location_image;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.long_check_in_date;
      TextView longCheckInDate = ViewBindings.findChildViewById(rootView, id);
      if (longCheckInDate == null) {
        break missingId;
      }

      // Uses the four-argument constructor, so a binding made by bind or inflate has its root set.
      return new BookingListItemNoMarginsBinding((ConstraintLayout) rootView, bookingLayout,
          locationImage, longCheckInDate);
    }
    // For example, a row without location_image yields a message ending in
    // ag.app.android.aeroguest:id/location_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
