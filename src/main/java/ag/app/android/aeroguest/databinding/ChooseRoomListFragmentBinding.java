package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgRecyclerView;

import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the room list screen: the recycler list, its top-level ConstraintLayout and a Space above
 * the list.
 */
public final class ChooseRoomListFragmentBinding {
  @NonNull
  public final AgRecyclerView roomList;

  @NonNull
  public final ConstraintLayout topLevelLayout;

  @NonNull
  public final Space topSpace;

  public ChooseRoomListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgRecyclerView roomList, @NonNull ConstraintLayout topLevelLayout,
      @NonNull Space topSpace) {
    this.roomList = roomList;
    this.topLevelLayout = topLevelLayout;
    this.topSpace = topSpace;
  }

}
