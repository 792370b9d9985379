/*
 * Binds booking_info_layout, a vertical LinearLayout that combines hotel imagery, status labels,
 * check-in and check-out text, shared guests, and an embedded booking button sub-layout. inflate
 * passes the new root to bind. bind first resolves the included booking_button and binds it
 * through BookingButtonLayoutBinding, then finds the remaining views in order. Only after all of
 * them succeed does it construct this object. The booking button's views are therefore reached
 * through a nested binding held in one field rather than as direct fields here.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.ClickableViewPager;
import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGLabel;
import ag.app.android.view.Components.BookingSharedGuests;
import ag.app.android.view.Components.CheckInOutText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookingInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding over the included booking_button subtree; its root is a LinearLayout because
   * BookingButtonLayoutBinding.bind casts to that type.
   */
  @NonNull
  public final BookingButtonLayoutBinding bookingButton;

  /**
   * bookingSharedGuestsLayout is a custom view class found by id here. It is a separate type from
   * BookingSharedGuestsLayoutBinding, and bind does not build that binding for it.
   */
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
   * hotelImage and hotelImages are two different required views under distinct ids, a single
   * ImageView and a ClickableViewPager, so both must exist in the layout.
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params; with attachToParent true it must also be
    // non-null for addView.
    View root = inflater.inflate(R.layout.booking_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved first. A failure in the nested bind, or a missing booking_button, is therefore
      // reported before any other view in this layout is checked.
      id = R.id.booking_button;
      View bookingButton = ViewBindings.findChildViewById(rootView, id);
      if (bookingButton == null) {
        break missingId;
      }
      // Any exception from the nested bind, such as a missing full_button inside the sub-layout,
      // leaves this method directly; the labeled block only catches null lookups made here.
      BookingButtonLayoutBinding binding_bookingButton = BookingButtonLayoutBinding.bind(bookingButton);

      // From here on every lookup follows the same pattern: null breaks out, and the id variable
      // already holds the failed id.
      id = R.id.booking_shared_guests_layout;
      BookingSharedGuests bookingSharedGuestsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingSharedGuestsLayout == null) {
        break missingId;
      }

      id = R.id.booking_status;
      AGLabel bookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookingStatus == null) {
        break missingId;
      }

      id = R.id.booking_text;
      TextView bookingText = ViewBindings.findChildViewById(rootView, id);
      if (bookingText == null) {
        break missingId;
      }

      id = R.id.booking_text_divider;
      View bookingTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (bookingTextDivider == null) {
        break missingId;
      }

      id = R.id.booking_text_layout;
      RelativeLayout bookingTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingTextLayout == null) {
        break missingId;
      }

      // The id named button is resolved as a LinearLayout; dynamic_button below is another
      // LinearLayout under a different id.
      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.check_in_out_text;
      CheckInOutText checkInOutText = ViewBindings.findChildViewById(rootView, id);
      if (checkInOutText == null) {
        break missingId;
      }

      id = R.id.dynamic_button;
      LinearLayout dynamicButton = ViewBindings.findChildViewById(rootView, id);
      if (dynamicButton == null) {
        break missingId;
      }

      id = R.id.hotel_image;
      ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      id = R.id.hotel_images;
      ClickableViewPager hotelImages = ViewBindings.findChildViewById(rootView, id);
      if (hotelImages == null) {
        break missingId;
      }

      id = R.id.hotel_name;
      TextView hotelName = ViewBindings.findChildViewById(rootView, id);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.room_description;
      TextView roomDescription = ViewBindings.findChildViewById(rootView, id);
      if (roomDescription == null) {
        break missingId;
      }

      id = R.id.view_pager_card_view;
      AGLabel viewPagerCardView = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCardView == null) {
        break missingId;
      }

      // The nested binding is passed where the other arguments are views; the root cast to
      // LinearLayout is the last check.
      return new BookingInfoLayoutBinding((LinearLayout) rootView, binding_bookingButton,
          bookingSharedGuestsLayout, bookingStatus, bookingText, bookingTextDivider,
          bookingTextLayout, button, checkInOutText, dynamicButton, hotelImage, hotelImages,
          hotelName, imageLayout, roomDescription, viewPagerCardView);
    }
    // Names the first missing id in lookup order, as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
