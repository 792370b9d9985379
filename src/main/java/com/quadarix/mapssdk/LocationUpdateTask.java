/*
 * Runs one background pass that decides which map locations are shown, with which display rule,
 * opacity and label state, and records every location whose view changed in
 * renderState.staleLocations. run first applies the mode: mode 8 swaps the highlighted set, 4
 * requests a cluster rebuild and 16 clears the current list. It then gathers candidates from a
 * spatial query over the rounded visible bounds, or from the given list. Each candidate gets a
 * rule, a view and an enabled state, and the previous pass's leftovers are hidden. buildHitTest
 * then projects the survivors to screen points, merges old and new clusters, sorts them with the
 * selected location first, sizes label rectangles for camera tilt and, when the viewport asks for
 * it, hides or downgrades overlapping labels. State is shared through the MapLocationRenderer and
 * MapPositionState objects, and the listeners are told the result last.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.SparseArray;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.mapspeople.micommon.MIObjectBoundingboxHittester;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background task that updates the state of the given locations.
 */

final class LocationUpdateTask implements Runnable {

    /**
     * Log tag passed to the developer-mode warnings written during view creation in run.
     */
    static final String TAG = "cw";

    /**
     * Set by cancel; atomic so a thread other than the one running the task can set it safely.
     */
    final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Update mode given by the caller; run compares it against 4, 8 and 16, and any other value
     * takes none of the mode-specific branches.
     */
    final int mode;
    /**
     * Locations supplied by the caller, possibly null. In mode 8 a non-null list replaces the map
     * state's list, and when no spatial query runs it is iterated instead of the map state's list.
     */
    private final List<MPLocation> locations;
    /**
     * Receives the bounds of the shown locations (or null) and the visible-location list at the
     * end of run; may be null, in which case nobody is notified.
     */
    private final OnUpdateMapLocationsReady updateListener;
    /**
     * Called only when the pass left stale locations and both a context and a map view exist.
     */
    private final ReadyListener readyListener;
    /**
     * Source of the map position state, the display rule manager, map attributes, context and
     * creation time used throughout run.
     */
    private final StateCallbacks stateCallbacks;
    /**
     * Shared render state that this task reads and rewrites: the id map, the visible and previous
     * lists, the hit tester, per-location screen points, bounds and opacities, and the
     * stale-location set.
     */
    private final MapLocationRenderer renderState;
    private final DisplayRuleManager2 displayRules;
    /**
     * Computes clusters from the displayed locations in updateClusters.
     */
    private final MPLocationClusteringEngine clusteringEngine;

    /**
     * Index of the selected location in displayedLocations after sorting; set to 0 only when the
     * selection sorts first, otherwise -1, and read again by updateVisibility.
     */
    private int primaryIndex;

    /**
     * Reused list of pairs linking a freshly computed cluster to the previous cluster that
     * replaces it; created lazily on the first clustering pass and emptied after each use.
     */
    private List<ClusterPair> clusterMatches;

    /**
     * Scratch lists of hit-test tags that overlap the target's primary rect (A) and secondary rect
     * (B) in resolveOverlap; both are cleared after every candidate so results never carry over.
     */
    private final ArrayList<Integer> overlapTagsA = new ArrayList<>(2);
    private final ArrayList<Integer> overlapTagsB = new ArrayList<>(2);

    /**
     * Constructs a new update task.
     *
     * @param locations      the locations to handle.
     * @param mode           the update mode.
     * @param listener       callback
     * @param readyListener  readyListener
     * @param stateCallbacks stateCallbacks
     * @param displayRules   displayRules
     */
    public LocationUpdateTask(List<MPLocation> locations, int mode, OnUpdateMapLocationsReady listener, ReadyListener
            readyListener, StateCallbacks stateCallbacks, DisplayRuleManager2 displayRules, MPLocationClusteringEngine
                                      clusteringEngine, MapLocationRenderer renderState) {
        // Only references are stored; the list and collaborators remain shared with the caller.
        this.locations = locations;
        this.mode = mode;
        this.updateListener = listener;
        this.readyListener = readyListener;
        this.stateCallbacks = stateCallbacks;
        this.renderState = renderState;
        this.displayRules = displayRules;
        this.clusteringEngine = clusteringEngine;
    }

    /**
     * Marks this update as cancelled.
     */
    public final void cancel() {
        // Only flips the flag; no state already changed by a running pass is undone.
        cancelled.set(true);
    }

