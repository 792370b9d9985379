package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one room entry: the header, image, room number, status, two features with icons, the
 * currency and price, and a plain View used as the border.
 */
public final class ChooseRoomItemBinding {
  @NonNull
  public final TextView chooseRoomCurrency;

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
   * Most arguments are TextViews or ImageViews, so each binds to its field by position alone. Any
   * reordering must be mirrored at every call site.
   */
  public ChooseRoomItemBinding(@NonNull TextView chooseRoomCurrency,
      @NonNull View chooseRoomItemBorder, @NonNull TextView chooseRoomItemHeader,
      @NonNull ImageView chooseRoomItemImage, @NonNull TextView chooseRoomPrice,
      @NonNull CardView outerCardView, @NonNull TextView roomItemPrice,
      @NonNull ConstraintLayout priceLayout, @NonNull ImageView roomFeatureOneImage,
      @NonNull ImageView roomFeatureTwoImage, @NonNull TextView roomItemFirstFeature,
      @NonNull TextView roomItemRoomNumber, @NonNull TextView roomItemSecondFeature,
      @NonNull TextView roomItemStatus) {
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

}
