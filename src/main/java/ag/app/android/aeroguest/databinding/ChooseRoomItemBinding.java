/*
 * Binds choose_room_item's header, image, border, price and currency texts, feature images and
 * texts, room number and status texts, card view and price layout to fields over a
 * ConstraintLayout root. The root sits in a private, non-final field set only by the
 * fifteen-argument constructor that bind calls; the fourteen-argument constructor leaves it null.
 * The view with the plus_text id arrives as the roomItemPrice argument and is stored in the
 * plusText field, so parameter and field names differ for the same view. bind checks fourteen ids
 * in order and throws NullPointerException naming the first missing one.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseRoomItemBinding implements ViewBinding {
  /**
   * Null when an instance comes from the fourteen-argument constructor alone, since only the other
   * constructor assigns it.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView plusText;

  @NonNull
  public final TextView chooseRoomCurrency;

  /**
   * Typed as a plain View, so any widget at choose_room_item_border satisfies the lookup.
   */
  @NonNull
  public final View chooseRoomItemBorder;

  @NonNull
  public final TextView chooseRoomItemHeader;

  @NonNull
  public final ImageView chooseRoomItemImage;

  @NonNull
  public final TextView chooseRoomPrice;

  @NonNull
  public final CardView outerCardView;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ImageView roomFeatureOneImage;

  @NonNull
  public final ImageView roomFeatureTwoImage;

  @NonNull
  public final TextView roomItemFirstFeature;

  @NonNull
  public final TextView roomItemRoomNumber;

  @NonNull
  public final TextView roomItemSecondFeature;

  @NonNull
  public final TextView roomItemStatus;

  /**
   * Sets every view field but not rootView; getRoot on an instance built only this way returns
   * null.
   */
  public ChooseRoomItemBinding(@NonNull TextView chooseRoomCurrency,
      @NonNull View chooseRoomItemBorder, @NonNull TextView chooseRoomItemHeader,
      @NonNull ImageView chooseRoomItemImage, @NonNull TextView chooseRoomPrice,
      @NonNull CardView outerCardView, @NonNull TextView roomItemPrice,
      @NonNull ConstraintLayout priceLayout, @NonNull ImageView roomFeatureOneImage,
      @NonNull ImageView roomFeatureTwoImage, @NonNull TextView roomItemFirstFeature,
      @NonNull TextView roomItemRoomNumber, @NonNull TextView roomItemSecondFeature,
      @NonNull TextView roomItemStatus) {
    // plusText receives the roomItemPrice argument, which bind fills from the plus_text lookup, so
    // the field refers to the plus_text view.
    this.plusText = roomItemPrice;
    this.chooseRoomCurrency = chooseRoomCurrency;
    this.chooseRoomItemBorder = chooseRoomItemBorder;
    this.chooseRoomItemHeader = chooseRoomItemHeader;
    this.chooseRoomItemImage = chooseRoomItemImage;
    this.chooseRoomPrice = chooseRoomPrice;
    this.outerCardView = outerCardView;
    this.priceLayout = priceLayout;
    this.roomFeatureOneImage = roomFeatureOneImage;
    this.roomFeatureTwoImage = roomFeatureTwoImage;
    this.roomItemFirstFeature = roomItemFirstFeature;
    this.roomItemRoomNumber = roomItemRoomNumber;
    this.roomItemSecondFeature = roomItemSecondFeature;
    this.roomItemStatus = roomItemStatus;
  }

  public ChooseRoomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseRoomCurrency, @NonNull View chooseRoomItemBorder,
      @NonNull TextView chooseRoomItemHeader, @NonNull ImageView chooseRoomItemImage,
      @NonNull TextView chooseRoomPrice, @NonNull CardView outerCardView,
      @NonNull TextView roomItemPrice, @NonNull ConstraintLayout priceLayout,
      @NonNull ImageView roomFeatureOneImage, @NonNull ImageView roomFeatureTwoImage,
      @NonNull TextView roomItemFirstFeature, @NonNull TextView roomItemRoomNumber,
      @NonNull TextView roomItemSecondFeature, @NonNull TextView roomItemStatus) {
    // Java requires this delegation to be first; it assigns all view fields, then the next line
    // supplies the root.
    this(chooseRoomCurrency, chooseRoomItemBorder, chooseRoomItemHeader, chooseRoomItemImage,
        chooseRoomPrice, outerCardView, roomItemPrice, priceLayout, roomFeatureOneImage,
        roomFeatureTwoImage, roomItemFirstFeature, roomItemRoomNumber, roomItemSecondFeature,
        roomItemStatus);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRoomItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching is done by addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.choose_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break names the failing one; if only room_item_status is
    // absent, thirteen lookups succeed and the fourteenth breaks with id equal to
    // R.id.room_item_status.
    missingId: {
      id = R.id.choose_room_currency;
      TextView chooseRoomCurrency = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomCurrency == null) {
        break missingId;
      }

      id = R.id.choose_room_item_border;
      View chooseRoomItemBorder = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomItemBorder == null) {
        break missingId;
      }

      id = R.id.choose_room_item_header;
      TextView chooseRoomItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomItemHeader == null) {
        break missingId;
      }

      id = R.id.choose_room_item_image;
      ImageView chooseRoomItemImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomItemImage == null) {
        break missingId;
      }

      id = R.id.choose_room_price;
      TextView chooseRoomPrice = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomPrice == null) {
        break missingId;
      }

      id = R.id.outer_card_view;
      CardView outerCardView = ViewBindings.findChildViewById(rootView, id);
      if (outerCardView == null) {
        break missingId;
      }

      // The local for plus_text is named roomItemPrice and is passed in the roomItemPrice
      // position, ending up in the plusText field.
      id = R.id.plus_text;
      TextView roomItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (roomItemPrice == null) {
        break missingId;
      }

      id = R.id.price_layout;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.room_feature_one_image;
      ImageView roomFeatureOneImage = ViewBindings.findChildViewById(rootView, id);
      if (roomFeatureOneImage == null) {
        break missingId;
      }

      id = R.id.room_feature_two_image;
      ImageView roomFeatureTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (roomFeatureTwoImage == null) {
        break missingId;
      }

      id = R.id.room_item_first_feature;
      TextView roomItemFirstFeature = ViewBindings.findChildViewById(rootView, id);
      if (roomItemFirstFeature == null) {
        break missingId;
      }

      id = R.id.room_item_room_number;
      TextView roomItemRoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (roomItemRoomNumber == null) {
        break missingId;
      }

      id = R.id.room_item_second_feature;
      TextView roomItemSecondFeature = ViewBindings.findChildViewById(rootView, id);
      if (roomItemSecondFeature == null) {
        break missingId;
      }

      id = R.id.room_item_status;
      TextView roomItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (roomItemStatus == null) {
        break missingId;
      }

      // Uses the fifteen-argument constructor so rootView is set; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ChooseRoomItemBinding((ConstraintLayout) rootView, chooseRoomCurrency,
          chooseRoomItemBorder, chooseRoomItemHeader, chooseRoomItemImage, chooseRoomPrice,
          outerCardView, roomItemPrice, priceLayout, roomFeatureOneImage, roomFeatureTwoImage,
          roomItemFirstFeature, roomItemRoomNumber, roomItemSecondFeature, roomItemStatus);
    }
    // getResourceName turns the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