    @Override
    public final void run() {
        // The load state climbs from 1 to 7 as the pass progresses, so its value tells how far the
        // current update got.
        renderState.setLoadState(1);

        MapPositionState mapState = stateCallbacks.getMapState();

        // Local copy of the mode field, read by the branches that follow.
        int mode = this.mode;
        final int rendererState = renderState.getState();
        // The chained comparisons reduce to rendererState == 6. In that state no spatial query
        // runs, only locations inside the visible bounds are kept, and their positions feed the
        // bounds builder; in every other state the visible area is queried.
        final boolean visibleAreaOnly =
                rendererState != 4
                && rendererState != 5
                && rendererState == 6;
        final boolean queryVisibleArea = !visibleAreaOnly;
        boolean invalidateClusters = false;
        boolean replace = false;

        // Mode 4 rebuilds the clusters, mode 16 clears the current locations
        if (mode == 4) {
            // Passed on to buildHitTest, where it makes updateClusters remove every previous
            // cluster marker.
            invalidateClusters = true;
        } else if (mode == 16) {
            // Acted on after the mode-8 block, so mode 16 empties mapState.locations before the
            // candidates are chosen.
            replace = true;
        }

        // Mode 8: highlight the given locations
        if (mode == 8) {
            // Every location whose view changes in this block is recorded in the stale set under
            // its numeric id.
            SparseArray<MPLocation> locs = renderState.staleLocations;

            // Snapshot taken before replacement so that set differences give the additions and
            // removals. Example: old {A, B} and new {B, C} give toShow {C} and toHide {A}, and B
            // is left untouched.
            HashSet<MPLocation> oldList = new HashSet<>(mapState.locations);
            HashSet<MPLocation> newList;

            // A null task list keeps the current highlight set, so toShow and toHide both end up
            // empty.
            if (this.locations != null) {
                mapState.locations.clear();
                mapState.locations.addAll(this.locations);
            }

            newList = new HashSet<>(mapState.locations);

            HashSet<MPLocation> toShow = new HashSet<>(newList);
            toShow.removeAll(oldList);

            HashSet<MPLocation> toHide = new HashSet<>(oldList);
            toHide.removeAll(newList);

            for (MPLocation loc : toHide) {
                // Only locations with a view need updating.
                if (null != loc.locationView) {
                    loc.locationView.setInteractive(false);
                    loc.locationView.setEnabled(false);
                    locs.put(loc.numericId, loc);
                }
            }

            // Size of the new highlight set, used below to detect a single highlighted location.
            int availLoc = mapState.locations.size();
            for (MPLocation loc : toShow) {
                if (null != loc.locationView) {
                    // A shown location is marked stale only when setPendingOpacity returns true.
                    if (loc.locationView.setPendingOpacity((byte) 100)) {
                        locs.put(loc.numericId, loc);
                    }

                    // When highlighting is enabled and exactly one location is both the whole set
                    // and newly shown, it also becomes interactive; with two or more highlighted,
                    // none do.
                    if (stateCallbacks.getMapAttributes().highlight.enabled && availLoc == 1 && toShow.size() == 1) {
                        loc.locationView.setInteractive(true);
                        locs.put(loc.numericId, loc);
                    }
                }
            }

        }

        if (replace) {
            // With a null task list, the fallback branch below then iterates this now-empty list.
            mapState.locations.clear();
        }

        // Zoom is read once and cached on the state; every zoom test later in this pass uses this
        // value.
        float zoom = mapState.mapState.getZoom();
        mapState.mapState.zoomLevel = zoom;

        renderState.setLoadState(2);

        // Capture state.
        final int floor = mapState.currentFloor;
        // May be null, in which case the spatial query is skipped and the fallback list is used.
        LatLngBounds bounds = mapState.mapState.getVisibleBounds();
        final MPLocation selected = mapState.selectedLocation;
        List<MPLocation> locsResult = null;
        LatLngBounds.Builder newBoundsBuilder = null;
        // Stays -1 when nothing is selected, so no numeric id can match it.
        int selectedId = -1;

        // First & foremost: we need a list of locations to go through.
        if (queryVisibleArea && bounds != null) {
            // Get all locations that either intersect the view rectangle or
            // have their center inside of it.
            MapExtend mapExtend = new MapExtend(bounds);
            // widen extent slightly to ensure locations just outside
            // bounds, but visible, are found.
            mapExtend.east = (Math.ceil(mapExtend.east * 1000)) / 1000.0;
            // The extent is rounded outward to three decimals, so it only ever grows. Example:
            // east 12.3451 becomes ceil(12345.1)/1000 = 12.346, and west 12.3019 becomes
            // floor(12301.9)/1000 = 12.301.
            mapExtend.north = (Math.ceil(mapExtend.north * 1000)) / 1000.0;
            mapExtend.south = (Math.floor(mapExtend.south * 1000)) / 1000.0;
            mapExtend.west = (Math.floor(mapExtend.west * 1000)) / 1000.0;

            // Spatial query limited to the current floor; the returned list is appended to below
            // when the selected location is missing from it.
            locsResult =
                    QuadaRix.getCurrentInstance().getLocationsOverlappingRect(mapExtend, floor);
            // If we were previously showing a selected entry (and it is not
            // in our current list) include it in list to make sure it is removed.
            if (selected != null) {
                // selectedId is set only on this path when a selection exists; otherwise it stays
                // -1.
                selectedId = selected.numericId;
                boolean found = false;
                for (MPLocation tmp : locsResult) {
                    if (tmp.numericId == selectedId) {
                        found = true;
                        break;
                    }
                }

                // The selected location is appended only when the query missed it and it still
                // lies inside the widened extent.
                if (!found && mapExtend.isInside(selected)) {
                    locsResult.add(selected);
                }
            }
        } else {
            // Without a spatial query the task's own list is used, or the map state's list when
            // none was given. The builder collects the positions of kept locations so their bounds
            // can be reported.
            locsResult = this.locations == null ? mapState.locations : this.locations;
            newBoundsBuilder = new LatLngBounds.Builder();
            selectedId = selected == null ? -1 : selected.numericId;
        }


        // State 3: the candidate list is settled and the per-location pass begins.
        renderState.setLoadState(3);

        // Start rendering the locations in a temporary/mirror dataset
        renderState.locationsById.clear();
        // locationsById is reused as the id map of this pass's visible locations, and the
        // previous-list sweep below tests membership through it.
        SparseArray<MPLocation> thisIterationVisibleLocs = renderState.locationsById;

        // Rebuilt in the loop; after the sweep it becomes the stored previous list.
        renderState.visibleLocations.clear();

        // Same map as staleLocations; every put below adds to the set of changed views.
        SparseArray<MPLocation> locationsToUpdate = renderState.staleLocations;

        // Update distance calculator
        renderState.sphericalUtils.updateReferenceLatitude(mapState.mapState.cameraPosition.target.latitude);

        // With no candidates the loop is skipped, but the sweep below still runs; when nothing is
        // selected, it disables every location shown in the previous pass.
        if (!locsResult.isEmpty()) {

            renderState.setLoadState(4);

            DisplayRuleManager2 displayRuleManager = stateCallbacks.getDisplayRuleManager();
            LocationIconResolver.getInstance();

            // cacheLocations is called only when the previous pass left visible locations.
            if (renderState.removedLocations.size() != 0) {
                MapLocationRenderer.cacheLocations(locsResult);
            }

            // Milliseconds since the creation time, narrowed to int, stamped on each new view
            // entry.
            int creationTime = (int) (System.currentTimeMillis() - stateCallbacks.getCreationTime());

            // Walks the list from its end to its start; the label lets the floor check jump
            // straight to the next location.
            loc: for (int i = locsResult.size() - 1; i >= 0; --i) {
                MPLocation loc = locsResult.get(i);

                if (loc == null) {
                    continue;
                }

                // Only in renderer state 6: locations outside the visible bounds are skipped, and
                // the rest extend the reported bounds.
                if (visibleAreaOnly) {
                    LatLng p = loc.getLatLng();
                    if (bounds != null && !bounds.contains(p)) {
                        continue;
                    } else {
                        newBoundsBuilder.include(p);
                    }
                }

                // Use ID to check both containments
                int locId = loc.numericId;

                // A location with an override takes its rule from getRuleForLocation; any other
                // uses the rule for its type and is skipped entirely when that rule is missing.
                boolean hasLocationOverride = displayRuleManager.hasLocationOverride(locId);
                LocationDisplayRule rule;
                if (!hasLocationOverride) {
                    rule = displayRuleManager.getRuleByName(loc.getType());
                    if (rule == null) {
                        // Don't process the location if the rule is null
                        continue;
                    }
                } else {
                    rule = displayRuleManager.getRuleForLocation(loc);
                }

                // If the location is selected it must always be visible.
                boolean isSelected = selectedId == locId;

                // Non-selected locations from a spatial query are judged by zoom here; selected
                // locations, and all locations in state 6, only need the rule's own visible flag.
                if (queryVisibleArea && !isSelected) {
                    // If the location is not visible we "just" have to
                    // hide it if visible. Done.
                    boolean isZoomed = (rule.flags & 0xc) != 0;
                    boolean showOutsideZoom = isZoomed && rule.isVisibleAtZoom(zoom);
                    // Area locations are not hidden outside the rule's zoom range
                    if (loc.isLocationOfTypeArea()) {
                        showOutsideZoom = true;
                    }

                    // Hide locations whose own display rule turns off both icon and label
                    if (!hasLocationOverride && loc.hasCustomIcon()) {
                        DisplayRule displayData = loc.properties.displayRule;
                        if (displayData != null) {
                            boolean iconVisible;
                            boolean labelVisible;
                            // An explicit visible of false turns off both icon and label; a null
                            // iconVisible or labelVisible counts as visible.
                            if (displayData.visible != null && !displayData.visible) {
                                iconVisible = false;
                                labelVisible = false;
                            } else {
                                iconVisible = displayData.iconVisible == null || displayData.iconVisible;
                                labelVisible = displayData.labelVisible == null || displayData.labelVisible;
                            }
                            // Area locations are exempt and stay shown even when both parts are
                            // turned off.
                            if (!iconVisible && !labelVisible && !(loc.isLocationOfTypeArea())) {
                                showOutsideZoom = false;
                            }
                        }
                    }

                    // Hidden locations that already have a view are disabled and marked stale;
                    // those without one are skipped, so no view is created for them.
                    if (!showOutsideZoom) {
                        LocationView view = loc.locationView;
                        if (null != view) {
                            view.setEnabled(false);
                            locationsToUpdate.put(locId, loc);
                        }
                        continue;
                    }
                } else if (!rule.isVisible()) {
                    continue;
                }


                // Geometric clipping
                // Hide all results on a different floor than the one we are
                // currently showing. If not on a floor, we still keep it.
                if (loc.floorIndex != floor && loc.isInsideABuilding()) {
                    // A location outside any building is kept even when its floor index differs
                    // from the current floor.
                    continue loc;
                }

                // Pending flags are consumed once: bit 1 adds runtime status 1056 to an existing
                // view, and any nonzero value marks the location stale before the flags reset to
                // 0.
                if (loc.pendingFlags != 0) {
                    if ((loc.pendingFlags & 1) != 0) {
                        if (loc.locationView != null) {
                            loc.locationView.addRuntimeStatus(1056);
                        }
                    }
                    locationsToUpdate.put(locId, loc);
                    loc.pendingFlags = 0;
                }

                // An existing view is refreshed only when something changed; otherwise a new view
                // is built, attached to the location and registered in locationEntries.
                LocationView view = loc.locationView;
                if (view != null) {
                    final int runtimeFlags = view.runtimeStatus;
                    // Runtime bits 0x8, 0x20 or 0x4, a view rule code that differs from the rule's
                    // clusterId, or deferred bit 0x4 on a rule with an icon size set, make the
                    // rule be reapplied. The matching runtime bits are then cleared so the next
                    // pass does not repeat the work.
                    boolean ruleAltered = (runtimeFlags & 8) != 0;
                    boolean structuralAltered = (runtimeFlags & 0x20) != 0;
                    boolean displayAltered = (runtimeFlags & 4) != 0;
                    // A rule with a different code counts as an altered rule
                    ruleAltered |= view.ruleCode != rule.clusterId;

                    if (ruleAltered || ((view.deferredChanges & 4) != 0 && rule.hasIconSizeSet()) || displayAltered || structuralAltered) {
                        view.setRuleForLocation(rule, loc, hasLocationOverride);
                        locationsToUpdate.put(locId, loc);
                        view.removeRuntimeStatus(8);
                        if (structuralAltered) {
                            view.removeRuntimeStatus(0x20);
                        }
                        if (displayAltered) {
                            view.removeRuntimeStatus(4);
                        }
                    }

                    // While runtime bit 0x1000 stays set, the location is marked stale on every
                    // pass.
                    if ((view.runtimeStatus & 0x1000) != 0) {
                        locationsToUpdate.put(locId, loc);
                    }
                } else {

                    view = new LocationView(loc);

                    // Holds the new view and its creation time, stored in the renderer under the
                    // location id.
                    LocationViewEntry entry = new LocationViewEntry(view, creationTime);
                    loc.attachView(view);
                    renderState.locationEntries.put(locId, entry);

                    // Advanced icon resolution is tried only for custom icons with iconFlags bit
                    // 0x10 set and resolveFlags bit 1 clear; success calls setFlag(1) on the
                    // location, and failure only logs in developer mode.
                    if (loc.hasCustomIcon() && (loc.iconFlags & 0x10) != 0 && (loc.resolveFlags & 1) == 0) {
                        if (LocationIconResolver.resolveAdvancedIcon(loc, renderState)) {
                            loc.setFlag(1);
                        } else {
                            if (dbglog.isDeveloperMode()) {
                                dbglog.LogW(TAG, "Failed to resolve Location custom/advanced icon");
                            }
                        }
                    }

                    view.setRuleForLocation(rule, loc, hasLocationOverride);

                    // When the view has no marker yet, marker options are built from its
                    // bitmapInfo; if that is missing, a template is substituted and developer mode
                    // logs a warning with the location id.
                    if (view.marker == null) {
                        if (view.bitmapInfo != null) {
                            view.bitmapInfo.markerOptions = MarkerIconFactory.createMarkerOptions(view.bitmapInfo, loc);
                            view.addRuntimeStatus(16);
                        } else {
                            MarkerBitmapInfo iconMarkerBitmapInfo = MarkerBitmapInfo.createTemplate();
                            view.bitmapInfo = iconMarkerBitmapInfo;
                            iconMarkerBitmapInfo.markerOptions = MarkerIconFactory.createMarkerOptions(iconMarkerBitmapInfo, loc);
                            if (dbglog.isDeveloperMode()) {
                                dbglog.LogW(TAG, "iconMarkerBitmapInfo not set in MPLocation with id " + loc.id);
                            }
                        }
                    }

                    view.removeRuntimeStatus(8);
                    // A new view always counts as changed, so the location is marked stale.
                    locationsToUpdate.put(loc.numericId, loc);
                }

                // Non-selected locations outside state 6 get the zoom-aware enable and disable
                // logic; selected locations, and all locations in state 6, only get the
                // group-hiding check in the else branch.
                if (!visibleAreaOnly && !isSelected) {
                    // Entered only when the rule is visible and the zoom reaches either the rule's
                    // icon or label level, or the location itself reports visible.
                    if (rule.isVisible() && (zoom >= rule.getZoomLevelOn() || zoom >= rule.getLabelZoomLevelOn()
                            || loc.isVisible())) {
                        // Only change on/off status on locations which
                        // are on the current floor, are part of group (which should
                        // be hidden or faded), or are currently on.
                        boolean isFloor = loc.floorIndex == floor;
                        final int runtimeStatus = view.runtimeStatus;
                        final int ruleFlags = view.ruleFlags;
                        final int parentFlags = view.parentLocationProps;

                        // isOn: the view has a marker or runtime bit 0x20. hiddenByGroup: the
                        // location is off the current floor and its parent flag 0x8 is clear.
                        // groupFaded: parent flag 0x10 is set. An on view that is either deferred
                        // or has bit 1 in both its runtime and rule flags counts as stable and is
                        // not re-enabled.
                        boolean isOn = view.marker != null || (runtimeStatus & 0x20) != 0;
                        boolean hiddenByGroup = !isFloor && (parentFlags & 8) == 0;
                        boolean groupFaded = (parentFlags & 0x10) != 0;
                        boolean primaryData = (runtimeStatus & 1) != 0 && (ruleFlags & 1) != 0;
                        // Limit the number of primary-visibility changes
                        final boolean stableVisibility = isOn && (view.isVisibilityDeferred() || primaryData);
                        // Zoom is checked against the applied rule, or against the pending one
                        // when no rule has been applied yet.
                        final LocationDisplayRule geomRule = view.displayRule != null ? view.displayRule : view.pendingDisplayRule;

                        // Runtime bit 0x4 or 0x20 blocks hiding in this pass.
                        boolean requiresUpdate = (runtimeStatus & 0x24) != 0;

                        // Example: a view on another floor whose parent has neither 0x8 nor 0x10,
                        // and whose runtime status has neither 0x4 nor 0x20, is disabled if it is
                        // on. Otherwise an on view that is not stable is re-enabled.
                        if (!groupFaded && (hiddenByGroup || geomRule == null || !geomRule.isVisibleAtZoom(zoom)) && !requiresUpdate) {
                            // Hide when hidden by its group or outside the zoom range of the applied rule
                            if (isOn && view.setEnabled(false)) {
                                // Marked stale only when setEnabled returns true.
                                locationsToUpdate.put(loc.numericId, loc);
                            }
                        } else {
                            if (!stableVisibility && isOn) {
                                view.setEnabled(true);
                                locationsToUpdate.put(loc.numericId, loc);
                            }
                        }
                    }
                    // Zoom-dependent parts of the rule are refreshed separately, and a true result
                    // from updateRuleForZoom marks the location stale.
                    if (rule.isVisible() && (rule.isVisibleAtZoom(zoom) || loc.isVisible())) {
                        if (view.updateRuleForZoom((loc.floorIndex == floor), zoom)) {
                            locationsToUpdate.put(loc.numericId, loc);
                        }
                    }
                } else {
                    // Unlike the branch above, zoom is not considered here, only floor and group
                    // hiding.
                    if (rule.isVisible()) {
                        // Hide the location when hidden by its group, otherwise make it visible again
                        final boolean isFloor = loc.floorIndex == floor;
                        final int runtimeStatus = view.runtimeStatus;
                        final int ruleFlags = view.ruleFlags;
                        final int parentFlags = view.parentLocationProps;

                        final boolean isOn = view.marker != null || (runtimeStatus & 0x20) != 0;
                        final boolean hiddenByGroup = !isFloor && (parentFlags & 8) == 0;
                        final boolean groupFaded = (parentFlags & 0x10) != 0;
                        final boolean primaryData = (runtimeStatus & 1) != 0
                                                            && (ruleFlags & 1) != 0;
                        // Limit the number of primary-visibility changes
                        final boolean stableVisibility = isOn && (view.isVisibilityDeferred() || primaryData);

                        boolean requiresUpdate = (runtimeStatus & 0x24) != 0;

                        if (!groupFaded && hiddenByGroup && !requiresUpdate) {
                            if (isOn && view.setEnabled(false)) {
                                locationsToUpdate.put(loc.numericId, loc);
                            }
                        } else if (!stableVisibility && isOn) {
                            view.setEnabled(true);
                            locationsToUpdate.put(loc.numericId, loc);
                        }
                    }
                }

                // Each location reaching this point whose rule or own flag is visible joins both
                // the id map and the visible list.
                if (rule.isVisible() || loc.isVisible()) {
                    thisIterationVisibleLocs.append(locId, loc);
                    renderState.visibleLocations.add(loc);
                }
            }
        }

        // Handle locations that are in the current list and not in the
        // new list; hide them. While a location is selected, only deferred
        // views are handled and the selected one is kept.

        final List<MPLocation> previous = renderState.removedLocations;
        if (selected == null) {
            // Locations from the previous pass that are still visible are highlighted; those that
            // dropped out are unhighlighted, disabled and marked stale.
            for (int i = previous.size() - 1; i >= 0; --i) {
                MPLocation loc = previous.get(i);
                LocationView view = loc.locationView;

                if (null != view) {
                    int locationID = loc.numericId;
                    MPLocation refreshLoc = thisIterationVisibleLocs.get(locationID);
                    if (refreshLoc != null) {
                        view.setHighlighted(true);
                    } else {
                        view.setHighlighted(false);
                        view.setEnabled(false);
                        locationsToUpdate.put(locationID, loc);
                    }
                }
            }
        } else {
            for (int i = previous.size() - 1; i >= 0; --i) {
                MPLocation loc = previous.get(i);
                LocationView view = loc.locationView;
                if (null != view) {
                    // While a selection exists, views whose visibility is not deferred are left
                    // alone, and the selected location is never disabled here.
                    if (!view.isVisibilityDeferred()) {
                        continue;
                    }

                    int locationID = loc.numericId;
                    MPLocation refreshLoc = thisIterationVisibleLocs.get(locationID);
                    if (refreshLoc != null) {
                        view.setHighlighted(true);
                    } else if (selectedId != locationID) {
                        view.setHighlighted(false);
                        view.setEnabled(false);
                        locationsToUpdate.put(loc.numericId, loc);
                    }
                }
            }

        }

        // The visible list is copied into the stored previous list before buildHitTest, which
        // reads it as the set of locations to lay out.
        renderState.removedLocations.clear();
        renderState.removedLocations.addAll(renderState.visibleLocations);

        renderState.setLoadState(5);

        // Runs after the visibility pass because it lays out only the locations that pass left
        // visible.
        buildHitTest(invalidateClusters);

        renderState.setLoadState(6);

        // Counts stale entries from every step of this pass, including those added by
        // buildHitTest.
        boolean hasDeferredLocations = renderState.staleLocations.size() > 0;

        if (!hasDeferredLocations) {
            // With nothing stale, only polygon styles are refreshed, in a task posted through
            // ThreadManager, before the pending queue advances.
            ThreadManager.postCustom(() -> {
                renderState.updatePolygonStyles();
            });

            renderState.processNextPending();
        } else {
            // Without a context or map view, the pending queue advances and the listener is
            // notified at once, returning before load state 7 and the ready listener.
            if (stateCallbacks.getContext() == null || renderState.mapView == null) {
                renderState.processNextPending();
                if (null != updateListener) {
                    final LatLngBounds boundsOfShownLocations;
                    // Bounds are built only when the builder exists and something is visible,
                    // because building needs at least one included point.
                    if (newBoundsBuilder != null && renderState.removedLocations.size() > 0) {
                        boundsOfShownLocations = newBoundsBuilder.build();
                    } else {
                        boundsOfShownLocations = null;
                    }
                    updateListener.onUpdateMapLocationsReady(boundsOfShownLocations, renderState.removedLocations);
                }
                return;
            }

            renderState.setLoadState(7);
            // Reached only when stale locations exist and a context and map view are present.
            readyListener.onResult();
        }

        // Shared final notification for the no-stale path and the ready-listener path.
        if (null != updateListener) {
            final LatLngBounds boundsOfShownLocations;
            if (null != newBoundsBuilder && !renderState.removedLocations.isEmpty()) {
                boundsOfShownLocations = newBoundsBuilder.build();
            } else {
                boundsOfShownLocations = null;
            }
            updateListener.onUpdateMapLocationsReady(boundsOfShownLocations, renderState.removedLocations);
        }

    }

