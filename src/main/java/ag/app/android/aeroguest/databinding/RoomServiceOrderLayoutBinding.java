package ag.app.android.aeroguest.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one order layout. Status, time and location each come as a left/right
 * TextView pair.
 */
public final class RoomServiceOrderLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final TextView locationLeft;

  @NonNull
  public final TextView locationRight;

  @NonNull
  public final TextView orderDeliveryHeader;

  @NonNull
  public final TextView orderHeader;

  @NonNull
  public final LinearLayout paymentDetailItemsLayout;

  @NonNull
  public final TextView statusLeft;

  @NonNull
  public final TextView statusRight;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timeRight;

  /**
   * Eight of these arguments are TextViews, and the left/right pairs sit next to each other.
   * Mixing up their order compiles and shows text in the wrong place.
   */
  public RoomServiceOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemsLayout, @NonNull TextView locationLeft,
      @NonNull TextView locationRight, @NonNull TextView orderDeliveryHeader,
      @NonNull TextView orderHeader, @NonNull LinearLayout paymentDetailItemsLayout,
      @NonNull TextView statusLeft, @NonNull TextView statusRight, @NonNull TextView timeLeft,
      @NonNull TextView timeRight) {
    this.rootView = rootView;
    this.itemsLayout = itemsLayout;
    this.locationLeft = locationLeft;
    this.locationRight = locationRight;
    this.orderDeliveryHeader = orderDeliveryHeader;
    this.orderHeader = orderHeader;
    this.paymentDetailItemsLayout = paymentDetailItemsLayout;
    this.statusLeft = statusLeft;
    this.statusRight = statusRight;
    this.timeLeft = timeLeft;
    this.timeRight = timeRight;
  }
}
