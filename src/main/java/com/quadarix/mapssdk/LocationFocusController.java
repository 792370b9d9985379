/*
 * Keeps the selected location, its single highlight polygon, the floor and the venue and building
 * at the camera target in step with the MapPositionState read from stateCallbacks on every call.
 * selectLocation stores the selection and notifies the listener, clears and rebuilds the
 * highlight, switches floor if needed and moves the camera. Its camera callback then marks the
 * location selected and forwards finish or cancel. selectFloor moves the floor tracker and asks
 * mapCallbacks for the venue at the camera target, whose answer comes back through
 * venueFoundListener into setVenueAtCameraTarget and from there into setBuildingSelection.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;

final class LocationFocusController {

    StateCallbacks stateCallbacks;
    private MapCallbacks mapCallbacks;
    private ListenerCallbacks listenerCallbacks;
    /**
     * Style template only: fill, stroke, width and z-index are copied from it onto every polygon
     * built in updatePolygonForFloor, and mode 2 rebuilds it from the highlight settings.
     */
    private PolygonOptions polygonOptions;
    /**
     * The one highlight polygon currently on the map, or null; every rebuild removes the previous
     * one before adding a new one.
     */
    Polygon polygon;
    FloorSelectorController buildingTracker;
    /**
     * Created once so the same instance is handed to getCurrentVenueAtCameraTarget each time;
     * results are routed into setVenueAtCameraTarget.
     */
    final OnVenueFoundAtCameraTargetListener venueFoundListener = this::setVenueAtCameraTarget;

    public LocationFocusController(StateCallbacks stateCallbacks, MapCallbacks mapCallbacks, ListenerCallbacks listenerCallbacks) {
        buildingTracker = new FloorSelectorController(stateCallbacks.getMapState());
        this.stateCallbacks = stateCallbacks;
        this.mapCallbacks = mapCallbacks;
        this.listenerCallbacks = listenerCallbacks;

        SelectionState highlight = this.stateCallbacks.getMapAttributes().highlight;

        // Same style values as mode 2 of updatePolygonForFloor, so a change to one must be made in
        // the other.
        polygonOptions = new PolygonOptions();
        polygonOptions.fillColor(highlight.poiId);
        polygonOptions.strokeColor(highlight.color);
        polygonOptions.strokeWidth(highlight.strokeWidth);
        polygonOptions.zIndex(1.30001E06F);
    }

    private MPLocation getSelectedLocation() {
        return stateCallbacks.getMapState().selectedLocation;
    }

    /**
     * Clears the map state before unselecting the location and deleting the polygon with mode 1;
     * returns true only when something was selected, letting clearLocationAndRefresh skip a
     * needless refresh.
     */
    private boolean clearSelectedLocation() {
        MapPositionState mapState = stateCallbacks.getMapState();
        MPLocation loc = mapState.selectedLocation;
        if(loc != null) {
            mapState.setSelectedLocation(null);
            loc.setSelected(false, false);
            updatePolygonForFloor(1);
            return true;
        }
        return false;
    }

    private void updateVenueAtCameraTarget() {
        if (!QuadaRix.isReady()) {
            return;
        }

        BuildingCollection buildingColl = QuadaRix.getInstance().getLoadedBuildings();
        MapPositionState mapPositionState = stateCallbacks.getMapState();
        // Only asks for a venue when markers may be updated, buildings are loaded and the map
        // exists, so setVenueAtCameraTarget can use the map without a null check on this path.
        if (mapCallbacks.canUpdateMarkersOnTheMap() && (buildingColl != null) && mapPositionState.mapState.map != null) {
            mapCallbacks.getCurrentVenueAtCameraTarget(venueFoundListener);
        }
    }

    public final void clearLocationAndRefresh() {
        if (clearSelectedLocation()) {
            mapCallbacks.refreshMap(2048);
        }
    }

    /**
     * The argument acts as a mode code, not a floor number. Nothing happens while no map is
     * attached. A first pass removes the polygon when highlighting is off, or toggles its
     * visibility by zoom; the switch then applies the mode, and finally, when highlighting is on
     * and the selection has polygon geometry, a new polygon is added.
     */
    public final void updatePolygonForFloor(int floor) {
        MapPositionState mapState = stateCallbacks.getMapState();
        MapControlState mapControlState = stateCallbacks.getMapAttributes();
        if (mapState.mapState.map == null) {
            return;
        }

        boolean selectionMode = mapControlState.highlight.enabled;
        // With highlighting disabled the polygon is removed here, and since selectionMode is false
        // nothing is re-added at the end.
        if (!selectionMode && polygon != null) {
            polygon.remove();
            polygon = null;
        } else if (polygon != null) {
            final boolean isPolygonVisible = polygon.isVisible();
            // Zoom must reach highlight.radius. For example, with radius 18, zoom 17.5 hides a
            // visible polygon and returns, while zoom 18 reshows a hidden one if the selection is
            // on the current floor.
            boolean zoomAllowsForSelection = mapState.mapState.getZoom() >= mapControlState.highlight.radius;
            boolean floorIsSelected = getSelectedLocation() != null && mapState.currentFloor == getSelectedLocation().getFloor();
            if (!isPolygonVisible && zoomAllowsForSelection && floorIsSelected) {
                polygon.setVisible(true);
            } else if (isPolygonVisible && !zoomAllowsForSelection) {
                polygon.setVisible(false);
                return;
            }
        }
        // Modes 0 and 1 delete the polygon so the final step builds a fresh one from the
        // selection's geometry. Mode 2 reloads the style, and the existing outline is then redrawn
        // with it. Mode 3 stops after the visibility pass, and any other value redraws with the
        // current style.
        switch (floor) {
            case 0:
            case 1: //Delete polygon.
                if(polygon != null) {
                    polygon.remove();
                    polygon = null;
                }
                break;
            case 2: { // Rebuild the options from the current highlight settings.
                SelectionState highlight = mapControlState.highlight;
                polygonOptions = new PolygonOptions();
                polygonOptions.fillColor(highlight.poiId);
                polygonOptions.strokeColor(highlight.color);
                polygonOptions.strokeWidth(highlight.strokeWidth);
                polygonOptions.zIndex(1.30001E06F);
                break;
            }
            case 3:
                return;
            default:
                break;
        }

        if (selectionMode) {
            MPLocation selectedLoc = mapState.selectedLocation;
            if (selectedLoc != null) {
                Geometry geom = selectedLoc.getGeometry();
                // Only geometry with iType 4 is drawn, and the cast to PolygonGeometry below
                // relies on that check.
                if (geom.iType == 4) {
                    PolygonOptions opt = new PolygonOptions();
                    opt.fillColor(this.polygonOptions.getFillColor());
                    opt.strokeColor(this.polygonOptions.getStrokeColor());
                    opt.strokeWidth(this.polygonOptions.getStrokeWidth());
                    opt.zIndex(this.polygonOptions.getZIndex());
                    // A new polygon starts hidden when the zoom is below highlight.radius,
                    // matching the visibility rule above.
                    opt.visible(mapState.mapState.getZoom() >= mapControlState.highlight.radius);
                    if (polygon == null) {
                        List<List<LatLng>> gpath = ((PolygonGeometry) geom).getGMSPath();
                        int size = gpath.size();
                        // The first ring of the path is the outline, and every later ring becomes
                        // a hole.
                        for (int i = 0; i < size; i++) {
                            if (i == 0) {
                                opt.addAll(gpath.get(i));
                            } else {
                                opt.addHole(gpath.get(i));
                            }
                        }
                    } else { // Rebuild from the existing polygon's outline and holes.
                        // Reuses the existing polygon's outline and holes, so a restyle needs no
                        // geometry lookup. The old polygon is removed before the replacement is
                        // added, keeping exactly one on the map.
                        List<LatLng> gpath = polygon.getPoints();
                        opt.addAll(gpath);
                        List<List<LatLng>> holes = polygon.getHoles();
                        if (holes != null && !holes.isEmpty()) {
                            for (int i = 0, i_end = holes.size(); i < i_end; ++i) {
                                gpath = holes.get(i);
                                opt.addHole(gpath);
                            }
                        }
                        polygon.remove();
                    }
                    polygon = mapState.mapState.map.addPolygon(opt);
                }
            }
        }
    }

    /**
     * Floors that no loaded building has are ignored. Order matters: the tracker gets the new
     * z-index first, then the venue and building at the camera target are re-evaluated, selection
     * visibility is updated, and TileManager receives mapState.currentFloor rather than the
     * argument.
     */
    public final void selectFloor(int zIndex) {
        if (!isFloorInAnyBuilding(zIndex))
        {   return;   }

        MapPositionState mapState = stateCallbacks.getMapState();
        buildingTracker.setZIndex(zIndex, true);
        updateVenueAtCameraTarget();
        mapCallbacks.updateVisibilityOfSelection();
        if (TileManager.initialized && mapState.mapState.map != null) {
            int currentFloor = mapState.currentFloor;
            TileManager.getInstance().setFloor(currentFloor);
        }
    }

    /**
     * Returns true when no buildings are loaded, so floor changes pass before building data
     * exists. It returns false only when buildings exist and none has the index.
     */
    private static boolean isFloorInAnyBuilding(int zIndex) {
        BuildingCollection colls = QuadaRix.getBuildings();
        if (colls == null || colls.buildings.isEmpty()) {
            return true;
        }
        for (Building b : colls.buildings) {
            if (b.hasFloorIndex(zIndex)) {
                return true;
            }
        }
        return false;
    }

    private void setVenueAtCameraTarget(Venue venue) {
        // Null venues compare as "", so null to null, or two venues sharing an id, count as
        // unchanged and no listener is notified.
        boolean venueIsSet = (venue != null);
        String venueId = (venueIsSet) ? venue.getId() : "";
        MapPositionState mapState = stateCallbacks.getMapState();
        String venueState = (mapState.venue != null) ? mapState.venue.getId() : "";

        //Has the venue changed?
        if (!venueId.equals(venueState)) {
            //Show notification on the listener on the map object.
            String currentlySelectedVenueId = (venue != null) ? venue.getId() : "";
            String previouslySelectedVenueId = mapState.venue != null ? mapState.venue.getId() : "";

            // Apply the new venue to our state models
            TileManager.getInstance().venue = venue;
            mapState.venue = venue;

            if(!currentlySelectedVenueId.equals(previouslySelectedVenueId)) {
                OnVenueFoundAtCameraTargetListener listener = mapState.mapControl.mapListeners.venueFoundAtCameraTargetListener;
                if (listener != null)
                {   listener.onVenueFoundAtCameraTargetListener(venue);   }
            }
        }

        if (venueIsSet) {
            GoogleMap map = stateCallbacks.getMapState().mapState.map;
            // Among the loaded buildings inside the visible bounds, the one closest to the camera
            // target is chosen. If none is in view, null is passed, which clears the building
            // selection.
            LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
            LatLng midPoint = map.getCameraPosition().target;
            //Find the building closest to the camera target.
            BuildingCollection buildings = QuadaRix.getInstance().getLoadedBuildings();
            Building bld = null;
            if (buildings != null && bounds != null) {
                List<Building> blds = buildings.getBuildingsInBounds(bounds);
                if (blds != null && !blds.isEmpty()) {
                    bld = BuildingCollection.getBuildingClosestToCameraTarget(midPoint, blds);
                }
            }
            setBuildingSelection(bld);
        } else {
            setBuildingSelection(null);
        }
    }

    /**
     * Ids are compared case-insensitively, with null treated as "". The tracker's previous id is
     * read before its building is overwritten, and setBuilding and selectFloor run only when that
     * id differs. Example: state "B1", tracker "b1", new "B2" gives a changed tracker and a floor
     * selection. Map state is updated last.
     */
    private void setBuildingSelection(Building building) {
        MapPositionState mapState = stateCallbacks.getMapState();
        String zoneIdReceived = (building != null) ? building.getId() : "";
        String zoneIdState = (mapState.building != null) ? mapState.building.getId() : "";
        if (!zoneIdReceived.equalsIgnoreCase(zoneIdState)) {
            String newBuildingId = (building != null) ? building.getId() : "";
            String trackedBuildingId = (buildingTracker.building != null) ? buildingTracker.building.getId() : "";
            buildingTracker.building = building;
            if (!newBuildingId.equalsIgnoreCase(trackedBuildingId)) {
                buildingTracker.setBuilding(building);
                buildingTracker.selectFloor(building);
            }

            mapState.setBuilding(building);
        }
    }

    public final void selectLocation(final MPLocation targetLocation, final boolean performMapZoom,
                                     final boolean showLabel, final boolean showInfoWindow, final float overrideZoom,
                                     int durationMs, final GoogleMap.CancelableCallback callback, final boolean alwaysAdaptViewport) {
        // Must run on the main thread. The selection and the listener call happen even when no map
        // is attached, in which case the method returns right after.
        Preconditions.checkMainThread();
        final MapPositionState mapState = stateCallbacks.getMapState();
        mapState.setSelectedLocation(targetLocation);

        OnLocationSelectedListener l = listenerCallbacks.getOnLocationSelectedListener();
        if (l != null) {
            l.onLocationSelected(targetLocation);
        }

        GoogleMap map = mapState.mapState.map;
        if(map == null) {
            return;
        }

        // Zoom is 22, or the display rule's zoom for the location type, or overrideZoom when it is
        // positive, or else 0 when no label is shown. At the camera move it is passed only when
        // the current zoom is below it, so a 0 here always passes 0.
        float zoomLevel = 22.0f;
        LocationDisplayRule dispRule = stateCallbacks.getDisplayRuleManager().getRuleByName(targetLocation.getType());
        if(dispRule != null) {
            zoomLevel = dispRule.getZoomLevelOn();
        }
        if(overrideZoom > 0.0) {
            zoomLevel = overrideZoom;
        } else if (!showLabel) {
            zoomLevel = 0.0f;
        }

        // setSelectedLocation has already run, so mode 0 deletes the old highlight and rebuilds it
        // from the new target's geometry. The exception is when the zoom check hides the polygon
        // and returns first.
        updatePolygonForFloor(0);

        // Switch floor if it differs
        int floor = buildingTracker.getZIndex();
        int targetFloor = targetLocation.floorIndex;
        if(floor != targetFloor) {
            selectFloor(targetFloor);
        }

        final boolean showLocationInfoWindow = showInfoWindow;

        // Calculate a position to move to
        Point moveToPos = targetLocation.getMarkerPosition();
        // The camera moves only when the label anchor lies outside the view shrunk by an 80 dp
        // margin. It then moves by the smallest shift along the line from the anchor to the view
        // centre that brings the marker inside a 60 dp inset. If the marker view or anchor is
        // missing, moveToPos stays at the marker position.
        if (alwaysAdaptViewport) {
            MPLocation loc = targetLocation;
            loc.isLocationOfTypeVenue();
            loc.isLocationOfTypeBuilding();
            loc.isLocationOfTypeFloor();

            // Make sure the location marker will be visible in the current map view. Otherwise find shortest distance needed to move
            LocationView locView = loc.locationView;
            int mapViewWidth, mapViewHeight;
            android.graphics.Point labelAnchorPos;

            if (locView != null && locView.marker != null) {
                labelAnchorPos = locView.anchorPoint;

                if (labelAnchorPos != null) {
                    int posX = labelAnchorPos.x, posY = labelAnchorPos.y;
                    View mv = mapCallbacks.getView();
                    mapViewWidth = mv.getWidth();
                    mapViewHeight = mv.getHeight();

                    if (!MathUtil.isInsideBounds(posX, posY, mapViewWidth, mapViewHeight, DensityHelper.toPixels(80))) {
                        // Create the position's bounds
                        MarkerBitmapInfo bmInfo = locView.bitmapInfo;
                        if (bmInfo != null) {
                            Bitmap markerBmp = bmInfo.getBitmap(1);
                            int imgWidth, imgHeight;
                            float ancX, ancY;
                            // A bitmap at index 1 is anchored at its centre. Otherwise the index 0
                            // bitmap and its default anchors are used.
                            if (markerBmp != null)  {
                                imgWidth = markerBmp.getWidth();
                                imgHeight = markerBmp.getHeight();
                                ancX = 0.5f;
                                ancY = 0.5f;
                            } else {
                                markerBmp = bmInfo.getBitmap(0);
                                imgWidth = markerBmp.getWidth();
                                imgHeight = markerBmp.getHeight();
                                ancX = bmInfo.defaultAnchorX;
                                ancY = bmInfo.defaultAnchorY;
                            }
                            // Example: anchor (500,300), 40x60 image, anchors 0.5 give offsets 20
                            // and 30, so the marker spans left 480, right 520, top 270, bottom
                            // 330.
                            int ptOffsetX = (int) (ancX * imgWidth);
                            int ptOffsetY = (int) (ancY * imgHeight);
                            int boundsLeft = posX - ptOffsetX;
                            int boundsRight = imgWidth - ptOffsetX + posX;
                            int boundsTop = posY - ptOffsetY;
                            int boundsBottom = imgHeight - ptOffsetY + posY;

                            // Normalize the map view bounds with respect to padding.
                            int normalizeInsetX = DensityHelper.toPixels(60), normalizeInsetY = DensityHelper.toPixels(60);
                            int normalizedLeft = normalizeInsetX, normalizedTop = normalizeInsetY, normalizedRight = mapViewWidth - normalizeInsetX, normalizedBottom = mapViewHeight - normalizeInsetX;

                            // Find the shortest distance to translate the map. We will be only translating in the plane, not z-axis.
                            int differenceLeft = boundsLeft - normalizedLeft;
                            int differenceTop = boundsTop - normalizedTop;
                            int differenceRight = boundsRight - normalizedRight;
                            int differenceBottom = boundsBottom - normalizedBottom;
                            // Left and top edges are exceeded when their difference is negative,
                            // right and bottom when it is positive. If none is exceeded, no camera
                            // move is made.
                            boolean requiresTranslateLeft = differenceLeft < 0, requiresTranslateTop = differenceTop < 0;
                            boolean requiresTranslateRight = differenceRight > 0, requiresTranslateBottom = differenceBottom > 0;

                            if (!requiresTranslateLeft && !requiresTranslateTop && !requiresTranslateRight && !requiresTranslateBottom) {
                                moveToPos = null; // Don't bother repositioning - location is already in safe view
                            } else {
                                Projection mapProj = stateCallbacks.getMapState().mapState.map.getProjection();
                                // The centre is found by halving with a shift, so a 1080 px wide
                                // view gives 540.
                                int cxActualCenter = mapViewWidth >> 1, cyActualCenter = mapViewHeight >> 1;
                                // The translation points from the anchor to the centre. Its two
                                // ratios keep the shift on that line, so both axes move in
                                // proportion.
                                float translateX = cxActualCenter - posX;
                                float translateY = cyActualCenter - posY;
                                boolean isInlineVertical = !requiresTranslateLeft && !requiresTranslateRight;
                                float horizontalToVerticalRatio = translateY / translateX;
                                float verticalToHorizonalRatio = translateX / translateY;
                                boolean isIntersectingVerticalEdge = !requiresTranslateTop && !requiresTranslateBottom;

                                Vector2D reposTranslation;
                                // Only the left or right edge is exceeded, so dx closes that gap
                                // and dy follows the ratio. Example: anchor (1100,900) in a
                                // 1080x1920 view with a 150 px inset and offset 20 gives
                                // differenceRight 190, dx -190, ratio 60/-560, dy about 20.4.
                                if (isIntersectingVerticalEdge) { // Only a single edge will be intersected with direct dx,dy relation
                                    float dx = requiresTranslateLeft ? -differenceLeft : -differenceRight;
                                    reposTranslation = new Vector2D(dx, horizontalToVerticalRatio * dx);
                                } else if (isInlineVertical) {
                                    float dy = requiresTranslateTop ? -differenceTop : -differenceBottom;
                                    reposTranslation = new Vector2D(verticalToHorizonalRatio * dy, dy);
                                } else if (requiresTranslateTop) { // Top margin and one of left or right margins are exceeded
                                    float dx = requiresTranslateLeft ? -differenceLeft : -differenceRight;
                                    float dy_dx, dx_dy, dy = -differenceTop;
                                    dy_dx = horizontalToVerticalRatio * dx; // dy relative to dx
                                    dx_dy = verticalToHorizonalRatio * dy; // dx relative to dy
                                    // With two edges exceeded, each axis takes the larger of its
                                    // direct shift and the shift implied by the other axis through
                                    // the ratio.
                                    boolean dxCanUse = Math.abs(dx) > Math.abs(dx_dy), dyCanUse = Math.abs(dy_dx) > Math.abs(dy);
                                    reposTranslation = new Vector2D(dxCanUse ? dx : dx_dy, dyCanUse ? dy_dx : dy);
                                } else { // Bottom margin and one of left or right margins are exceeded
                                    float dx = requiresTranslateLeft ? -differenceLeft : -differenceRight;
                                    float dy_dx, dx_dy, dy = -differenceBottom;
                                    dy_dx = horizontalToVerticalRatio * dx;
                                    dx_dy = verticalToHorizonalRatio * dy;
                                    boolean dxCanUse = Math.abs(dx) > Math.abs(dx_dy), dyCanUse = Math.abs(dy_dx) > Math.abs(dy);
                                    reposTranslation = new Vector2D(dxCanUse ? dx : dx_dy, dyCanUse ? dy_dx : dy);
                                }

                                reposTranslation.round();
                                // The rounded offset from the centre is turned back into a LatLng
                                // through the projection and written into moveToPos. Example:
                                // centre (540,960) plus (-190,20) gives screen point (350,980).
                                moveToPos.setLatLng(mapProj.fromScreenLocation(new android.graphics.Point((int) (cxActualCenter + reposTranslation.x), (int) (cyActualCenter + reposTranslation.y))));

                                // A repositioning always animates over a fixed 400 ms, replacing
                                // the caller's duration.
                                durationMs = 400;
                            }
                        }
                    } else
                        moveToPos = null;
                }
            }
        }

        final MPLocation finalTargetLocation = targetLocation;
        final GoogleMap.CancelableCallback finalCallback = callback;
        // Runs once the camera finishes or is cancelled. The location is marked selected only if
        // the current floor equals its floor index, and then the caller's callback, if any,
        // receives the matching onFinish or onCancel.
        final GoogleMap.CancelableCallback camCallback = new GoogleMap.CancelableCallback() {

            private void tryCallCallbackMethod(boolean isSuccess) {
                // Select the location, and show the labels etc.
                int selectedFloor = stateCallbacks.getMapState().currentFloor;
                int targetFloor = finalTargetLocation.floorIndex;
                if (selectedFloor == targetFloor) {
                    finalTargetLocation.setSelected(true, showLocationInfoWindow);
                }

                if (isSuccess) {
                    if (finalCallback != null) {
                        finalCallback.onFinish();
                    }
                }
                else
                {
                    if (finalCallback != null) {
                        finalCallback.onCancel();
                    }
                }
            }

            @Override
            public final void onCancel() {
                tryCallCallbackMethod(false);
            }

            @Override
            public final void onFinish() {
                tryCallCallbackMethod(true);
            }
        };

        if (moveToPos != null) { // If the target is null - the camera needn't to be repositioned
            CameraHelper.moveCameraTo(mapState.mapState.map, mapCallbacks.getMapCameraCurrentPosition(),
                    moveToPos, performMapZoom, mapState.mapState.getZoom() < zoomLevel ? zoomLevel : 0.0f, durationMs, camCallback);
        } else {
            // With no camera move, onFinish runs at once, so the caller's callback fires before
            // selectLocation returns.
            camCallback.onFinish();
        }
    }
}
