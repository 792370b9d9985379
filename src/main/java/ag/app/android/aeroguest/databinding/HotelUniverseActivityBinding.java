package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.ReservationLayout;
import ag.app.android.view.Components.UnderlinedItem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.BetterViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of the hotel activity under a root CoordinatorLayout. Every field is final and
 * assigned once in the constructor, so the binding always refers to the same view instances.
 */
public final class HotelUniverseActivityBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView aboutDescription;

  @NonNull
  public final TextView aboutReadMore;

  @NonNull
  public final ConstraintLayout aboutSection;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final LinearLayout billContainer;

  @NonNull
  public final AGDivider billInfoDivider;

  @NonNull
  public final TextView billTitle;

  @NonNull
  public final LinearLayout bookingInfoContentSection;

  @NonNull
  public final AGDivider cancelBookingDivider;

  @NonNull
  public final ConstraintLayout cancelBookingLayout;

  @NonNull
  public final TextView cancelBookingTitle;

  @NonNull
  public final UnderlinedItem contactSupportItem;

  @NonNull
  public final TextView country;

  @NonNull
  public final ConstraintLayout experienceSection;

  @NonNull
  public final BetterViewPager experiencesViewpager;

  @NonNull
  public final CardView googleMapsCardView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View googleMapsClickableView;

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

  @NonNull
  public final FullScreenNavbar navBar;

  @NonNull
  public final ConstraintLayout noInternetSection;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView postal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ReservationLayout reservationLayout;

  @NonNull
  public final UnderlinedItem reservationNumberItem;

  @NonNull
  public final LinearLayout reservationNumberSection;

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

  @NonNull
  public final TextView street;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final LinearLayout totalCostContainer;

  @NonNull
  public final LinearLayout totalCostLayout;

  /**
   * Takes the root first, then forty-seven views in alphabetical order of field name. Many
   * neighbours share a type (TextView, LinearLayout, ConstraintLayout, UnderlinedItem, AGDivider),
   * so a shifted argument often still compiles. None is null-checked.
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
    // Each assignment only stores a reference, so their order has no effect.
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
}
