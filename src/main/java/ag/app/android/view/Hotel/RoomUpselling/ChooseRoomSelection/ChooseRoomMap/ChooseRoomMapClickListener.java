/*
 * Handles taps on open map area for the room map. It moves to the UI thread, reopens the parent's
 * bottom sheet when the map is collapsed and the sheet is hidden, and then clears any marker
 * highlight. The method always returns true.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomMap;

import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.ChooseRoomTransitionView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.gms.maps.model.LatLng;
import com.quadarix.mapssdk.OnMapClickListener;

import java.util.List;

public final class ChooseRoomMapClickListener implements OnMapClickListener {

    private final ChooseRoomMapFragment fragment;

    public ChooseRoomMapClickListener(ChooseRoomMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMapClick(LatLng latLng, List list) {
        this.fragment.getActivity().runOnUiThread(new ClickMapAction());
        return true;
    }

    /**
     * Runs on the UI thread because it changes the parent fragment's sheet state and the map
     * markers.
     */
    private class ClickMapAction implements Runnable {

        @Override
        public void run() {
            try {
                // Only a collapsed fragment whose parent is hidden moves the parent to expanded.
                // Any exception also skips removing the highlight.
                if (!fragment.isExpanded && ((ChooseRoomTransitionView) fragment.getParentFragment()).getViewState() == BottomSheetBehavior.STATE_HIDDEN) {
                    ((ChooseRoomTransitionView) fragment.getParentFragment()).setViewState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // Clearing the highlight comes after the sheet change. A tap on open map therefore
                // deselects the marker even when the sheet is already showing or the map is
                // expanded.
                fragment.chooseRoomMapHelper.removeMarkerHighlight();
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

}
