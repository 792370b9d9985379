/*
 * Gives typed access to the forty-seven required children of R.layout.hotel_universe_activity,
 * whose root is a CoordinatorLayout. inflate() builds the tree and hands its root to bind(), which
 * looks the children up one by one in alphabetical ID order and, only if every one is found,
 * passes all of them with the root to the constructor; otherwise it throws naming the first absent
 * ID. The children include platform widgets, AndroidX containers such as SwipeRefreshLayout,
 * CardView and a BetterViewPager, and the app's own AGDivider, UnderlinedItem, ReservationLayout
 * and FullScreenNavbar types. Every field is final, so a binding never switches to another tree.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.ReservationLayout;
import ag.app.android.view.Components.UnderlinedItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.BetterViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HotelUniverseActivityBinding implements ViewBinding {
  /**
   * Top of the tree; bind() casts its argument to CoordinatorLayout and stores it here, and
   * getRoot() returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * About group: title, description and read-more TextViews plus their ConstraintLayout container;
   * all four are separate children below the root.
   */
  @NonNull
  public final TextView aboutDescription;

  @NonNull
  public final TextView aboutReadMore;

  @NonNull
  public final ConstraintLayout aboutSection;

  @NonNull
  public final TextView aboutTitle;

  /**
   * Bill group: a LinearLayout, an AGDivider and a title TextView, each looked up by its own ID.
   */
  @NonNull
  public final LinearLayout billContainer;

  /**
   * Typed as the app's AGDivider, so a view of another class under bill_info_divider fails with
   * ClassCastException when findChildViewById's generic result is assigned.
   */
  @NonNull
  public final AGDivider billInfoDivider;

  @NonNull
  public final TextView billTitle;

  @NonNull
  public final LinearLayout bookingInfoContentSection;

  @NonNull
  public final AGDivider cancelBookingDivider;

  /**
   * cancelBookingLayout is a ConstraintLayout inside the tree, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout cancelBookingLayout;

  @NonNull
  public final TextView cancelBookingTitle;

  /**
   * UnderlinedItem is used for four entries: contact support, reservation number, see receipt and
   * share booking.
   */
  @NonNull
  public final UnderlinedItem contactSupportItem;

  @NonNull
  public final TextView country;

  @NonNull
  public final ConstraintLayout experienceSection;

  /**
   * This binding only holds the pager; it sets no adapter or listener.
   */
  @NonNull
  public final BetterViewPager experiencesViewpager;

  @NonNull
  public final CardView googleMapsCardView;

  /**
   * Typed as plain View, so only View methods such as click listeners are available without a
   * cast.
   */
  @NonNull
  public final View googleMapsClickableView;

  /**
   * Only referenced; the binding adds nothing into this FrameLayout.
   */
  @NonNull
  public final FrameLayout googleMapsContainer;

  @NonNull
  public final TextView included;

  @NonNull
  public final TextView includedLabel;

  @NonNull
  public final ConstraintLayout locationSection;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final LinearLayout manageBookingSection;

  /**
   * Same nav_bar ID as in the options fragment binding; each lookup is scoped to its own root, so
   * the two never collide.
   */
  @NonNull
  public final FullScreenNavbar navBar;

  /**
   * Required by bind() like every other child; no field here is optional.
   */
  @NonNull
  public final ConstraintLayout noInternetSection;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView postal;

  /**
   * progressBar and swipeToRefresh are both children, never the root; a SwipeRefreshLayout root
   * would fail the CoordinatorLayout cast.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The app's ReservationLayout type; a view of another class at reservation_layout fails the
   * assignment with ClassCastException.
   */
  @NonNull
  public final ReservationLayout reservationLayout;

  @NonNull
  public final UnderlinedItem reservationNumberItem;

  @NonNull
  public final LinearLayout reservationNumberSection;

  /**
   * Room-service group: a ConstraintLayout container, an AGDivider, an ImageView and four
   * TextViews for description, header, time and title.
   */
  @NonNull
  public final ConstraintLayout roomServiceContainer;

  @NonNull
  public final TextView roomServiceDescription;

  @NonNull
  public final AGDivider roomServiceDivider;

  @NonNull
  public final TextView roomServiceHeader;

  @NonNull
  public final ImageView roomServiceImage;

  @NonNull
  public final TextView roomServiceTime;

  @NonNull
  public final TextView roomServiceTitle;

  @NonNull
  public final UnderlinedItem seeReceiptItem;

  @NonNull
  public final LinearLayout servicesLayout;

  @NonNull
  public final UnderlinedItem shareBookingItem;

  @NonNull
  public final LinearLayout shareContainer;

  /**
   * Address fields country, phone, postal and street are separate TextViews; their names echo
   * fields in the hotel information binding, but these are looked up in this tree.
   */
  @NonNull
  public final TextView street;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * totalAmount sits with two LinearLayouts, totalCostContainer and totalCostLayout, each needing
   * its own ID.
   */
  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final LinearLayout totalCostContainer;

  @NonNull
  public final LinearLayout totalCostLayout;

  /**
   * Forty-eight parameters, many of the same type (seventeen TextViews, eight LinearLayouts and
   * six ConstraintLayouts); the compiler cannot catch a swap among equal types, so bind() passes
   * arguments in exactly the field declaration order.
   */
  public HotelUniverseActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aboutDescription, @NonNull TextView aboutReadMore,
      @NonNull ConstraintLayout aboutSection, @NonNull TextView aboutTitle,
      @NonNull LinearLayout billContainer, @NonNull AGDivider billInfoDivider,
      @NonNull TextView billTitle, @NonNull LinearLayout bookingInfoContentSection,
      @NonNull AGDivider cancelBookingDivider, @NonNull ConstraintLayout cancelBookingLayout,
      @NonNull TextView cancelBookingTitle, @NonNull UnderlinedItem contactSupportItem,
      @NonNull TextView country, @NonNull ConstraintLayout experienceSection,
      @NonNull BetterViewPager experiencesViewpager, @NonNull CardView googleMapsCardView,
      @NonNull View googleMapsClickableView, @NonNull FrameLayout googleMapsContainer,
      @NonNull TextView included, @NonNull TextView includedLabel,
      @NonNull ConstraintLayout locationSection, @NonNull TextView locationTitle,
      @NonNull LinearLayout manageBookingSection, @NonNull FullScreenNavbar navBar,
      @NonNull ConstraintLayout noInternetSection, @NonNull TextView phone,
      @NonNull TextView postal, @NonNull ProgressBar progressBar,
      @NonNull ReservationLayout reservationLayout, @NonNull UnderlinedItem reservationNumberItem,
      @NonNull LinearLayout reservationNumberSection,
      @NonNull ConstraintLayout roomServiceContainer, @NonNull TextView roomServiceDescription,
      @NonNull AGDivider roomServiceDivider, @NonNull TextView roomServiceHeader,
      @NonNull ImageView roomServiceImage, @NonNull TextView roomServiceTime,
      @NonNull TextView roomServiceTitle, @NonNull UnderlinedItem seeReceiptItem,
      @NonNull LinearLayout servicesLayout, @NonNull UnderlinedItem shareBookingItem,
      @NonNull LinearLayout shareContainer, @NonNull TextView street,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView totalAmount,
      @NonNull LinearLayout totalCostContainer, @NonNull LinearLayout totalCostLayout) {
    // Plain assignments with no checks; a binding made by calling this constructor directly gets
    // no guarantee that the views share one tree.
    this.rootView = rootView;
    this.aboutDescription = aboutDescription;
    this.aboutReadMore = aboutReadMore;
    this.aboutSection = aboutSection;
    this.aboutTitle = aboutTitle;
    this.billContainer = billContainer;
    this.billInfoDivider = billInfoDivider;
    this.billTitle = billTitle;
    this.bookingInfoContentSection = bookingInfoContentSection;
    this.cancelBookingDivider = cancelBookingDivider;
    this.cancelBookingLayout = cancelBookingLayout;
    this.cancelBookingTitle = cancelBookingTitle;
    this.contactSupportItem = contactSupportItem;
    this.country = country;
    this.experienceSection = experienceSection;
    this.experiencesViewpager = experiencesViewpager;
    this.googleMapsCardView = googleMapsCardView;
    this.googleMapsClickableView = googleMapsClickableView;
    this.googleMapsContainer = googleMapsContainer;
    this.included = included;
    this.includedLabel = includedLabel;
    this.locationSection = locationSection;
    this.locationTitle = locationTitle;
    this.manageBookingSection = manageBookingSection;
    this.navBar = navBar;
    this.noInternetSection = noInternetSection;
    this.phone = phone;
    this.postal = postal;
    this.progressBar = progressBar;
    this.reservationLayout = reservationLayout;
    this.reservationNumberItem = reservationNumberItem;
    this.reservationNumberSection = reservationNumberSection;
    this.roomServiceContainer = roomServiceContainer;
    this.roomServiceDescription = roomServiceDescription;
    this.roomServiceDivider = roomServiceDivider;
    this.roomServiceHeader = roomServiceHeader;
    this.roomServiceImage = roomServiceImage;
    this.roomServiceTime = roomServiceTime;
    this.roomServiceTitle = roomServiceTitle;
    this.seeReceiptItem = seeReceiptItem;
    this.servicesLayout = servicesLayout;
    this.shareBookingItem = shareBookingItem;
    this.shareContainer = shareContainer;
    this.street = street;
    this.swipeToRefresh = swipeToRefresh;
    this.totalAmount = totalAmount;
    this.totalCostContainer = totalCostContainer;
    this.totalCostLayout = totalCostLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout stored by the constructor, which is the view bind() was
    // handed.
    return rootView;
  }

  @NonNull
  public static HotelUniverseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving a detached tree without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelUniverseActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout's CoordinatorLayout root rather than
    // parent, while parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.hotel_universe_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelUniverseActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any of the forty-seven checks can break to the throw below with id left on
    // the failed lookup, so only the first missing view is named. If phone and street are both
    // absent, phone is checked earlier and is the one reported.
    missingId: {
      id = R.id.about_description;
      // findChildViewById walks the root's descendants only and returns null when none has the ID.
      TextView aboutDescription = ViewBindings.findChildViewById(rootView, id);
      if (aboutDescription == null) {
        break missingId;
      }

      id = R.id.about_read_more;
      TextView aboutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (aboutReadMore == null) {
        break missingId;
      }

      id = R.id.about_section;
      ConstraintLayout aboutSection = ViewBindings.findChildViewById(rootView, id);
      if (aboutSection == null) {
        break missingId;
      }

      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.bill_container;
      LinearLayout billContainer = ViewBindings.findChildViewById(rootView, id);
      if (billContainer == null) {
        break missingId;
      }

      id = R.id.bill_info_divider;
      AGDivider billInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (billInfoDivider == null) {
        break missingId;
      }

      id = R.id.bill_title;
      TextView billTitle = ViewBindings.findChildViewById(rootView, id);
      if (billTitle == null) {
        break missingId;
      }

      id = R.id.booking_info_content_section;
      LinearLayout bookingInfoContentSection = ViewBindings.findChildViewById(rootView, id);
      if (bookingInfoContentSection == null) {
        break missingId;
      }

      id = R.id.cancel_booking_divider;
      AGDivider cancelBookingDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingDivider == null) {
        break missingId;
      }

      id = R.id.cancel_booking_layout;
      ConstraintLayout cancelBookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingLayout == null) {
        break missingId;
      }

      id = R.id.cancel_booking_title;
      TextView cancelBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingTitle == null) {
        break missingId;
      }

      id = R.id.contact_support_item;
      UnderlinedItem contactSupportItem = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportItem == null) {
        break missingId;
      }

      // country uses the same R.id.country as the hotel information binding, one int in the shared
      // R class; the search is limited to this root, so it finds this tree's view.
      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.experience_section;
      ConstraintLayout experienceSection = ViewBindings.findChildViewById(rootView, id);
      if (experienceSection == null) {
        break missingId;
      }

      id = R.id.experiences_viewpager;
      BetterViewPager experiencesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (experiencesViewpager == null) {
        break missingId;
      }

      id = R.id.google_maps_card_view;
      CardView googleMapsCardView = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsCardView == null) {
        break missingId;
      }

      id = R.id.google_maps_clickable_view;
      // Looked up as a bare View, so any widget class with this ID is accepted.
      View googleMapsClickableView = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsClickableView == null) {
        break missingId;
      }

      id = R.id.google_maps_container;
      FrameLayout googleMapsContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsContainer == null) {
        break missingId;
      }

      id = R.id.included;
      TextView included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }

      id = R.id.included_label;
      TextView includedLabel = ViewBindings.findChildViewById(rootView, id);
      if (includedLabel == null) {
        break missingId;
      }

      // location_section and location_title are separate lookups; the section container and its
      // title must both be present.
      id = R.id.location_section;
      ConstraintLayout locationSection = ViewBindings.findChildViewById(rootView, id);
      if (locationSection == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.manage_booking_section;
      LinearLayout manageBookingSection = ViewBindings.findChildViewById(rootView, id);
      if (manageBookingSection == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.no_internet_section;
      ConstraintLayout noInternetSection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetSection == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.postal;
      TextView postal = ViewBindings.findChildViewById(rootView, id);
      if (postal == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reservation_layout;
      ReservationLayout reservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationLayout == null) {
        break missingId;
      }

      id = R.id.reservation_number_item;
      UnderlinedItem reservationNumberItem = ViewBindings.findChildViewById(rootView, id);
      if (reservationNumberItem == null) {
        break missingId;
      }

      id = R.id.reservation_number_section;
      LinearLayout reservationNumberSection = ViewBindings.findChildViewById(rootView, id);
      if (reservationNumberSection == null) {
        break missingId;
      }

      // The room-service lookups run container, description, divider, header, image, time, title,
      // matching the alphabetical order of their IDs.
      id = R.id.room_service_container;
      ConstraintLayout roomServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceContainer == null) {
        break missingId;
      }

      id = R.id.room_service_description;
      TextView roomServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceDescription == null) {
        break missingId;
      }

      id = R.id.room_service_divider;
      AGDivider roomServiceDivider = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceDivider == null) {
        break missingId;
      }

      id = R.id.room_service_header;
      TextView roomServiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceHeader == null) {
        break missingId;
      }

      id = R.id.room_service_image;
      ImageView roomServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceImage == null) {
        break missingId;
      }

      id = R.id.room_service_time;
      TextView roomServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceTime == null) {
        break missingId;
      }

      id = R.id.room_service_title;
      TextView roomServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceTitle == null) {
        break missingId;
      }

      id = R.id.see_receipt_item;
      UnderlinedItem seeReceiptItem = ViewBindings.findChildViewById(rootView, id);
      if (seeReceiptItem == null) {
        break missingId;
      }

      id = R.id.services_layout;
      LinearLayout servicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesLayout == null) {
        break missingId;
      }

      id = R.id.share_booking_item;
      UnderlinedItem shareBookingItem = ViewBindings.findChildViewById(rootView, id);
      if (shareBookingItem == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.street;
      TextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      // swipe_to_refresh must be a descendant; if the layout made it the root, findChildViewById
      // would not find it and bind() would throw naming this ID.
      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_cost_container;
      LinearLayout totalCostContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalCostContainer == null) {
        break missingId;
      }

      // Last check; reaching past it means all forty-seven children were found.
      id = R.id.total_cost_layout;
      LinearLayout totalCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalCostLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout; arguments follow the
      // field order exactly, which matters because swaps among same-typed views would compile.
      return new HotelUniverseActivityBinding((CoordinatorLayout) rootView, aboutDescription,
          aboutReadMore, aboutSection, aboutTitle, billContainer, billInfoDivider, billTitle,
          bookingInfoContentSection, cancelBookingDivider, cancelBookingLayout, cancelBookingTitle,
          contactSupportItem, country, experienceSection, experiencesViewpager, googleMapsCardView,
          googleMapsClickableView, googleMapsContainer, included, includedLabel, locationSection,
          locationTitle, manageBookingSection, navBar, noInternetSection, phone, postal,
          progressBar, reservationLayout, reservationNumberItem, reservationNumberSection,
          roomServiceContainer, roomServiceDescription, roomServiceDivider, roomServiceHeader,
          roomServiceImage, roomServiceTime, roomServiceTitle, seeReceiptItem, servicesLayout,
          shareBookingItem, shareContainer, street, swipeToRefresh, totalAmount, totalCostContainer,
          totalCostLayout);
    }
    // Reached only through break; getResourceName yields the package:id/name form, e.g.
    // "<package>:id/phone" when the phone lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
