/*
 * Gives a screen typed, final references to the views of the book_a_stay_room_fragment layout.
 * Control runs one way. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required id under that root and stops at the first one it cannot find. Only
 * when every lookup succeeds does it call the constructor, which just stores the references.
 * getRoot hands back the top ConstraintLayout for the caller to display or attach. Nothing is
 * cached or shared between instances, so each bind call yields a new object over whatever tree it
 * was given.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.ClickableViewPager;
import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.CheckInOutText;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.Hotelbeds.Stepper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so a binding always points at one
 * view tree for its whole life. When the object comes from bind, every field is non-null, because
 * bind refuses to construct it while any lookup is missing.
 */
public final class BookAStayRoomFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class. A layout whose top
   * element is anything else fails in bind with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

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

  /**
   * Returns the exact root object passed to the constructor, which for bind and inflate is the
   * view whose children were searched.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params derived from a
   * container; use the three-argument form when the destination container is known.
   */
  @NonNull
  public static BookAStayRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookAStayRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can create layout params suited to it, but
    // attachToRoot is false so the inflater itself never adds the view. Attaching is done by hand
    // below, which lets the method keep its own reference to the inflated root rather than to the
    // parent.
    View root = inflater.inflate(R.layout.book_a_stay_room_fragment, parent, false);
    // When attachToParent is true the parent must be non-null; with a null parent the addView call
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached whether or not the root was attached, so a missing id fails the same way in
    // both cases; if attached, the half-built tree stays in the parent when bind throws.
    return bind(root);
  }

  /**
   * Resolves every required id under the given root, in a fixed order, and either returns a
   * complete binding or throws naming the first id it could not find.
   */
  @NonNull
  public static BookAStayRoomFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the code after the block turns into the error message.
    int id;
    // A labeled block stands in for a chain of nested ifs: every break jumps past the return
    // statement straight to the throw, so the constructor runs only if no break fired.
    missingId: {
      // Lookups run in this sequence and stop at the first miss. If both available_divider and
      // nav_bar were absent, only available_divider would be reported, because the break happens
      // before nav_bar is ever searched.
      id = R.id.available_divider;
      // findChildViewById is generic, so the declared variable type chooses the cast. A view that
      // has this id but is of an unrelated class fails with a ClassCastException here rather than
      // taking the missing-id path.
      View availableDivider = ViewBindings.findChildViewById(rootView, id);
      if (availableDivider == null) {
        break missingId;
      }

      id = R.id.book_a_stay_room_breakfast_available;
      TextView bookAStayRoomBreakfastAvailable = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayRoomBreakfastAvailable == null) {
        break missingId;
      }

      id = R.id.book_a_stay_room_breakfast_included;
      TextView bookAStayRoomBreakfastIncluded = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayRoomBreakfastIncluded == null) {
        break missingId;
      }

      id = R.id.book_a_stay_room_cancellation_available;
      TextView bookAStayRoomCancellationAvailable = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayRoomCancellationAvailable == null) {
        break missingId;
      }

      id = R.id.book_a_stay_room_rate_cancellation;
      TextView bookAStayRoomRateCancellation = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayRoomRateCancellation == null) {
        break missingId;
      }

      id = R.id.booking_button_bot_text;
      TextView bookingButtonBotText = ViewBindings.findChildViewById(rootView, id);
      if (bookingButtonBotText == null) {
        break missingId;
      }

      id = R.id.booking_button_loader;
      ProgressBar bookingButtonLoader = ViewBindings.findChildViewById(rootView, id);
      if (bookingButtonLoader == null) {
        break missingId;
      }

      id = R.id.booking_button_top_text;
      TextView bookingButtonTopText = ViewBindings.findChildViewById(rootView, id);
      if (bookingButtonTopText == null) {
        break missingId;
      }

      id = R.id.booking_conditions_layout;
      ConstraintLayout bookingConditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingConditionsLayout == null) {
        break missingId;
      }

      id = R.id.bubble_text;
      TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      id = R.id.choose_room_price;
      TextView chooseRoomPrice = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomPrice == null) {
        break missingId;
      }

      // fragment_content is resolved as a LinearLayout; changing its tag in the layout to another
      // container class breaks this assignment at runtime rather than at compile time.
      id = R.id.fragment_content;
      LinearLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.hotel_book_room_button;
      RelativeLayout hotelBookRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (hotelBookRoomButton == null) {
        break missingId;
      }

      // hotel_images and image_layout are the same id names BookingInfoLayoutBinding uses. Ids
      // share one namespace in R, but each bind searches only under its own root, so the two
      // layouts do not interfere.
      id = R.id.hotel_images;
      ClickableViewPager hotelImages = ViewBindings.findChildViewById(rootView, id);
      if (hotelImages == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // The same nav_bar id is read as a NavBar by BottomMenuBinding; here it must be a
      // FullScreenNavbar, since the variable type decides the cast.
      id = R.id.nav_bar;
      FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.room_availability_layout;
      LinearLayout roomAvailabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomAvailabilityLayout == null) {
        break missingId;
      }

      id = R.id.room_available;
      TextView roomAvailable = ViewBindings.findChildViewById(rootView, id);
      if (roomAvailable == null) {
        break missingId;
      }

      id = R.id.room_booking_conditions_loader;
      ProgressBar roomBookingConditionsLoader = ViewBindings.findChildViewById(rootView, id);
      if (roomBookingConditionsLoader == null) {
        break missingId;
      }

      id = R.id.room_booking_conditions_text;
      TextView roomBookingConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (roomBookingConditionsText == null) {
        break missingId;
      }

      id = R.id.room_cancellation_policies;
      TextView roomCancellationPolicies = ViewBindings.findChildViewById(rootView, id);
      if (roomCancellationPolicies == null) {
        break missingId;
      }

      id = R.id.room_cancellation_policies_text;
      TextView roomCancellationPoliciesText = ViewBindings.findChildViewById(rootView, id);
      if (roomCancellationPoliciesText == null) {
        break missingId;
      }

      id = R.id.room_check_in_out_layout;
      CheckInOutText roomCheckInOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomCheckInOutLayout == null) {
        break missingId;
      }

      // roomCountStepper and roomCheckInOutLayout are app-specific widget classes; bind only finds
      // and casts them and calls none of their methods.
      id = R.id.room_count_stepper;
      Stepper roomCountStepper = ViewBindings.findChildViewById(rootView, id);
      if (roomCountStepper == null) {
        break missingId;
      }

      id = R.id.room_detail_list;
      AgRecyclerView roomDetailList = ViewBindings.findChildViewById(rootView, id);
      if (roomDetailList == null) {
        break missingId;
      }

      id = R.id.room_details_header;
      TextView roomDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (roomDetailsHeader == null) {
        break missingId;
      }

      id = R.id.room_details_room_number;
      TextView roomDetailsRoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (roomDetailsRoomNumber == null) {
        break missingId;
      }

      id = R.id.room_facilities_policies_layout;
      ConstraintLayout roomFacilitiesPoliciesLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomFacilitiesPoliciesLayout == null) {
        break missingId;
      }

      id = R.id.room_included;
      TextView roomIncluded = ViewBindings.findChildViewById(rootView, id);
      if (roomIncluded == null) {
        break missingId;
      }

      id = R.id.view_pager_count_indicator;
      TextView viewPagerCountIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCountIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_size_indicator;
      TextView viewPagerSizeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSizeIndicator == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a wrongly typed root is
      // reported as a ClassCastException, never as a missing id.
      return new BookAStayRoomFragmentBinding((ConstraintLayout) rootView, availableDivider,
          bookAStayRoomBreakfastAvailable, bookAStayRoomBreakfastIncluded,
          bookAStayRoomCancellationAvailable, bookAStayRoomRateCancellation, bookingButtonBotText,
          bookingButtonLoader, bookingButtonTopText, bookingConditionsLayout, bubbleText,
          chooseRoomPrice, fragmentContent, hotelBookRoomButton, hotelImages, imageLayout, navBar,
          roomAvailabilityLayout, roomAvailable, roomBookingConditionsLoader,
          roomBookingConditionsText, roomCancellationPolicies, roomCancellationPoliciesText,
          roomCheckInOutLayout, roomCountStepper, roomDetailList, roomDetailsHeader,
          roomDetailsRoomNumber, roomFacilitiesPoliciesLayout, roomIncluded,
          viewPagerCountIndicator, viewPagerSizeIndicator);
    }
    // getResourceName gives the full package:type/entry form. For example, when the room_included
    // lookup fails, the message ends with ag.app.android.aeroguest:id/room_included rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception, so callers do not have to
    // declare or catch it; a layout that lacks a required view fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
