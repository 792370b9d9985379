package ag.app.android.aeroguest.databinding;

import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds typed references to the check-in completion views: the arrival time picker, the bookings
 * and notifications sections, and the room-ready texts.
 */
public final class CheckInCompleteBinding {
  @NonNull
  public final NumberPicker arrivalTimePicker;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout myBookingsLayout;

  @NonNull
  public final TextView myBookingsText;

  @NonNull
  public final LinearLayout notificationsLayout;

  @NonNull
  public final TextView notificationsText;

  @NonNull
  public final TextView roomReadyDisclaimer;

  @NonNull
  public final TextView roomReadyInformDescription;

  @NonNull
  public final TextView titleText;

  /**
   * Six arguments are TextViews, so only their position links each one to its field. A swapped
   * pair compiles without error.
   */
  public CheckInCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker arrivalTimePicker, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout myBookingsLayout, @NonNull TextView myBookingsText,
      @NonNull LinearLayout notificationsLayout, @NonNull TextView notificationsText,
      @NonNull TextView roomReadyDisclaimer, @NonNull TextView roomReadyInformDescription,
      @NonNull TextView titleText) {
    this.arrivalTimePicker = arrivalTimePicker;
    this.descriptionText = descriptionText;
    this.myBookingsLayout = myBookingsLayout;
    this.myBookingsText = myBookingsText;
    this.notificationsLayout = notificationsLayout;
    this.notificationsText = notificationsText;
    this.roomReadyDisclaimer = roomReadyDisclaimer;
    this.roomReadyInformDescription = roomReadyInformDescription;
    this.titleText = titleText;
  }
}
