package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.ClickableViewPager;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.CheckInOutText;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.UnderlinedItem;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of the room details screen. Every field is final and marked non-null, so callers
 * skip null checks, and a replaced view needs a new binding.
 */
public final class ChooseRoomRoomDetailsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseRoomPrice;

  @NonNull
  public final TextView chooseRoomPriceForStay;

  @NonNull
  public final LottieAnimationView chooseRoomProgressBar;

  @NonNull
  public final AgButton chooseThisRoomButton;

  @NonNull
  public final UnderlinedItem expandRoomFacilities;

  @NonNull
  public final ClickableViewPager hotelImages;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final FullScreenNavbar navBar;

  @NonNull
  public final CheckInOutText roomCheckInOutLayout;

  @NonNull
  public final TextView roomDetailsHeader;

  @NonNull
  public final TextView roomDetailsRoomNumber;

  @NonNull
  public final GridLayout roomFacilitiesLayout;

  @NonNull
  public final TextView roomFeatureHeader;

  @NonNull
  public final LinearLayout roomFeaturesLayout;

  /**
   * Paired with viewPagerCountIndicator and hotelImages. The binding only stores them, so keeping
   * their text in step with the pager is up to the code using them.
   */
  @NonNull
  public final TextView viewPagerCountIndicator;

  @NonNull
  public final TextView viewPagerSizeIndicator;

  /**
   * Arguments fill fields strictly by position. Many share a type, like the seven TextViews, so
   * swapping two of them still compiles and only shows up on screen.
   */
  public ChooseRoomRoomDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseRoomPrice, @NonNull TextView chooseRoomPriceForStay,
      @NonNull LottieAnimationView chooseRoomProgressBar, @NonNull AgButton chooseThisRoomButton,
      @NonNull UnderlinedItem expandRoomFacilities, @NonNull ClickableViewPager hotelImages,
      @NonNull RelativeLayout imageLayout, @NonNull FullScreenNavbar navBar,
      @NonNull CheckInOutText roomCheckInOutLayout, @NonNull TextView roomDetailsHeader,
      @NonNull TextView roomDetailsRoomNumber, @NonNull GridLayout roomFacilitiesLayout,
      @NonNull TextView roomFeatureHeader, @NonNull LinearLayout roomFeaturesLayout,
      @NonNull TextView viewPagerCountIndicator, @NonNull TextView viewPagerSizeIndicator) {
    this.rootView = rootView;
    this.chooseRoomPrice = chooseRoomPrice;
    this.chooseRoomPriceForStay = chooseRoomPriceForStay;
    this.chooseRoomProgressBar = chooseRoomProgressBar;
    this.chooseThisRoomButton = chooseThisRoomButton;
    this.expandRoomFacilities = expandRoomFacilities;
    this.hotelImages = hotelImages;
    this.imageLayout = imageLayout;
    this.navBar = navBar;
    this.roomCheckInOutLayout = roomCheckInOutLayout;
    this.roomDetailsHeader = roomDetailsHeader;
    this.roomDetailsRoomNumber = roomDetailsRoomNumber;
    this.roomFacilitiesLayout = roomFacilitiesLayout;
    this.roomFeatureHeader = roomFeatureHeader;
    this.roomFeaturesLayout = roomFeaturesLayout;
    this.viewPagerCountIndicator = viewPagerCountIndicator;
    this.viewPagerSizeIndicator = viewPagerSizeIndicator;
  }

}
