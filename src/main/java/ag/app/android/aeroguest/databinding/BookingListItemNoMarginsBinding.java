package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.ReservationLayout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for a list item. It keeps no root field, so callers must hold the root view themselves.
 */
public final class BookingListItemNoMarginsBinding {
  @NonNull
  public final ReservationLayout bookingLayout;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final TextView longCheckInDate;

  /**
   * Stores the three views unchanged and does not check them for null.
   */
  public BookingListItemNoMarginsBinding(@NonNull ReservationLayout bookingLayout,
      @NonNull ImageView locationImage, @NonNull TextView longCheckInDate) {
    this.bookingLayout = bookingLayout;
    this.locationImage = locationImage;
    this.longCheckInDate = longCheckInDate;
  }

}
