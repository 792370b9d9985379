package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * This binding takes no root view. bookingInformationLayout is a nested binding whose views are
 * reached through its own fields.
 */
public final class GrabBookingViewpagerItemBinding {
  @NonNull
  public final AgButton addBookingNumber;

  @NonNull
  public final LinearLayout addBookingNumberLayout;

  @NonNull
  public final BookingInformationLayoutBinding bookingInformationLayout;

  @NonNull
  public final TextView notMyBookingText;

  @NonNull
  public final TextView readyToBeClaimedText;

  /**
   * The two TextView arguments can be swapped without a compile error; keep the declared order.
   */
  public GrabBookingViewpagerItemBinding(@NonNull AgButton addBookingNumber,
      @NonNull LinearLayout addBookingNumberLayout,
      @NonNull BookingInformationLayoutBinding bookingInformationLayout,
      @NonNull TextView notMyBookingText, @NonNull TextView readyToBeClaimedText) {
    this.addBookingNumber = addBookingNumber;
    this.addBookingNumberLayout = addBookingNumberLayout;
    this.bookingInformationLayout = bookingInformationLayout;
    this.notMyBookingText = notMyBookingText;
    this.readyToBeClaimedText = readyToBeClaimedText;
  }

}
