package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.ClickableViewPager;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.CheckInOutText;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.Hotelbeds.Stepper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds direct references to the room booking screen's views. Every field is final, so a binding's
 * views cannot be replaced after construction; build a new binding to point at different views.
 */
public final class BookAStayRoomFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * availableDivider is typed as plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View availableDivider;

  @NonNull
  public final TextView bookAStayRoomBreakfastAvailable;

  @NonNull
  public final TextView bookAStayRoomBreakfastIncluded;

  @NonNull
  public final TextView bookAStayRoomCancellationAvailable;

  @NonNull
  public final TextView bookAStayRoomRateCancellation;

  @NonNull
  public final TextView bookingButtonBotText;

  /**
   * The booking button owns its own ProgressBar, separate from roomBookingConditionsLoader, so the
   * two can be shown or hidden independently.
   */
  @NonNull
  public final ProgressBar bookingButtonLoader;

  @NonNull
  public final TextView bookingButtonTopText;

  @NonNull
  public final ConstraintLayout bookingConditionsLayout;

  @NonNull
  public final TextView bubbleText;

  @NonNull
  public final TextView chooseRoomPrice;

  @NonNull
  public final LinearLayout fragmentContent;

  @NonNull
  public final RelativeLayout hotelBookRoomButton;

  /**
   * hotelImages is a ClickableViewPager, not a stock ViewPager, so use its own API when changing
   * paging behavior.
   */
  @NonNull
  public final ClickableViewPager hotelImages;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final FullScreenNavbar navBar;

  @NonNull
  public final LinearLayout roomAvailabilityLayout;

  @NonNull
  public final TextView roomAvailable;

  @NonNull
  public final ProgressBar roomBookingConditionsLoader;

  @NonNull
  public final TextView roomBookingConditionsText;

  @NonNull
  public final TextView roomCancellationPolicies;

  @NonNull
  public final TextView roomCancellationPoliciesText;

  @NonNull
  public final CheckInOutText roomCheckInOutLayout;

  /**
   * roomCountStepper and roomDetailList are custom component types; code that drives them depends
   * on those classes' APIs.
   */
  @NonNull
  public final Stepper roomCountStepper;

  @NonNull
  public final AgRecyclerView roomDetailList;

  @NonNull
  public final TextView roomDetailsHeader;

  @NonNull
  public final TextView roomDetailsRoomNumber;

  @NonNull
  public final ConstraintLayout roomFacilitiesPoliciesLayout;

  @NonNull
  public final TextView roomIncluded;

  @NonNull
  public final TextView viewPagerCountIndicator;

  @NonNull
  public final TextView viewPagerSizeIndicator;

  public BookAStayRoomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View availableDivider, @NonNull TextView bookAStayRoomBreakfastAvailable,
      @NonNull TextView bookAStayRoomBreakfastIncluded,
      @NonNull TextView bookAStayRoomCancellationAvailable,
      @NonNull TextView bookAStayRoomRateCancellation, @NonNull TextView bookingButtonBotText,
      @NonNull ProgressBar bookingButtonLoader, @NonNull TextView bookingButtonTopText,
      @NonNull ConstraintLayout bookingConditionsLayout, @NonNull TextView bubbleText,
      @NonNull TextView chooseRoomPrice, @NonNull LinearLayout fragmentContent,
      @NonNull RelativeLayout hotelBookRoomButton, @NonNull ClickableViewPager hotelImages,
      @NonNull RelativeLayout imageLayout, @NonNull FullScreenNavbar navBar,
      @NonNull LinearLayout roomAvailabilityLayout, @NonNull TextView roomAvailable,
      @NonNull ProgressBar roomBookingConditionsLoader,
      @NonNull TextView roomBookingConditionsText, @NonNull TextView roomCancellationPolicies,
      @NonNull TextView roomCancellationPoliciesText,
      @NonNull CheckInOutText roomCheckInOutLayout, @NonNull Stepper roomCountStepper,
      @NonNull AgRecyclerView roomDetailList, @NonNull TextView roomDetailsHeader,
      @NonNull TextView roomDetailsRoomNumber, @NonNull ConstraintLayout roomFacilitiesPoliciesLayout,
      @NonNull TextView roomIncluded, @NonNull TextView viewPagerCountIndicator,
      @NonNull TextView viewPagerSizeIndicator) {
    // Assignment order has no effect; each field simply takes its matching argument.
    this.rootView = rootView;
    this.availableDivider = availableDivider;
    this.bookAStayRoomBreakfastAvailable = bookAStayRoomBreakfastAvailable;
    this.bookAStayRoomBreakfastIncluded = bookAStayRoomBreakfastIncluded;
    this.bookAStayRoomCancellationAvailable = bookAStayRoomCancellationAvailable;
    this.bookAStayRoomRateCancellation = bookAStayRoomRateCancellation;
    this.bookingButtonBotText = bookingButtonBotText;
    this.bookingButtonLoader = bookingButtonLoader;
    this.bookingButtonTopText = bookingButtonTopText;
    this.bookingConditionsLayout = bookingConditionsLayout;
    this.bubbleText = bubbleText;
    this.chooseRoomPrice = chooseRoomPrice;
    this.fragmentContent = fragmentContent;
    this.hotelBookRoomButton = hotelBookRoomButton;
    this.hotelImages = hotelImages;
    this.imageLayout = imageLayout;
    this.navBar = navBar;
    this.roomAvailabilityLayout = roomAvailabilityLayout;
    this.roomAvailable = roomAvailable;
    this.roomBookingConditionsLoader = roomBookingConditionsLoader;
    this.roomBookingConditionsText = roomBookingConditionsText;
    this.roomCancellationPolicies = roomCancellationPolicies;
    this.roomCancellationPoliciesText = roomCancellationPoliciesText;
    this.roomCheckInOutLayout = roomCheckInOutLayout;
    this.roomCountStepper = roomCountStepper;
    this.roomDetailList = roomDetailList;
    this.roomDetailsHeader = roomDetailsHeader;
    this.roomDetailsRoomNumber = roomDetailsRoomNumber;
    this.roomFacilitiesPoliciesLayout = roomFacilitiesPoliciesLayout;
    this.roomIncluded = roomIncluded;
    this.viewPagerCountIndicator = viewPagerCountIndicator;
    this.viewPagerSizeIndicator = viewPagerSizeIndicator;
  }

}
