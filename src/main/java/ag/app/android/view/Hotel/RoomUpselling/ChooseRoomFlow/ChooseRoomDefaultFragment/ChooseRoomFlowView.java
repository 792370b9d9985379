/*
 * The contract between the choose-room host and its child screens. It lets them open the detail,
 * list and room type screens, handle back, and reach the floor list and sort/filter button that
 * the host owns.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment;

import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.view.Components.AGToggleButton;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;

public interface ChooseRoomFlowView {

    void showDetailFragment(ReservationModel reservation, AvailableRoomModel room);

    void handleOnBackPressed();

    AgSideScrollerRecyclerView getFloorRecyclerView();

    void showListFragment(String id, String floor);

    void showRoomTypeFragment();

    AGToggleButton getSortFilterButton();

}
