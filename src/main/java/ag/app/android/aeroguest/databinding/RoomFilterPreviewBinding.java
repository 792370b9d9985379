package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the two container views and the two count labels. These four are the only views reachable
 * through this binding.
 */
public final class RoomFilterPreviewBinding {
  @NonNull
  public final ConstraintLayout adultChildrenView;

  @NonNull
  public final ConstraintLayout guestView;

  @NonNull
  public final TextView roomFilterGuestsCount;

  @NonNull
  public final TextView roomFilterRoomsCount;

  /**
   * roomFilterGuestsCount and roomFilterRoomsCount are both TextView, so a swap compiles and shows
   * each count in the other's place.
   */
  public RoomFilterPreviewBinding(@NonNull ConstraintLayout adultChildrenView,
      @NonNull ConstraintLayout guestView, @NonNull TextView roomFilterGuestsAdults,
      @NonNull TextView roomFilterGuestsChildren, @NonNull TextView roomFilterGuestsIcon,
      @NonNull TextView roomFilterGuestsPicker,
      @NonNull TextView roomFilterGuestsCount, @NonNull TextView roomFilterRoomsIcon,
      @NonNull TextView roomFilterRoomsCount, @NonNull TextView roomFilterRoomsPicker) {
    this.adultChildrenView = adultChildrenView;
    this.guestView = guestView;
    this.roomFilterGuestsCount = roomFilterGuestsCount;
    this.roomFilterRoomsCount = roomFilterRoomsCount;
  }
}
