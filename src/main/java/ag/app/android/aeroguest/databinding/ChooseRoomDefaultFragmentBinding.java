package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGToggleButton;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the default room-choice screen: the side-scrolling floor list, the options row and its
 * sort/filter toggle.
 */
public final class ChooseRoomDefaultFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgSideScrollerRecyclerView floorList;

  @NonNull
  public final ConstraintLayout listOptionsLayout;

  @NonNull
  public final AGToggleButton sortFilterButton;

  /**
   * rootView and listOptionsLayout are both ConstraintLayouts, so swapping them compiles silently.
   */
  public ChooseRoomDefaultFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgSideScrollerRecyclerView floorList, @NonNull ConstraintLayout listOptionsLayout,
      @NonNull AGToggleButton sortFilterButton) {
    this.rootView = rootView;
    this.floorList = floorList;
    this.listOptionsLayout = listOptionsLayout;
    this.sortFilterButton = sortFilterButton;
  }

}