    /**
     * Computes the screen bounds of the displayed locations, updates the clusters and resolves overlaps.
     */
    private synchronized void buildHitTest(boolean invalidateClusters) {

        // Read again here, so it holds the zoom and clusters that run has just updated.
        MapPositionState mapState = stateCallbacks.getMapState();

        // A fresh hit tester is created for every pass. If creation returns null, or there is no
        // map view or viewport state, the whole layout step is skipped.
        renderState.boundingboxHittester = MIObjectBoundingboxHittester.create();
        if (renderState.boundingboxHittester != null && renderState.mapView != null && renderState.viewportState != null) {
            int mapWidth = renderState.mapView.getWidth();
            int mapHeight = renderState.mapView.getHeight();

            // A zero width or height ends the step before any projection or clustering work.
            if (mapWidth == 0 || mapHeight == 0) {
                return;
            }

            renderState.displayedLocations.clear();
            // Layout works on a copy of the visible list, so clustering can add and remove entries
            // without touching the stored previous list.
            renderState.displayedLocations.addAll(renderState.removedLocations);

            Projection projection = mapState.mapState.projection;

            final VisibleRegion visRegion = projection.getVisibleRegion();
            final LatLng topLeft = visRegion.farLeft;
            final LatLng topRight = visRegion.farRight;
            final LatLng bLeft = visRegion.nearLeft;
            final LatLng bRight = visRegion.nearRight;

            // Manhattan distances along the far, near and middle screen lines give the perspective scaling
            double topDist = renderState.sphericalUtils.manhattanDistance(topLeft, topRight);
            double bottomDist = renderState.sphericalUtils.manhattanDistance(bLeft, bRight);

            // The ground width of the middle screen row is the reference. Example: a far edge of
            // 200, a near edge of 50 and a middle row of 100 give bottomDistDelta 2 and
            // topDistDelta 0.5.
            int yMid = (mapHeight >> 1);

            Point topLeftView = new Point(0, yMid);
            Point topRightView = new Point(mapWidth - 1, yMid);
            LatLng lvLeft = projection.fromScreenLocation(topLeftView);
            LatLng lvRight = projection.fromScreenLocation(topRightView);

            // The projection may yield null for a screen point, and then no scaling reference
            // exists, so layout stops.
            if (lvLeft == null || lvRight == null) {
                return;
            }

            double midDist = renderState.sphericalUtils.manhattanDistance(lvLeft, lvRight);
            double bottomDistDelta = midDist / bottomDist;
            double topDistDelta = midDist / topDist;

            float tilt = mapState.mapState.cameraPosition.tilt;
            // fadeOutFarFactor falls by 0.014814815 per degree of tilt: 1 at 0° and about 0.852 at
            // 10°. The fade below starts once the factor drops under 0.9, above about 6.75°, while
            // size scaling needs a tilt above 20°.
            float fadeOutFarFactor = 1f - 0.014814815f * tilt;
            boolean applyScaling = (tilt > 20.f);

            renderState.locationPoints.clear();

            float invHeight = 1f / mapHeight;
            // Multiplying a pixel offset by 2/height maps half the map height to 1.
            float yNormalizationMultiplier = 2f * invHeight;

            // Anchor points are set here before clustering; updateClusters later recomputes
            // locationPoints but only fills anchors that are still null.
            for (int i = 0; i < renderState.displayedLocations.size(); i++) {
                final MPLocation loc = renderState.displayedLocations.get(i);
                Point screenPoint = projection.toScreenLocation(loc.getLatLng());
                if (null != loc.locationView) {
                    loc.locationView.anchorPoint = screenPoint;
                    renderState.locationPoints.put(loc, screenPoint);
                }
            }

            if (invalidateClusters) {
                updateClusters(mapState, projection, true);
            } else {
                updateClusters(mapState, projection, false);
            }

            // Id of the selected location, or -1; primaryExist is true whenever a selection
            // exists, even if it was clustered away.
            final int sortSelected = mapState.selectedLocation == null ? -1 : mapState.selectedLocation.numericId;
            boolean primaryExist = sortSelected >= 0;
            primaryIndex = -1;

            // Selected location first, then the lowest on the screen first
            Collections.sort(renderState.displayedLocations, (location1, location2) -> {
                LocationView loc1View = location1.locationView;
                LocationView loc2View = location2.locationView;

                if (location1.numericId == sortSelected) {
                    return -1;
                }

                if (location2.numericId == sortSelected) {
                    return 1;
                }

                if (loc1View == null && loc2View != null) {
                    return 1;
                }

                if (loc2View == null && loc1View != null) {
                    return -1;
                }

                if (loc1View == null) {
                    return 0;
                }

                int p1y = loc1View.anchorPoint.y;
                int p2y = loc2View.anchorPoint.y;
                if (p1y != p2y) {
                    return p1y < p2y ? 1 : -1;
                }

                return 0;
            });

            // primaryIndex becomes 0 only when the selected location actually sorted to the front.
            if (primaryExist && !renderState.displayedLocations.isEmpty()
                    && renderState.displayedLocations.get(0).numericId == sortSelected) {
                primaryIndex = 0;
            }

            // Each index gets a null placeholder in overlays, so set(i, ...) here and get by index
            // in resolveOverlap line up with displayedLocations. Entries without a rule or a
            // screen point keep null.
            for (int i = 0; i < renderState.displayedLocations.size(); i++) {
                final MPLocation loc = renderState.displayedLocations.get(i);
                renderState.overlays.ensureCapacity(renderState.displayedLocations.size());
                renderState.overlays.add(null);

                LocationView view = loc.locationView;
                if (null != view) {
                    if (view.displayRule == null && view.pendingDisplayRule == null) {
                        continue;
                    }

                    int locID = loc.numericId;
                    // locationCounts caches the geometry area times ten, truncated, per id. A zero
                    // value triggers the computation, so an area below 0.1 is recomputed on every
                    // pass.
                    if (renderState.locationCounts.get(locID) == 0) {
                        renderState.locationCounts.put(locID, (int) (loc.getGeometryArea() * 10));
                    }

                    Point locPoint = renderState.locationPoints.get(loc);
                    if (locPoint != null) {

                        final float scale;
                        if (applyScaling) {
                            final double deltaTilt;

                            // deltaTilt runs from -1 at the top row to about +1 at the bottom.
                            // Example with height 1000: y 900 gives 0.8, and with bottomDistDelta
                            // 2 the scale is 1.8; y 100 gives -0.8, and with topDistDelta 0.5 the
                            // scale is 0.6. Rows within 0.1 of the middle keep scale 1.
                            deltaTilt = (locPoint.y - (mapHeight >> 1)) * yNormalizationMultiplier;

                            if (deltaTilt > 0.1d) {
                                scale = (float) (1.0d + ((bottomDistDelta - 1d) * deltaTilt));
                            } else if (deltaTilt < -0.1d) {
                                scale = (float) (1.0d + ((1d - topDistDelta) * deltaTilt));
                            } else {
                                scale = 1.0f;
                            }
                        } else {
                            scale = 1.0f;
                        }

                        // Icon not set yet: a template with marker options is created, because
                        // computeLabelRect reads bitmapInfo.
                        if (view.bitmapInfo == null) {
                            // Icon not set for location
                            view.bitmapInfo = MarkerBitmapInfo.createTemplate();
                            view.bitmapInfo.markerOptions =
                                    MarkerIconFactory.createMarkerOptions(view.bitmapInfo, loc);
                        }

                        // The rect for the view's current bitmap state goes into the hit tester
                        // tagged with index i, which resolveOverlaps maps back through
                        // displayedLocations.
                        ScreenPointOffset offset = new ScreenPointOffset(locPoint, scale);
                        // Resolve bounds including icon as well
                        RectF bounds = computeLabelRect(offset, loc, view.getBitmapState());

                        renderState.overlays.set(i, offset);

                        renderState.boundingboxHittester.addObjectWithBoundingBox(bounds.top, bounds.right,
                                bounds.bottom, bounds.left, i);
                        renderState.locationBounds.put(loc, bounds);

                        // Opacity starts at 100. When tilted, anchors in the upper half fade with
                        // height: y 100 on a 1000 px map gives 100 × 0.002 × 100 + 20 = 40. The
                        // value stays under 120 there because anchorY is below half the height.
                        byte flags = (byte) 100;
                        // When tilted, fade locations in the upper half of the screen
                        if (fadeOutFarFactor < 0.9) {
                            int anchorY = view.anchorPoint.y;
                            if (anchorY < (mapHeight >> 1)) {
                                flags = (byte) (int) (anchorY * yNormalizationMultiplier * 100.0f + 20.0f);
                            }
                            flags = MathUtil.clampByte(flags);
                        }

                        renderState.locationFlags.put(loc, flags);
                    }
                }
            }

            // When the selected location sorted first and its marker type is 0, its bitmap state
            // is forced back to 0 if needed and it is marked stale.
            if (primaryIndex >= 0 && renderState.displayedLocations.size() > primaryIndex) {
                MPLocation loc = renderState.displayedLocations.get(primaryIndex);
                LocationView view = loc.locationView;
                if (null != view && view.bitmapInfo != null && view.bitmapInfo.markerType == 0) {
                    int bstate = view.getBitmapState();
                    if (bstate != 0) {
                        loc.locationView.setBitmapState(0);
                        renderState.staleLocations.put(loc.numericId, loc);
                    }
                }
            }

            if (renderState.viewportState.hideOnOverlap) {
                // Overlap hiding runs only when the viewport asks for it; without it every label
                // keeps its computed opacity.
                resolveOverlaps(sortSelected, primaryExist);
            }

            // recycle memory
            renderState.overlays.clear();

            // Runs last so it sees the opacities left by overlap resolution.
            updateVisibility(primaryExist);
        }

    }

