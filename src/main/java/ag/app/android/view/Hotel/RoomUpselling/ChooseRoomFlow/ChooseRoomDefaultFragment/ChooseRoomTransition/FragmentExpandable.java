/*
 * Children resized by the bottom sheet callback when the sheet expands, collapses or hides.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition;

public interface FragmentExpandable {
  void expand();

  void collapse();
}
