package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.ClickableViewPager;
import ag.app.android.view.Components.AGLabel;
import ag.app.android.view.Components.BookingSharedGuests;
import ag.app.android.view.Components.CheckInOutText;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for a booking card. bookingButton is a nested BookingButtonLayoutBinding, so its buttons
 * are reached through that object.
 */
public final class BookingInfoLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding; use bookingButton.fullButton, primaryButton or secondaryButton rather than
   * searching this root for them.
   */
  @NonNull
  public final BookingButtonLayoutBinding bookingButton;

  @NonNull
  public final BookingSharedGuests bookingSharedGuestsLayout;

  @NonNull
  public final AGLabel bookingStatus;

  @NonNull
  public final TextView bookingText;

  @NonNull
  public final View bookingTextDivider;

  @NonNull
  public final RelativeLayout bookingTextLayout;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final CheckInOutText checkInOutText;

  @NonNull
  public final LinearLayout dynamicButton;

  /**
   * hotelImage and hotelImages are separate views, a single ImageView and a pager; code that
   * updates the images may need to handle both.
   */
  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final ClickableViewPager hotelImages;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView roomDescription;

  @NonNull
  public final AGLabel viewPagerCardView;

  /**
   * Assigns each argument to its field and performs no null check or view lookup.
   */
  public BookingInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BookingButtonLayoutBinding bookingButton,
      @NonNull BookingSharedGuests bookingSharedGuestsLayout, @NonNull AGLabel bookingStatus,
      @NonNull TextView bookingText, @NonNull View bookingTextDivider,
      @NonNull RelativeLayout bookingTextLayout, @NonNull LinearLayout button,
      @NonNull CheckInOutText checkInOutText, @NonNull LinearLayout dynamicButton,
      @NonNull ImageView hotelImage, @NonNull ClickableViewPager hotelImages,
      @NonNull TextView hotelName, @NonNull RelativeLayout imageLayout,
      @NonNull TextView roomDescription, @NonNull AGLabel viewPagerCardView) {
    this.rootView = rootView;
    this.bookingButton = bookingButton;
    this.bookingSharedGuestsLayout = bookingSharedGuestsLayout;
    this.bookingStatus = bookingStatus;
    this.bookingText = bookingText;
    this.bookingTextDivider = bookingTextDivider;
    this.bookingTextLayout = bookingTextLayout;
    this.button = button;
    this.checkInOutText = checkInOutText;
    this.dynamicButton = dynamicButton;
    this.hotelImage = hotelImage;
    this.hotelImages = hotelImages;
    this.hotelName = hotelName;
    this.imageLayout = imageLayout;
    this.roomDescription = roomDescription;
    this.viewPagerCardView = viewPagerCardView;
  }

}