    /**
     * Pushes each displayed location's opacity to its view, with the selected front location
     * forced to 100; a location is marked stale when setPendingOpacity returns true.
     */
    private void updateVisibility(boolean primaryExist) {
        for (MPLocation loc : renderState.displayedLocations) {
            LocationView view = loc.locationView;
            if (null != view) {
                byte flags = primaryExist && primaryIndex >= 0 && loc == renderState.displayedLocations.get(primaryIndex) ?
                        (byte) 100 : renderState.locationFlags.get(loc);
                if (view.setPendingOpacity(flags)) {
                    renderState.staleLocations.put(loc.numericId, loc);
                }
            }

        }
    }

    /**
     * Detects and resolves overlaps between LocationView bounds in the current map viewport
     *
     * @param sortSelected the id of the selected location, or -1
     * @param primaryExist whether a location is selected
     */
    private synchronized void resolveOverlaps(int sortSelected, boolean primaryExist) {
        // For saving memory allocations we put the list here and reuse it.
        final ArrayList<Integer> overlappingIndices = new ArrayList<>(128);

        // Locations are visited in the sorted order, selected first and then lowest on screen, so
        // earlier locations win overlaps against later ones.
        for (MPLocation loc : renderState.displayedLocations) {

            boolean isSelected = primaryExist && loc.numericId == sortSelected;

            RectF bounds = renderState.locationBounds.get(loc);
            if (bounds == null) {
                continue;
            }

            // A location's own rect was added under its index, so more than one hit means another
            // box overlaps it.
            ArrayList<Integer> closeByObjects = renderState.boundingboxHittester.objectsOverlappingRect(bounds.top,
                    bounds.right, bounds.bottom, bounds.left);
            if (closeByObjects.size() > 1) {

                byte flags = renderState.locationFlags.get(loc);
                // A non-selected location already faded to 0 or below no longer claims space and
                // is skipped.
                if (!isSelected && flags <= 0) {
                    continue;
                }

                // The location claiming the space is raised to full opacity before its neighbours
                // are judged.
                renderState.locationFlags.put(loc, (byte) 100);

                overlappingIndices.ensureCapacity(closeByObjects.size());

                // Neighbours at 0 or below are left out, so a location hidden earlier in this loop
                // no longer hides others.
                for (Integer overlapping : closeByObjects) {
                    MPLocation closeByObject = renderState.displayedLocations.get(overlapping);
                    byte locFlags = renderState.locationFlags.get(closeByObject);
                    if (locFlags <= 0) {
                        continue;
                    }

                    overlappingIndices.add(overlapping);
                }

                // Largest geometry first
                Collections.sort(overlappingIndices, (integer1, integer2) -> {
                    MPLocation l1 = renderState.displayedLocations.get(integer1);
                    MPLocation l2 = renderState.displayedLocations.get(integer2);

                    int id1 = l1.numericId;
                    int id2 = l2.numericId;

                    int f1c = renderState.locationCounts.get(id1);
                    int f2c = renderState.locationCounts.get(id2);

                    if (f1c != f2c) {
                        return f1c < f2c ? 1 : -1;
                    }

                    return 0;
                });

                if (isSelected) {
                    // Selected object is priority element
                    renderState.locationFlags.put(loc, (byte) 100);
                }

                // The list still holds the location's own index, which resolveOverlap removes; the
                // list is then emptied for the next location.
                resolveOverlap(loc, overlappingIndices, isSelected);
                overlappingIndices.clear();
            }

        }
    }

