package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGToggleButton;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;
import ag.app.android.view.Components.FullScreenNavbar;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the views of the room-choosing screen: the coordinator root, floor list, bottom sheet, nav
 * bar and sort toggle. References are final, so a binding refers to one view tree for its whole
 * life.
 */
public final class ChooseRoomTransitionFragmentBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AgSideScrollerRecyclerView floorList;

  @NonNull
  public final FrameLayout fullFrameLayout;

  @NonNull
  public final ConstraintLayout listOptionsLayout;

  @NonNull
  public final FullScreenNavbar navBar;

  @NonNull
  public final AGToggleButton sortFilterButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topLayout;

  public ChooseRoomTransitionFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull AgSideScrollerRecyclerView floorList,
      @NonNull FrameLayout fullFrameLayout, @NonNull ConstraintLayout listOptionsLayout,
      @NonNull FullScreenNavbar navBar, @NonNull AGToggleButton sortFilterButton,
      @NonNull TextView titleText, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.floorList = floorList;
    this.fullFrameLayout = fullFrameLayout;
    this.listOptionsLayout = listOptionsLayout;
    this.navBar = navBar;
    this.sortFilterButton = sortFilterButton;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

}
