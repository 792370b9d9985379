/*
 * Binds R.layout.hotel_item_layout, a ConstraintLayout item with a CardView, an ImageView, two
 * TextViews, a LinearLayout and an AgButton, to typed fields. bind() is declared first here but
 * the flow is the usual one: inflate() builds the tree and passes its root to bind(), which checks
 * the children in alphabetical ID order and either returns a binding or throws naming the first ID
 * it could not find.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HotelItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A CardView child of the root; the root itself is the ConstraintLayout in rootView.
   */
  @NonNull
  public final CardView backgroundCardView;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final TextView hotelInfo;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final LinearLayout itemButtonLayout;

  @NonNull
  public final AgButton itemFullButton;

  /**
   * hotelInfo and hotelName are both TextViews, so only their order keeps them apart; bind()
   * passes info before name.
   */
  public HotelItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backgroundCardView, @NonNull ImageView hotelImage,
      @NonNull TextView hotelInfo, @NonNull TextView hotelName,
      @NonNull LinearLayout itemButtonLayout, @NonNull AgButton itemFullButton) {
    this.rootView = rootView;
    this.backgroundCardView = backgroundCardView;
    this.hotelImage = hotelImage;
    this.hotelInfo = hotelInfo;
    this.hotelName = hotelName;
    this.itemButtonLayout = itemButtonLayout;
    this.itemFullButton = itemFullButton;
  }

  @NonNull
  public static HotelItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id on that ID. If background_card_view and hotel_info are both
    // absent, the card view is checked first and is the one reported.
    missingId: {
      id = R.id.background_card_view;
      CardView backgroundCardView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCardView == null) {
        break missingId;
      }

      id = R.id.hotel_image;
      ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      id = R.id.hotel_image_layout;
      CardView hotelImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelImageLayout == null) {
        break missingId;
      }

      id = R.id.hotel_info;
      TextView hotelInfo = ViewBindings.findChildViewById(rootView, id);
      if (hotelInfo == null) {
        break missingId;
      }

      id = R.id.hotel_name;
      TextView hotelName = ViewBindings.findChildViewById(rootView, id);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.item_button_layout;
      LinearLayout itemButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonLayout == null) {
        break missingId;
      }

      id = R.id.item_full_button;
      AgButton itemFullButton = ViewBindings.findChildViewById(rootView, id);
      if (itemFullButton == null) {
        break missingId;
      }

      id = R.id.item_primary_button;
      AgButton itemPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPrimaryButton == null) {
        break missingId;
      }

      id = R.id.item_secondary_button;
      AgButton itemSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondaryButton == null) {
        break missingId;
      }

      id = R.id.item_two_part_button_layout;
      ConstraintLayout itemTwoPartButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTwoPartButtonLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HotelItemLayoutBinding((ConstraintLayout) rootView, backgroundCardView, hotelImage,
          hotelInfo, hotelName, itemButtonLayout, itemFullButton);
    }
    // Resolves the failed int ID to its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; attach false returns the layout root, and the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.hotel_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
