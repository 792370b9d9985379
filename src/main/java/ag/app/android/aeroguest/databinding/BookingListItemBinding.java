/*
 * Wraps booking_list_item, whose root holds one required ReservationLayout. inflate builds the
 * item, usually with the list as parent so it gets matching layout params, and hands the root to
 * bind. bind checks for booking_layout and then builds the binding.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.ReservationLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds a stay row: its reservation layout.
 */
public final class BookingListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ReservationLayout bookingLayout;

  public BookingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReservationLayout bookingLayout) {
    this.rootView = rootView;
    this.bookingLayout = bookingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching is what list items need: the view gets the
    // container's layout params, and the list decides later when to add it.
    View root = inflater.inflate(R.layout.booking_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required id. BookingListItemNoMarginsBinding looks up the same booking_layout id,
      // and each search is limited to its own root.
      id = R.id.booking_layout;
      ReservationLayout bookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingLayout == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout; a missing booking_layout never
      // reaches this line.
      return new BookingListItemBinding((ConstraintLayout) rootView, bookingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