    /**
     * Resolves overlaps between the labels of the target location and those of the candidates, by hiding
     * a location or switching its bitmap state.
     *
     * @param target      the location to keep the overlap-free zone for
     * @param candidates  the locations to shift label-appearance for
     * @param isSelected  indicates whether the location is the selected item
     */
    private synchronized void resolveOverlap(MPLocation target, List<Integer> candidates, boolean isSelected) {
        // Its position in displayedLocations equals its hit-test tag and its overlays index,
        // because all three were assigned by that index.
        int baseIndex = renderState.displayedLocations.indexOf(target);

        // Integer.valueOf makes this remove by value, not by position.
        candidates.remove(Integer.valueOf(baseIndex));

        ScreenPointOffset offset = renderState.overlays.get(baseIndex);
        final LocationView baseView = target.locationView;
        if (baseView == null) {
            return;
        }

        // Hittester tags for the primary and the secondary boxes
        int primaryTag = 0;
        int secondaryTag = 1;
        // A separate hit tester holds only the current candidate's boxes, tagged 0 for primary and
        // 1 for secondary or tertiary.
        MIObjectBoundingboxHittester hittester = MIObjectBoundingboxHittester.create();

        RectF secondaryText = null;
        RectF primaryText = null;
        // The target's claimed rects depend on its bitmap state: state 0 claims both primary and
        // secondary rects, state 1 only the primary, and any other state only the tertiary rect,
        // kept in the secondary slot.
        int bitmapState = baseView.getBitmapState();
        if (bitmapState == PRIMARY) {
            // Primary is the default state
            primaryText = computeLabelRect(offset, target, LABEL_PRIMARY);
            secondaryText =
                    computeLabelRect(offset, target, LABEL_SECONDARY);
        } else if (bitmapState == SECONDARY) {
            primaryText = computeLabelRect(offset, target, LABEL_PRIMARY);
        } else {
            secondaryText =
                    computeLabelRect(offset, target, TERTIARY_LABEL);
        }

        ScreenPointOffset candidateOffset;
        MPLocation candidate;

        // Each candidate's boxes are added, tested against the target's rects, then removed by
        // tag, so the hit tester never holds more than two boxes.
        for (int i = 0; i < candidates.size(); i++) {
            candidateOffset = renderState.overlays.get(candidates.get(i));
            candidate = renderState.displayedLocations.get(candidates.get(i));
            final LocationView isView = candidate.locationView;
            if (isView == null) {
                continue;
            }

            int curState = isView.getBitmapState();

            if (curState == PRIMARY) {
                RectF candidatePrimary = computeLabelRect(candidateOffset, candidate,
                        LABEL_PRIMARY);
                hittester.addObjectWithBoundingBox(candidatePrimary.top, candidatePrimary.right,
                        candidatePrimary.bottom, candidatePrimary.left, primaryTag);

                RectF candidateSecondary = computeLabelRect(candidateOffset, candidate, LABEL_SECONDARY);
                hittester.addObjectWithBoundingBox(candidateSecondary.top, candidateSecondary.right,
                        candidateSecondary.bottom, candidateSecondary.left, secondaryTag);

            } else if (curState == SECONDARY) {
                RectF candidatePrimary = computeLabelRect(candidateOffset, candidate, LABEL_PRIMARY);
                hittester.addObjectWithBoundingBox(candidatePrimary.top, candidatePrimary.right,
                        candidatePrimary.bottom, candidatePrimary.left, primaryTag);

            } else {

                // Tertiary
                RectF candidateTertiary = computeLabelRect(candidateOffset, candidate,
                        TERTIARY_LABEL);
                hittester.addObjectWithBoundingBox(candidateTertiary.top, candidateTertiary.right,
                        candidateTertiary.bottom, candidateTertiary.left, secondaryTag);
            }

            if (primaryText != null) {
                overlapTagsA.addAll(hittester.objectsOverlappingRect(primaryText.top, primaryText.right,
                        primaryText.bottom, primaryText.left));
            }

            // If the target's primary rect hits the candidate's primary box, the candidate is
            // hidden. Otherwise, if the target's secondary rect hits that primary box, a selected
            // target hides the candidate and an unselected target is downgraded itself; any hit on
            // a secondary-tagged box downgrades the candidate.
            if (overlapTagsA.contains(primaryTag)) {
                // overlap on primary:
                renderState.locationFlags.put(candidate, (byte) 0);
                renderState.staleLocations.put(candidate.numericId, candidate);
            } else {
                if (secondaryText != null) {
                    overlapTagsB.addAll(hittester.objectsOverlappingRect(secondaryText.top, secondaryText.right,
                            secondaryText.bottom, secondaryText.left));
                }

                if (overlapTagsB.contains(primaryTag)) {

                    if (isSelected) {
                        renderState.locationFlags.put(candidate, (byte) 0);
                        renderState.staleLocations.put(candidate.numericId, candidate);
                    } else {
                        // Receives the target's state captured before the loop, so later
                        // candidates are still tested against the target's original rects.
                        applyOverlapState(target, bitmapState);
                    }
                } else if (overlapTagsB.contains(secondaryTag)) {
                    applyOverlapState(candidate, curState);
                } else if (overlapTagsA.contains(secondaryTag)) {
                    applyOverlapState(candidate, curState);
                }

            }
            // Clears both tags so the next candidate starts from an empty hit tester.
            hittester.removeObjectsWithTags(new ArrayList<>(Arrays.asList(primaryTag, secondaryTag)));
            overlapTagsA.clear();
            overlapTagsB.clear();
        }

    }

