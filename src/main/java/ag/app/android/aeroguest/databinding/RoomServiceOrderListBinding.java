package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgRecyclerView;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the list, its swipe-to-refresh container and the frame of the order list layout.
 */
public final class RoomServiceOrderListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AgRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Arguments follow the field order: root, frame, list, then swipe container.
   */
  public RoomServiceOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull AgRecyclerView list,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.list = list;
    this.swipeToRefresh = swipeToRefresh;
  }
}
