/*
 * Handles taps on room markers. On the UI thread it hides the parent sheet if the map is
 * collapsed, moves the highlight to the tapped marker, and shows either the room's info card or a
 * disclaimer that hides itself. Each marker's tag must be an AvailableRoomModel. Rooms typed
 * NotAvailable get the disclaimer, and others get the card plus a camera zoom to the marker.
 * Returning true consumes the tap, so the map's default marker behaviour does not run.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomMap;

import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.ChooseRoomTransitionView;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ChooseRoomMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    private final ChooseRoomMapFragment fragment;

    public ChooseRoomMarkerClickListener(ChooseRoomMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        this.fragment.getActivity().runOnUiThread(() -> {
            try{
                // When collapsed, the parent is hidden. A failure here is only logged and
                // the highlight still changes.
                if(!this.fragment.isExpanded) {
                    try{
                        ((ChooseRoomTransitionView) this.fragment.getParentFragment()).setViewState(BottomSheetBehavior.STATE_HIDDEN);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // The old highlight is cleared before the new one is set, so the previous marker
                // does not stay highlighted.
                this.fragment.chooseRoomMapHelper.removeMarkerHighlight();
                this.fragment.chooseRoomMapHelper.highlightMarker(marker);

                // A missing tag makes the type check below throw, and the outer catch then hides
                // both cards.
                final AvailableRoomModel markerRoom = (AvailableRoomModel) marker.getTag();

                 if (markerRoom.getType().equalsIgnoreCase("NotAvailable")){
                    if (fragment.getActivity() != null) {
                        this.fragment.binding.disclaimerCard.setVisibility(View.VISIBLE);
                        // Created on the UI thread, so the delayed task also runs there. After
                        // 3000 ms it hides the disclaimer and clears the highlight, unless the
                        // disclaimer is already gone or the fragment has lost its activity.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            if (this.fragment.getActivity() == null) return;
                            this.fragment.getActivity().runOnUiThread(() -> {
                            if (this.fragment.binding.disclaimerCard.getVisibility() != View.GONE){
                                this.fragment.binding.disclaimerCard.setVisibility(View.GONE);
                                this.fragment.chooseRoomMapHelper.removeMarkerHighlight();
                            }
                            });
                        }, 3000);
                    }
                    this.fragment.binding.mapInfoWindowCard.setVisibility(View.GONE);
                } else {
                    // A null or malformed hotel colour makes parseColor throw, and the catch then
                    // hides both cards.
                    this.fragment.binding.mapInfoWindowCard.setRoom(markerRoom, Color.parseColor(this.fragment.getHotelColor()));
                    this.fragment.binding.mapInfoWindowCard.setVisibility(View.VISIBLE);
                    this.fragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 20.5f));
                    this.fragment.binding.disclaimerCard.setVisibility(View.GONE);
                }
            } catch (Exception e){
                // Any failure in the tap handling leaves neither card showing.
                this.fragment.binding.mapInfoWindowCard.setVisibility(View.GONE);
                this.fragment.binding.disclaimerCard.setVisibility(View.GONE);
            }
        });
        return true;
    }

}