    /**
     * Switches a location in the primary state to the secondary state, otherwise hides it.
     *
     * @param location  the location to transition
     * @param state     the current state
     */
    private synchronized void applyOverlapState(MPLocation location, int state) {
        // A view in state 0 moves to state 1; any other state sets the location's opacity to 0.
        // Either way the location is marked stale.
        if (state == PRIMARY) {
            final LocationView view = location.locationView;
            if (view.getBitmapState() <= PRIMARY) {
                view.setBitmapState(SECONDARY);
            }
        } else {
            renderState.locationFlags.put(location, (byte) 0);
        }
        renderState.staleLocations.put(location.numericId, location);
    }

    /**
     * Compute the approximate bounds of the location view, offset by its anchor
     *
     * @param axis     the screen offset and its current scale
     * @param loc      the source location
     * @param rectType the maximal area covered by the bitmap
     *
     * @return the approximate bounds of the screen point
     */
    private static RectF computeLabelRect(ScreenPointOffset axis, MPLocation loc, int rectType) {

        // Reads loc.locationView.bitmapInfo, so both must exist; buildHitTest fills in a template
        // bitmapInfo before its own call.
        final MarkerBitmapInfo bitmapInfo = loc.locationView.bitmapInfo;
        float scale = axis.offset;
        Point p = axis.point;

        // One density-independent pixel of padding, added to both dimensions.
        int paddings = DensityHelper.toPixels(1);
        int width = bitmapInfo.getHeight(rectType) + paddings;
        int height = bitmapInfo.getWidth(rectType) + paddings;
        final float resultingWidth;
        final float resultingHeight;

        // The local named width comes from getHeight and the one named height from getWidth, and
        // the two are swapped again here, so resultingWidth comes from getWidth and
        // resultingHeight from getHeight, each plus 1 dp of padding. A scale of 1 leaves the size
        // unchanged. A positive scale multiplies it.
        if (scale == 1f) {
            resultingWidth = height;
            resultingHeight = width;
        } else {
            if (scale > 0.0f) {
                resultingWidth = scale * height;
                resultingHeight = scale * width;
            } else {
                // Negative scales use their magnitude
                scale = Math.abs(scale);
                if (scale >= 1.0f) {
                    resultingWidth = scale * height;
                    resultingHeight = scale * width;
                } else {
                    // A negative scale with magnitude below 1 shrinks the box to a thousandth of
                    // its size, e.g. 40 px becomes 0.04 px.
                    resultingWidth = height * 0.001f;
                    resultingHeight = 0.001f * width;
                }
            }
        }

        // RectF takes left, top, right, bottom, so top here is y plus the height and bottom is y;
        // every hit-tester call passes top, right, bottom, left in that same order.
        RectF bounds = new RectF(p.x, p.y + resultingHeight,
                p.x + resultingWidth, p.y);
        // The box is shifted by its anchor fraction. Example: point (100, 200), size 40×20 and
        // anchor (0.5, 1) give left 80, right 120, top 200, bottom 180.
        float px = resultingWidth * bitmapInfo.getAnchorX(rectType);
        float py = resultingHeight * bitmapInfo.getAnchorY(rectType);
        bounds.offset(-px,
                -py);

        return bounds;
    }

