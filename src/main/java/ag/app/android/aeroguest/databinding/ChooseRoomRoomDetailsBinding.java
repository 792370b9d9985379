/*
 * Holds typed references to the room details screen built from R.layout.choose_room_room_details:
 * price texts, a Lottie animation view, a choose button, an expandable facilities item, an image
 * pager with two text indicators, a navbar, check-in/out text, header and room number texts, and
 * the facilities grid and features list. inflate() creates the tree and passes it to bind().
 * bind() resolves all sixteen children under the ConstraintLayout root in a fixed order and fails
 * fast on the first one absent. Every field is set once in the constructor and exposed directly.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.ClickableViewPager;
import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.CheckInOutText;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.UnderlinedItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ChooseRoomRoomDetailsBinding implements ViewBinding {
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

  @NonNull
  public final TextView viewPagerCountIndicator;

  @NonNull
  public final TextView viewPagerSizeIndicator;

  /**
   * bind() passes the views positionally, and seven of these parameters are TextViews, so the
   * argument order there must track this signature exactly; a swap would compile and put texts in
   * the wrong fields.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRoomRoomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no container to build params
    // from, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRoomRoomDetailsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout's own root, which bind()
    // casts; a given parent still supplies layout params, and attaching is done separately below.
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.choose_room_room_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRoomRoomDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id on that
    // view's id and the code after the block reports it; views found earlier are dropped.
    missingId: {
      id = R.id.choose_room_price;
      TextView chooseRoomPrice = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomPrice == null) {
        break missingId;
      }

      id = R.id.choose_room_price_for_stay;
      TextView chooseRoomPriceForStay = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomPriceForStay == null) {
        break missingId;
      }

      id = R.id.choose_room_progress_bar;
      // The generic lookup casts on assignment, so a view of another class under
      // choose_room_progress_bar would throw ClassCastException here rather than return null.
      LottieAnimationView chooseRoomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomProgressBar == null) {
        break missingId;
      }

      id = R.id.choose_this_room_button;
      AgButton chooseThisRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseThisRoomButton == null) {
        break missingId;
      }

      id = R.id.expand_room_facilities;
      UnderlinedItem expandRoomFacilities = ViewBindings.findChildViewById(rootView, id);
      if (expandRoomFacilities == null) {
        break missingId;
      }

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

      id = R.id.nav_bar;
      FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.room_check_in_out_layout;
      CheckInOutText roomCheckInOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomCheckInOutLayout == null) {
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

      id = R.id.room_facilities_layout;
      GridLayout roomFacilitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomFacilitiesLayout == null) {
        break missingId;
      }

      id = R.id.room_feature_header;
      TextView roomFeatureHeader = ViewBindings.findChildViewById(rootView, id);
      if (roomFeatureHeader == null) {
        break missingId;
      }

      id = R.id.room_features_layout;
      LinearLayout roomFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomFeaturesLayout == null) {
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

      // Reached only when every lookup succeeded; the cast requires the inflated root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ChooseRoomRoomDetailsBinding((ConstraintLayout) rootView, chooseRoomPrice,
          chooseRoomPriceForStay, chooseRoomProgressBar, chooseThisRoomButton, expandRoomFacilities,
          hotelImages, imageLayout, navBar, roomCheckInOutLayout, roomDetailsHeader,
          roomDetailsRoomNumber, roomFacilitiesLayout, roomFeatureHeader, roomFeaturesLayout,
          viewPagerCountIndicator, viewPagerSizeIndicator);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // throws Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
