package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgImageTextView;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Holds the views of one upselling room item. It keeps no separate root field;
 * roomUpsellingRoomLayout is the CardView.
 */
public final class RoomUpsellingRoomItemBinding {
  @NonNull
  public final TextView roomUpsellingPostPriceText;

  @NonNull
  public final TextView roomUpsellingPrePriceText;

  @NonNull
  public final TextView roomUpsellingPriceText;

  @NonNull
  public final TextView roomUpsellingRoomDescriptionText;

  @NonNull
  public final AgImageTextView roomUpsellingRoomFloor;

  @NonNull
  public final TextView roomUpsellingRoomHeaderText;

  @NonNull
  public final ImageView roomUpsellingRoomItemImage;

  @NonNull
  public final CardView roomUpsellingRoomLayout;

  @NonNull
  public final AgImageTextView roomUpsellingRoomNumber;

  @NonNull
  public final LinearLayout roomUpsellingRoomPriceLayout;

  /**
   * Keep the argument order. There are five TextView and three AgImageTextView parameters, and
   * floor and number both use AgImageTextView. A swap compiles and shows the wrong value.
   */
  public RoomUpsellingRoomItemBinding(@NonNull TextView roomUpsellingPostPriceText,
      @NonNull TextView roomUpsellingPrePriceText, @NonNull TextView roomUpsellingPriceText,
      @NonNull AgImageTextView roomUpsellingRoomFeature,
      @NonNull TextView roomUpsellingRoomDescriptionText,
      @NonNull AgImageTextView roomUpsellingRoomFloor,
      @NonNull TextView roomUpsellingRoomHeaderText, @NonNull ImageView roomUpsellingRoomItemImage,
      @NonNull CardView roomUpsellingRoomLayout, @NonNull AgImageTextView roomUpsellingRoomNumber,
      @NonNull LinearLayout roomUpsellingRoomPriceLayout) {
    this.roomUpsellingPostPriceText = roomUpsellingPostPriceText;
    this.roomUpsellingPrePriceText = roomUpsellingPrePriceText;
    this.roomUpsellingPriceText = roomUpsellingPriceText;
    this.roomUpsellingRoomDescriptionText = roomUpsellingRoomDescriptionText;
    this.roomUpsellingRoomFloor = roomUpsellingRoomFloor;
    this.roomUpsellingRoomHeaderText = roomUpsellingRoomHeaderText;
    this.roomUpsellingRoomItemImage = roomUpsellingRoomItemImage;
    this.roomUpsellingRoomLayout = roomUpsellingRoomLayout;
    this.roomUpsellingRoomNumber = roomUpsellingRoomNumber;
    this.roomUpsellingRoomPriceLayout = roomUpsellingRoomPriceLayout;
  }
}
