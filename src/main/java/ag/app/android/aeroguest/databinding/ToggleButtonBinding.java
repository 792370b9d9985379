package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps three views and no root reference. The indicator image, card and indicator layout are each
 * required non-null and fixed after construction.
 */
public final class ToggleButtonBinding {
  @NonNull
  public final ImageView chooseRoomFilterActivationIndicator;

  @NonNull
  public final CardView chooseRoomFilterCardView;

  @NonNull
  public final ConstraintLayout filterIndicatorLayout;

  public ToggleButtonBinding(@NonNull ImageView chooseRoomFilterActivationIndicator,
      @NonNull CardView chooseRoomFilterCardView, @NonNull ConstraintLayout filterIndicatorLayout) {
    this.chooseRoomFilterActivationIndicator = chooseRoomFilterActivationIndicator;
    this.chooseRoomFilterCardView = chooseRoomFilterCardView;
    this.filterIndicatorLayout = filterIndicatorLayout;
  }

}