    /**
     * New clusters join displayedLocations and their members leave it, displayed members being
     * disabled. Retired clusters not already flagged get runtime status reset to only 64, and
     * their displayed members are re-enabled. Every processed cluster is marked stale.
     */
    private synchronized void applyClusters(List<MPLocationCluster> clusters, boolean created) {
        if (clusters == null || clusters.isEmpty()) {
            return;
        }

        for (MPLocationCluster mpl : clusters) {
            int locationID = mpl.numericId;
            if (created) {
                renderState.displayedLocations.add(mpl);
            } else {
                LocationView clusterView = mpl.locationView;
                if (clusterView == null || (clusterView.runtimeStatus & 0x40) != 0) {
                    // No view, or already marked for deferred removal
                    continue;
                }
                clusterView.runtimeStatus = 0;
                clusterView.addRuntimeStatus(64);
            }

            // Reached for every created cluster and for each retired cluster not skipped above.
            renderState.staleLocations.put(locationID, mpl);
            if (mpl.getLocations() == null) {
                continue;
            }

            for (MPLocation loc : mpl.getLocations()) {
                LocationView view = loc.locationView;
                if (view != null) {
                    if (renderState.displayedLocations.contains(loc)) {
                        // Only members still displayed are toggled; members of a created cluster
                        // are dropped from the list whether or not they were displayed.
                        view.setEnabled(!created);
                        renderState.staleLocations.put(loc.numericId, loc);
                    }
                    if (created) {
                        renderState.displayedLocations.remove(loc);
                    }
                }

            }
        }
    }

