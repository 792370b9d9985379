package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Groups six TextViews and no root view. Every parameter has the same type, so the constructor
 * order (date, label, time for check-in, then the same for check-out) is the only guard against
 * swapped views.
 */
public final class HotelCheckInOutViewBinding {
  @NonNull
  public final TextView checkInDate;

  @NonNull
  public final TextView checkInLabel;

  @NonNull
  public final TextView checkInTime;

  @NonNull
  public final TextView checkOutDate;

  @NonNull
  public final TextView checkOutLabel;

  @NonNull
  public final TextView checkOutTime;

  public HotelCheckInOutViewBinding(@NonNull TextView checkInDate, @NonNull TextView checkInLabel,
      @NonNull TextView checkInTime, @NonNull TextView checkOutDate, @NonNull TextView checkOutLabel,
      @NonNull TextView checkOutTime) {
    this.checkInDate = checkInDate;
    this.checkInLabel = checkInLabel;
    this.checkInTime = checkInTime;
    this.checkOutDate = checkOutDate;
    this.checkOutLabel = checkOutLabel;
    this.checkOutTime = checkOutTime;
  }

}
