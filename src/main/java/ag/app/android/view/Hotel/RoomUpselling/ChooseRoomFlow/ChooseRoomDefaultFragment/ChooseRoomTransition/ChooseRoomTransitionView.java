/*
 * Container calls the transition sheet children use: the fragment in the sheet's list frame, and
 * reading or setting the BottomSheetBehavior state.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition;

import ag.app.android.mvp.View;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomFlowView;

import androidx.fragment.app.Fragment;

public interface ChooseRoomTransitionView extends View, ChooseRoomFlowView {
  Fragment getCurrentChildFragment();

  void setViewState(int viewState);
  int getViewState();
}