    /**
     * Keeps the previous cluster 'to' in place of the freshly computed 'from': 'to' takes over
     * from's position, and when contents differ also its marker options, icon bitmap, pending
     * rule, inner cluster and owner. Then from's members leave the display list and 'to' is added.
     */
    private synchronized void mergeClusterPair(ClusterPair pair) {
        MPLocationCluster from = pair.fromCluster;
        MPLocationCluster to = pair.toCluster;

        final LocationView isView = to.locationView;
        final LocationView fromView = from.locationView;
        // Both views are needed, since the merge copies bitmap and rule data between them.
        if (isView == null || fromView == null) {
            return;
        }

        // Check if nothing changes
        int unchangedItemsCount = pair.sharedIds.size();

        // Shared ids equal to both cluster sizes means identical membership, so only a position
        // change matters; moveTo then gets 500 as its second argument, versus 0 when contents
        // differ.
        if (unchangedItemsCount == from.getMiLocationCluster().getClusteredObjects().size()
                && unchangedItemsCount == to.getMiLocationCluster().getClusteredObjects().size()) {
            // Same content: only move the cluster if its position changed
            if (!from.getLatLng().equals(to.getLatLng())) {
                to.moveTo(from.getPoint(), 500);
                renderState.staleLocations.put(to.numericId, to);
            }
        } else {
            // Move the cluster to its new destination
            to.moveTo(from.getPoint(), 0);
            // View handling
            to.locationView.bitmapInfo.markerOptions = from.locationView.bitmapInfo.buildMarkerOptions();
            // The icon bitmap at index 0 is copied into the kept view, and runtime status 2080 is
            // added.
            final Bitmap iconBitmap = from.locationView.bitmapInfo.getBitmap(0);
            final LocationView isViewHolder = to.locationView;

            isViewHolder.bitmapInfo.setBitmap(0, iconBitmap);
            isViewHolder.addRuntimeStatus(2080);
            if (from.locationView.pendingDisplayRule != null) {
                to.locationView.setRule(from.locationView.pendingDisplayRule, to.id);
            }

            to.setMiLocationCluster(from.getMiLocationCluster());

            // Displayed members listed by the kept cluster, taken after it adopted the new inner
            // cluster, are re-enabled and marked stale.
            if (to.getLocations() != null) {
                for (MPLocation unchangedItems : to.getLocations()) {
                    if (unchangedItems.locationView != null) {
                        if (renderState.displayedLocations.contains(unchangedItems)) {
                            int updatedLocID = unchangedItems.numericId;
                            final LocationView unchangedItemsView = unchangedItems.locationView;

                            unchangedItemsView.setEnabled(true);
                            renderState.staleLocations.put(updatedLocID, unchangedItems);
                        }
                    }
                }
            }

            to.clusterOwner = from.clusterOwner;

            renderState.staleLocations.put(to.numericId, to);
            // The kept cluster is marked stale and gets runtime status 1056 added.
            to.locationView.addRuntimeStatus(1056);
        }

        // -- Shared handling
        if (from.getLocations() != null) {
            // from's members are disabled if displayed and leave displayedLocations.
            for (MPLocation loc : from.getLocations()) {
                LocationView view = loc.locationView;
                if (view != null) {
                    if (renderState.displayedLocations.contains(loc)) {
                        view.setEnabled(false);
                        renderState.staleLocations.put(loc.numericId, loc);
                    }

                    renderState.displayedLocations.remove(loc);
                }
            }
        }

        renderState.displayedLocations.add(to);
    }

    /**
     * Does nothing unless clustering is enabled in the viewport state; otherwise the list laid out
     * is the visible list unchanged.
     */
    private void updateClusters(MapPositionState mapState, Projection projection, boolean newLayout) {
        if (renderState.viewportState.clusteringEnabled) {

            // New clusters are computed from the current display list, the selected location and
            // the renderer's cluster adapter.
            List<MPLocationCluster> clusters =
                    clusteringEngine.computeClusters(renderState.displayedLocations, mapState.selectedLocation,
                            renderState.clusterAdapter);

            if (clusterMatches != null) {
                clusterMatches.clear();
            } else {
                if (clusters != null) {
                    clusterMatches = new ArrayList<>(clusters.size());
                } else {
                    clusterMatches = new ArrayList<>();
                }
            }

            // Previous clusters are matched against new ones; each match is merged and leaves the
            // removal queue, so the queue ends up holding only previous clusters with no
            // successor.
            if (mapState.clusters.size() > 0) {
                ArrayList<MPLocationCluster> removeQueueClusters = new ArrayList<>(mapState.clusters);

                // Match clusters
                if (clusters != null) {
                    int clusterCount = clusters.size();
                    for (int i = 0; i < clusterCount; i++) {
                        ClusterPair match =
                                ClusterIconRenderer.findBestMatchingCluster(clusters.get(i), removeQueueClusters);
                        if (match != null) {
                            clusterMatches.add(match);
                            mergeClusterPair(match);
                            removeQueueClusters.remove(match.toCluster);
                        }
                    }
                }

                // Matched new clusters are dropped from the list because the previous cluster
                // merged into them now stands in for them.
                if (clusters != null) {
                    for (ClusterPair m : clusterMatches) {
                        clusters.remove(m.fromCluster);
                    }
                }

                // Previous clusters with no successor are retired and their displayed members
                // re-enabled.
                applyClusters(removeQueueClusters, false);

                // On a forced layout, every previous cluster's marker is removed in a posted task,
                // matched clusters included.
                if (newLayout) {
                    // Remove all
                    for (final MPLocationCluster cluster : mapState.clusters) {
                        ThreadManager.postCustom(() -> {
                            if (cluster == null) {
                                return;
                            }

                            if (cluster.locationView != null) {
                                if (cluster.locationView.marker != null) {
                                    cluster.locationView.marker.remove();
                                    cluster.locationView.marker = null;
                                }
                            }
                        });
                    }
                }

                removeQueueClusters.clear();
                // The stored cluster set is emptied here and rebuilt below from new and kept
                // clusters.
                mapState.clusters.clear();
            }

            // New clusters are applied and stored together with the kept matched ones; this set is
            // what the next pass matches against.
            if (clusters != null) {
                applyClusters(clusters, true);
                mapState.clusters.addAll(clusters);

                for (ClusterPair m : clusterMatches) {
                    mapState.clusters.add(m.toCluster);
                }

                clusterMatches.clear();
            }

            // Screen points are recomputed for the list after clustering; existing anchors are
            // kept, and entries without one, such as new clusters, get theirs here.
            renderState.locationPoints.clear();
            for (int i = 0; i < renderState.displayedLocations.size(); i++) {
                MPLocation location = renderState.displayedLocations.get(i);
                Point screenPoint = projection.toScreenLocation(location.getLatLng());
                if (null != location.locationView) {
                    if (location.locationView.anchorPoint == null) {
                        location.locationView.anchorPoint = screenPoint;
                    }
                }

                renderState.locationPoints.put(location, screenPoint);
            }
        }
    }

    /**
     * Bitmap states of a view: 0 primary, 1 secondary, any other value is treated as tertiary in
     * resolveOverlap.
     */
    private static final int PRIMARY = 0;
    private static final int SECONDARY = 1;
    /**
     * rectType values passed to bitmapInfo's size and anchor getters in computeLabelRect.
     */
    private static final int LABEL_PRIMARY = 1;
    private static final int TERTIARY_LABEL = 2;
    private static final int LABEL_SECONDARY = 3;

}
