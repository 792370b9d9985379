/*
 * Turns available hotel rooms into Google Map markers on an indoor map and swaps a marker's look
 * when it is selected or deselected. Each room's type picks the pin background, the content
 * layout, the label text and the drawing order. One shared IconGenerator is given a background and
 * a content view before every makeIcon call, so each marker's look depends on the settings made
 * just before its icon is drawn. The icon generator and the four marker layouts are public fields
 * that must be set before any marker is drawn. The markers drawn are kept in a list so the next
 * load can remove them.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomMap;

import ag.app.android.Fonts.CustomTypeFaceSpan;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.quadarix.mapssdk.MPLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class ChooseRoomMapHelper {

    /**
     * Holds only markers that addRoomMarkers drew successfully; loadMapMarkers removes each one
     * from the map and empties the list.
     */
    public final ArrayList<Marker> mapMarkers = new ArrayList<>();
    /**
     * Shared by every drawing method: each caller sets the background and content view right
     * before makeIcon, because the generator keeps whatever was set last.
     */
    public IconGenerator iconGenerator;
    public LayoutInflater myInflater;
    public LinearLayout defaultMarkerLayout, largeMarkerLayout, selectedMarkerLayout, largeSelectedMarkerLayout;
    /**
     * Set by highlightMarker and read by removeMarkerHighlight, which restores this marker's
     * normal look.
     */
    public Marker previouslySelectedMarker;

    @Inject public Context context;

    @Inject
    public ChooseRoomMapHelper() {
    }

    /**
     * Expects a non-null type; a blank type gets the green pin, like any type other than "Upgrade"
     * and "NotAvailable".
     */
    public Drawable getPinLayoutBasedOnStatus(String type) {
        if (type.isBlank())
            return Utils.getDrawable(context, R.drawable.ic_map_pin_green);

        switch (type) {
            case "Upgrade":
                return Utils.getDrawable(context, R.drawable.ic_map_pin_gold);
            case "NotAvailable":
                return Utils.getDrawable(context, R.drawable.ic_map_pin_grey);
            default:
                return Utils.getDrawable(context, R.drawable.ic_map_pin_green);
        }
    }

    /**
     * Drawing order is "NotAvailable" 0, then normal rooms 1, then "Upgrade" 2; highlightMarker
     * uses 3 so a selected pin covers all of them.
     */
    public static int getZIndexBasedOnStatus(String type) {
        if (type.isBlank()) return 1;

        switch (type) {
            case "Upgrade":
                return 2;
            case "NotAvailable":
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Only upgrades use the large layout, which has room for the price line that
     * getIconStringBasedOnStatus adds.
     */
    public LinearLayout getLayoutBasedOnStatus(String type) {
        if (type.isBlank())
            return defaultMarkerLayout;

        switch (type) {
            case "Upgrade":
                return largeMarkerLayout;
            case "NotAvailable":
            default:
                return defaultMarkerLayout;
        }
    }

    public SpannableString getIconStringBasedOnStatus(AvailableRoomModel room) {
        try {
            // A null type makes this switch throw; the catch below handles it and the plain room
            // number is returned.
            switch (room.getType()) {
                case "Upgrade":
                    // For example, number "101", currency "EUR" and amount "20" give "101\n+ EUR
                    // 20", which is 12 characters long.
                    String completeText = room.getNumber() + '\n' + "+ " + room.getPrioritizedCurrency() + ' ' + room.getPrioritizedAmount();
                    SpannableString ss = new SpannableString(completeText);
                    CustomTypeFaceSpan mediumSpan = new CustomTypeFaceSpan(Utils.getFont(context, R.font.poppins_bold));
                    CustomTypeFaceSpan regularSpan = new CustomTypeFaceSpan(Utils.getFont(context, R.font.poppins_medium));

                    // The number starts at index 0, so in the example the bold span covers 0 to 3
                    // and the medium span covers 4 to 12, starting just after the newline.
                    ss.setSpan(mediumSpan, 0, completeText.indexOf(room.getNumber()) + room.getNumber().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(regularSpan, room.getNumber().length() + 1, completeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return ss;
                case "NotAvailable":
                default:
                    return new SpannableString(room.getNumber());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new SpannableString(room.getNumber());
    }

    public void highlightMarker(Marker marker) {
        // The marker is stored before the tag check, so a marker without a room tag is still the
        // one removeMarkerHighlight will look at.
        previouslySelectedMarker = marker;
        AvailableRoomModel tag = (AvailableRoomModel) marker.getTag();
        if (tag == null) return;

        iconGenerator.setBackground(Utils.getDrawable(context, R.drawable.ic_map_pin_black));
        String type = tag.getType();
        // Upgrades get the large selected layout so the price line still fits once the pin turns
        // black.
        iconGenerator.setContentView(!type.isBlank() && type.equals("Upgrade") ? largeSelectedMarkerLayout : selectedMarkerLayout);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(getIconStringBasedOnStatus(tag))));
        // The selected marker is drawn above all the others
        marker.setZIndex(3.0F);
    }

    public void removeMarkerHighlight() {
        // Does nothing if no marker was highlighted or its tag is not a room; otherwise it
        // rebuilds the icon and z-index from the room's type, as addRoomMarkers does.
        AvailableRoomModel tag = previouslySelectedMarker != null && previouslySelectedMarker.getTag() instanceof AvailableRoomModel
                ? (AvailableRoomModel) previouslySelectedMarker.getTag() : null;
        if (tag == null) return;

        iconGenerator.setBackground(getPinLayoutBasedOnStatus(tag.getType()));
        iconGenerator.setContentView(getLayoutBasedOnStatus(tag.getType()));
        previouslySelectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(getIconStringBasedOnStatus(tag))));
        previouslySelectedMarker.setZIndex(getZIndexBasedOnStatus(tag.getType()));
    }

    // Map locations that are hotel rooms.
    public List<String> getRoomCategories() {
        return Collections.singletonList("Room");
    }

    public List<String> getBuildingParents(String buildingId) {
        return buildingId == null ? null : Collections.singletonList(buildingId);
    }

    /**
     * Starts the map with the indoor map's own markers only: the room markers of an earlier floor
     * or building go.
     */
    public void loadMapMarkers(int floorIndex, String buildingId) {
        // The floor and building arguments are not read here; the method only clears the markers
        // of the previous load.
        for (Marker marker : mapMarkers) {
            marker.remove();
        }
        mapMarkers.clear();
    }

    /**
     * One marker per map room that is among the rooms, matched by room number, styled by the
     * room's status and tagged with the room.
     */
    public void addRoomMarkers(GoogleMap googleMap, List<MPLocation> locations, List<AvailableRoomModel> rooms) {
        if (googleMap == null || locations == null) {
            return;
        }
        // Every pair of map location and room is checked, so if two rooms have the same number,
        // two markers end up at the same spot.
        for (MPLocation location : locations) {
            for (AvailableRoomModel room : rooms) {
                if (room.getNumber() != null && room.getNumber().equals(location.getName())) {
                    iconGenerator.setBackground(getPinLayoutBasedOnStatus(room.getType()));
                    iconGenerator.setContentView(getLayoutBasedOnStatus(room.getType()));
                    Marker marker = googleMap.addMarker(new MarkerOptions().position(location.getLatLng())
                            .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(getIconStringBasedOnStatus(room))))
                            .zIndex(getZIndexBasedOnStatus(room.getType())));
                    // Only markers that were created are tagged with their room and tracked, so
                    // highlighting can read the room back later.
                    if (marker != null) {
                        marker.setTag(room);
                        mapMarkers.add(marker);
                    }
                }
            }
        }
    }
}
