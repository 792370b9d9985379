package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.UnderlinedItem;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RoomServiceActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final UnderlinedItem orderMore;

  @NonNull
  public final TextView roomServiceActivityDescription;

  @NonNull
  public final TextView roomServiceActivityHeader;

  @NonNull
  public final UnderlinedItem seeOrders;

  /**
   * Keep the argument order as declared. The two UnderlinedItem and two TextView parameters share
   * types, so swapping them still compiles.
   */
  public RoomServiceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull NavBar navBar, @NonNull UnderlinedItem orderMore,
      @NonNull TextView roomServiceActivityDescription,
      @NonNull TextView roomServiceActivityHeader, @NonNull UnderlinedItem seeOrders) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.navBar = navBar;
    this.orderMore = orderMore;
    this.roomServiceActivityDescription = roomServiceActivityDescription;
    this.roomServiceActivityHeader = roomServiceActivityHeader;
    this.seeOrders = seeOrders;
  }
}
