package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.LargeRoomFeature;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps only the five views below and no root view reference.
 */
public final class RoomTypeLayoutBinding {
  @NonNull
  public final TextView availabilityTextView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout roomFeaturesLayout;

  @NonNull
  public final ImageView roomTypeImage;

  @NonNull
  public final TextView roomTypeText;

  /**
   * Pass arguments in the declared order. Several are TextViews and three share the
   * LargeRoomFeature type, so swaps compile unnoticed.
   */
  public RoomTypeLayoutBinding(@NonNull TextView availabilityTextView,
      @NonNull TextView roomTypeDescription, @NonNull TextView priceText,
      @NonNull LargeRoomFeature roomFeature1, @NonNull LargeRoomFeature roomFeature2,
      @NonNull LargeRoomFeature roomFeature3, @NonNull LinearLayout roomFeaturesLayout,
      @NonNull ImageView roomTypeImage, @NonNull TextView roomTypeText) {
    this.availabilityTextView = availabilityTextView;
    this.priceText = priceText;
    this.roomFeaturesLayout = roomFeaturesLayout;
    this.roomTypeImage = roomTypeImage;
    this.roomTypeText = roomTypeText;
  }
}
