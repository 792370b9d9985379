/*
 * Draws one leg of a Route, or one step of it, on a Google Map. Each drawing has a faint
 * full-length polyline, a brighter polyline that grows from start to end during an animation, and
 * markers for the start, the end, floor changes and level-change steps. initMap is the central
 * path: it clears earlier objects, clamps legIndex and stepIndex, draws, calls animate for the
 * camera and line animation, then selects the leg's end floor; nextLeg, previousLeg, setAlpha and
 * both setRouteLegIndex overloads re-enter it. onAnimationUpdate rebuilds the animated line each
 * frame, cutting it at a fraction of the distance. The marker lists and polylines are shared by
 * clear and setElementsVisible, and a floor listener hides everything while the map shows a floor
 * other than renderedFloor.
 */
package com.quadarix.mapssdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.CameraUpdateFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Default DirectionsRenderer implementation.
 * Renders the legs and steps of a route on a Google Map.
 */
public class MPDirectionsRenderer implements ValueAnimator.AnimatorUpdateListener, DirectionsRenderer {

    /**
     * Tag for Log calls, such as setTilt rejecting an angle.
     */
    static final String
            logTag = MPDirectionsRenderer.class.getSimpleName();

    /**
     * Highway values that mark a level-changing step. Entry i pairs with levelIconIds[i], and
     * loops over either array use levelIconIds.length, so both arrays must keep the same length
     * and order.
     */
    static final String[]
                       highwayKeywords = {"elevator", "escalator", "steps", "travelator", "ramp", "wheelchairlift", "wheelchairramp", "ladder"};

    /**
     * Pixel widths from density-independent units. The wider line is the half-transparent full
     * route drawn in initMap; the narrower one is the full-alpha line drawn by animate and
     * onAnimationUpdate on top of it.
     */
    private static final int routeLineWidth = DensityHelper.toPixels(8),
                             animatedLineWidth = DensityHelper.toPixels(5);

    private Context context;
    private GoogleMap googleMap;
    private MapControl mapControl;
    /**
     * Duration in milliseconds that initMap passes to animate when the renderer is animated and at
     * full alpha.
     */
    private int animationDelay;

    private boolean animated, polylineAnimated, cameraAnimated, tiltEnabled;
    /**
     * The single top line: replaced on every animation frame, or drawn whole when line animation
     * is off.
     */
    private Polyline routePolyline;
    private ValueAnimator polylineAnimator;
    private int primaryColor, accentColor, textColor;
    /**
     * Optional custom bitmaps. The start marker falls back to a bundled step icon, while the end
     * marker is skipped when endIcon is null.
     */
    private Bitmap startIcon, endIcon;
    private float tilt;
    private String nextLabel, levelPrefix;
    /**
     * Opacity from 0 to 255, written into the top byte of the line colours: used in full for the
     * moving line and halved for the base line.
     */
    private int alpha;
    /**
     * Floor index of the leg end point last drawn by initMap; the floor listener compares it with
     * the map's current floor.
     */
    private int renderedFloor;
    private OnLegSelectedListener legSelectedListener;

    private Route route;
    /**
     * routeMarkers holds every marker added and is the list clear removes; waypointMarkers holds
     * only the start and label markers.
     */
    private List<Marker> routeMarkers, waypointMarkers;
    private List<Polyline> routePolylines;
    /**
     * Both start at -1, meaning no leg or step has been drawn; initMap turns a negative legIndex
     * into 0 and clamps both indexes into range.
     */
    private int stepIndex, legIndex;
    /**
     * True when a single step of the leg is shown instead of the whole leg; only the
     * setRouteLegIndex overloads change it.
     */
    private boolean stepMode;

    /**
     * Settings copied in by useContentOfNearbyLocations and read only by addNearbyLabel.
     */
    private MPDirectionsContextualInfoScopeEnum contextualInfoScope;
    private List<String> contextualTypes;
    private List<String> contextualCategories;
    private boolean contextualInfoEnabled;
    /**
     * Search radius for nearby locations, in the units used here by Point.distanceTo and
     * SphericalUtil.computeOffset; it starts at 5 and is replaced by the contextual settings.
     */
    private double maxDistance;

    /**
     * Icon for each entry of highwayKeywords, in the same order.
     */
    private final int[] levelIconIds = new int[] {
            R.drawable.misdk_level_elevator,
            R.drawable.misdk_level_escalator,
            R.drawable.misdk_level_staircase,
            R.drawable.misdk_level_travelator,
            R.drawable.misdk_level_ramp,
            R.drawable.misdk_level_wheelchairlift,
            R.drawable.misdk_level_wheelchairramp,
            R.drawable.misdk_level_ladder
    };

    /**
     * Sets the defaults: animation on, camera and line animated, tilt off at 45 degrees, full
     * alpha and no leg selected. Colours and labels are read from resources. The floor listener
     * registered at the end hides the drawn route when the map switches to another floor and shows
     * it again on return to renderedFloor.
     */
    public MPDirectionsRenderer(Context context, GoogleMap googleMap, MapControl mapControl, OnLegSelectedListener legSelectedListener) {
        this.maxDistance = 5;
        this.contextualInfoEnabled = false;

        this.context = context;
        this.googleMap = googleMap;
        this.mapControl = mapControl;

        this.animationDelay = 6000;
        this.legSelectedListener = legSelectedListener;
        alpha = 255;
        tilt = 45;
        tiltEnabled = false;
        primaryColor = context.getResources().getColor(R.color.misdk_directionsLegColor);
        primaryColor = context.getResources().getColor(R.color.misdk_directionsLegColor);
        accentColor = context.getResources().getColor(R.color.misdk_colorAccent);
        textColor = Color.WHITE;
        nextLabel = context.getString(R.string.misdk_next);
        levelPrefix = context.getString(R.string.misdk_level) + " ";
        routeMarkers = new ArrayList<>();
        waypointMarkers = new ArrayList<>();
        routePolylines = new ArrayList<>();

        stepIndex = -1;
        legIndex = -1;

        animated = true;
        cameraAnimated = true;
        polylineAnimated = true;
        stepMode = false;

        this.mapControl.mapListeners.addFloorUpdateListener(new OnFloorUpdateListener() {
            @Override
            public void onFloorUpdate(Building building, int floorIndex) {
                if (mapControl.getCurrentFloorIndex() != renderedFloor) {
                    MPDirectionsRenderer.this.setElementsVisible(false);
                } else {
                    MPDirectionsRenderer.this.setElementsVisible(true);
                }
            }
        });
    }

    @Override
    public void setAccentColor(int color) {
        this.accentColor = color;
    }

    /**
     * cameraAnimated decides whether the camera moves to the leg.
     */
    @Override
    public void animate(int durationMS) {
        animate(durationMS, this.cameraAnimated);
    }

    /**
     * Animate the DirectionsRenderer.
     *
     * @param durationMS      Animation duration in milliseconds.
     * @param animateToBounds Animates the Google Map to show the route of the selected waypoint leg.
     */
    public void animate(int durationMS, boolean animateToBounds) {
        // Camera work needs a route and a valid legIndex, plus a valid stepIndex in step mode;
        // without a route, only the line part below runs.
        if (animateToBounds && this.route != null && googleMap != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                android.graphics.Point displaySize = new android.graphics.Point();
                display.getSize(displaySize);

                // Bounds of every point of the current leg or, in step mode, of the current step.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                RouteLeg leg = this.route.getLegs().get(this.legIndex);
                List<Point> points = this.stepMode ? leg.getSteps().get(this.stepIndex).getPoints() : leg.getPoints();
                for (Point point : points) {
                    builder.include(point.getLatLng());
                }
                LatLngBounds bounds = builder.build();
                // The offset is 5% of the bounds' latitude span, carrying the sign of southwest
                // minus northeast. For example, a span of 0.01 degrees gives -0.0005, and every
                // point is shifted by that amount before the bounds are rebuilt.
                double offset = 0.05f * (bounds.southwest.latitude - bounds.northeast.latitude);
                LatLngBounds.Builder adjustedBuilder = new LatLngBounds.Builder();
                for (Point point : points) {
                    LatLng pos = point.getLatLng();
                    adjustedBuilder.include(new LatLng(pos.latitude + offset, pos.longitude));
                }

                LatLngBounds adjustedBounds = adjustedBuilder.build();
                // Sum of the two latitudes; it is halved where middlePoint is built.
                double centerLat = adjustedBounds.southwest.latitude + adjustedBounds.northeast.latitude;
                double w1 = adjustedBounds.southwest.longitude, w2 = adjustedBounds.northeast.longitude;
                // A west longitude above the east one means the bounds cross the 180th meridian,
                // so 360 is added to the east side before averaging. For example, 179 and -179
                // become 179 and 181, giving a centre of 180.
                if (w1 > w2) {
                    w2 += 360;
                }
                double centerLon = (w1 + w2) / 2;

                LatLng middlePoint = new LatLng(centerLat / 2, centerLon);

                // The zoom that fits the bounds is found by jumping the camera to them, reading
                // the zoom, and jumping back to this saved position. The visible move is then a
                // single animateCamera to the centre at that zoom. The fit uses the full display
                // width and 80% of its height, with no padding.
                CameraUpdate restoreCameraUpdate = CameraUpdateFactory.newCameraPosition(googleMap.getCameraPosition());
                CameraUpdate boundsUpdate = CameraUpdateFactory.newLatLngBounds(
                        adjustedBounds,
                        displaySize.x, (int) (displaySize.y * 0.8f), 0
                );

                googleMap.moveCamera(boundsUpdate);

                // Restore zoom
                float currentZoom = googleMap.getCameraPosition().zoom;
                googleMap.moveCamera(restoreCameraUpdate);

                // Add tilt if enabled
                float usedTilt;
                // tilt comes from setTilt and applies only after enableTilt(true); the bearing is
                // always 0.
                if (tiltEnabled) {
                    usedTilt = tilt;
                } else {
                    usedTilt = 0;
                }

                googleMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                                new CameraPosition(middlePoint, currentZoom, usedTilt, 0f)
                        )
                );
            }
        }

        // A running line animation is cancelled before a new one starts, so two animators never
        // feed onAnimationUpdate at once.
        if (polylineAnimator != null && polylineAnimator.isRunning()) {
            polylineAnimator.cancel();
        }

        // Animated path: the animator runs from 0 to 1 over durationMS, and onAnimationUpdate
        // redraws the line each frame. The method returns here, so the static line below is drawn
        // only when polyline animation is off.
        if (polylineAnimated) {
            polylineAnimator = ValueAnimator.ofFloat(0, 1f);
            polylineAnimator.addUpdateListener(this);
            polylineAnimator.setDuration(durationMS);
            polylineAnimator.start();
            return;
        }

        // Static path: replaces any moving line with the full leg or step as one polyline at full
        // alpha.
        if (routePolyline != null) {
            routePolyline.remove();
        }

        RouteLeg leg = this.route.getLegs().get(this.legIndex);

        GoogleMap googleMap = this.googleMap;

        PolylineOptions options = new PolylineOptions();
        options.width(MPDirectionsRenderer.animatedLineWidth);
        options.jointType(2);
        options.geodesic(true);
        // Keeps the colour's RGB and puts alpha in the top byte; for example, alpha 255 gives
        // 0xFF.
        options.color(primaryColor & 0x00FFFFFF | alpha << 24);
        options.zIndex(1.30004E6f);
        Iterable<LatLng> points = stepMode ? leg.getSteps().get(stepIndex).getLatLngs() : leg.getLatLngs();
        Preconditions.checkNotNull(points, "points must not be null.");
        for (LatLng point : points) {
            List<LatLng> list = options.getPoints();
            list.add(point);
        }
        routePolyline = googleMap.addPolyline(options);
    }

    /**
     * Cancels the animation and removes every polyline and marker this renderer added. initMap
     * calls it first, so redraws from nextLeg, previousLeg or setAlpha never leave old objects
     * behind.
     */
    @Override
    public void clear() {
        // Stop polyline animation if running
        if (polylineAnimator != null && polylineAnimator.isRunning()) {
            polylineAnimator.cancel();
        }

        // Remove polylines
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }

        // routePolylines holds the half-alpha base lines from initMap, while routePolyline is the
        // animated or static top line.
        for (Polyline polyline : routePolylines) {
            polyline.remove();
        }
        routePolylines.clear();

        // Remove markers
        if (routeMarkers != null) {
            if (this.mapControl != null) {
                for (Marker marker : routeMarkers) {
                    if (marker == null) {
                        continue;
                    }
                    // Unregister the click listener stored under the marker's tag
                    Object tag = marker.getTag();
                    // The only tags set in this class are the strings "<RRSM>" and "<RREM>", so
                    // the cast holds for markers added here. Removing by tag drops the click
                    // handler registered for that marker.
                    if (tag != null) {
                        String markerTag = (String) tag;
                        if (mapControl.controller.markerClickListeners.size() > 0) {
                            mapControl.controller.markerClickListeners.remove(markerTag);
                        }
                    }
                    marker.remove();
                }
            } else {
                for (Marker marker : routeMarkers) {
                    if (marker != null) {
                        marker.remove();
                    }
                }
            }
            routeMarkers.clear();
        }

        // Clear waypointMarkers
        if (waypointMarkers != null) {
            waypointMarkers.clear();
        }
    }

    /**
     * Enable tilt true or false. If tilt is enabled, the camera is tilted when animating to the route.
     *
     * @param enable whether tilt is enabled
     */
    public void enableTilt(Boolean enable) {
        this.tiltEnabled = enable;
    }

    /**
     * If directions renderer is rendered gives the value of it's rendered floor in int.
     *
     * @return int
     */
    public int getCurrentFloor() {
        // Returns -1 when no route is set or no leg has been drawn; otherwise returns the z index
        // of the current leg's end point, which is the floor initMap selects.
        if (this.route != null && this.legIndex >= 0) {
            Point endPoint = this.route.getLegs().get(this.legIndex).getEndPoint();
            if (endPoint != null) {
                return endPoint.getZIndex();
            }
        }

        return -1;
    }

    /**
     * Gives the floor level as integer of directions current leg.
     *
     * @return the floor index of the current leg's end point
     */
    @Override
    public int getLegFloor() {
        // Unlike getCurrentFloor, this assumes a route and a drawn leg; with legIndex -1 the list
        // lookup throws.
        return this.route.getLegs().get(this.legIndex).getEndPoint().getZIndex();
    }

    /**
     * Initialize (load) the Google Map map with the Route.
     */
    @Override
    public void initMap(boolean forceRedraw) {
        // Clean former markers/polylines
        this.clear();

        // Without a route nothing is drawn, but clear has already removed the previous drawing.
        if (this.route == null) {
            return;
        }

        // The render is logged before the map and leg checks, so it is recorded even when nothing
        // ends up drawn.
        LogEntry entry = LogEntry.create(LogDomain.DIRECTIONS, Event.DIRECTIONS_RENDERED);
        LogManager logManager = LogManager.getInstance();
        logManager.addEntry(entry);

        // Get the leg
        if (this.legIndex < 0) {
            // A fresh route, left at legIndex -1 by setRoute, starts at the first leg.
            this.legIndex = 0;
        }

        if (this.googleMap == null) {
            // Without a map nothing can be drawn, so any running animator is stopped rather than
            // left redrawing.
            if (polylineAnimator != null && polylineAnimator.isRunning()) {
                polylineAnimator.cancel();
            }

            return;
        }

        List<RouteLeg> legs = this.route.getLegs();

        // Sanity check
        if (Utils.isNullOrEmpty(legs)) {
            return;
        }

        // Fix legIndex, if it's out of range
        this.legIndex = Math.max(0, Math.min(this.legIndex, legs.size() - 1));

        // After clamping, an index of 7 with 3 legs reads leg 2.
        RouteLeg leg = legs.get(this.legIndex);

        if (this.stepMode) {
            // Clamped the same way as legIndex: with 4 steps, 9 becomes 3 and -1 becomes 0.
            this.stepIndex = Math.max(0, Math.min(this.stepIndex, leg.getSteps().size() - 1));
        }

        GoogleMap googleMap = this.googleMap;

        // Base line: the whole leg or step, wide and at half alpha (255 >> 1 = 127), under the
        // narrower animated line, which shares its z index.
        PolylineOptions options = new PolylineOptions();
        options.width(MPDirectionsRenderer.routeLineWidth);
        options.jointType(2);
        options.geodesic(true);
        options.color(primaryColor & 0x00FFFFFF | (alpha >> 1) << 24); // Half of the route alpha
        options.zIndex(1.30004E6f);
        Iterable<LatLng> points = stepMode ? leg.getSteps().get(stepIndex).getLatLngs() : leg.getLatLngs();
        Preconditions.checkNotNull(points, "points must not be null.");
        for (LatLng point : points) {
            List<LatLng> list = options.getPoints();
            list.add(point);
        }
        Polyline polyline = googleMap.addPolyline(options);
        routePolylines.add(polyline);

        // At full alpha the line grows over animationDelay milliseconds; at lower alpha a 1 ms
        // animation makes it appear at once. With animation off, the camera stays put and the line
        // is drawn with duration 1.
        if (this.animated) {
            if (this.alpha >= 255) {
                this.animate(animationDelay);
            } else {
                this.animate(1);
            }
        } else {
            this.animate(1, false);
        }

        // Level-change step icons are added for the selected step only in step mode, or for every
        // step of the leg otherwise.
        if (stepMode) {
            RouteStep step = leg.getSteps().get(stepIndex);
            addStepIcons(step);
        } else {
            for (RouteStep step : leg.getSteps()) {
                addStepIcons(step);
            }
        }

        // Start and end positions of the drawn step or leg; the start marker and the floor-change
        // label are placed at these.
        LatLng startGLatLng, endGLatLng;
        if (stepMode) {
            RouteStep step = this.route.getLegs().get(this.legIndex).getSteps().get(stepIndex);
            startGLatLng = step.getStartPoint().getLatLng();
            endGLatLng = step.getEndPoint().getLatLng();
        } else {
            RouteLeg currentLeg = this.route.getLegs().get(this.legIndex);
            startGLatLng = currentLeg.getStartPoint().getLatLng();
            endGLatLng = currentLeg.getEndPoint().getLatLng();
        }

        if (this.startIcon == null) {
            BitmapDescriptorFactory.fromResource(R.drawable.misdk_step);
        } else {
            BitmapDescriptorFactory.fromBitmap(this.startIcon);
        }

        // Local copy of the index, from which prevLegIdx is taken for the click handler.
        int legIndex = this.legIndex;
        BitmapDescriptor icon;
        if (startIcon == null) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.misdk_step);
        } else {
            icon = BitmapDescriptorFactory.fromBitmap(startIcon);
        }
        // The start marker is centred on the start point with z index -1, below the label markers
        // at 1.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(icon);
        markerOptions.position(startGLatLng);
        markerOptions.zIndex(-1);
        markerOptions.anchor(0.5f, markerOptions.getAnchorV());
        markerOptions.anchor(markerOptions.getAnchorU(), 0.5f);
        Marker legMarker = googleMap.addMarker(markerOptions);
        waypointMarkers.add(legMarker);

        // Clicking a leg's start marker reports the previous leg to the listener: leg 2 reports 1,
        // and leg 0 reports -1. Click handling is registered only in leg mode, and only when both
        // a listener and a MapControl exist.
        int prevLegIdx = legIndex - 1;
        if (!stepMode) {
            legMarker.setTag("<RRSM>");
            if (legSelectedListener != null && mapControl != null) {
                mapControl.controller.registerMarkerClick(legMarker, new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        legSelectedListener.onLegSelected(prevLegIdx);
                        return true;
                    }
                });
            }
        }

        // The marker is in both lists, and clear removes it through routeMarkers.
        routeMarkers.add(legMarker);

        if (!stepMode) {
            // Add floor-change-step markers
            if (this.legIndex != this.route.getLegs().size() - 1) {
                // The first step of the next leg tells how the floor is changed, for example
                // "elevator".
                RouteStep step = legs.get(legIndex + 1).getSteps().get(0);
                String highway = step.getHighway();
                int selectedIdx = -1;
                RouteLeg route = this.route.getLegs().get(legIndex);

                if (this.contextualInfoEnabled) {
                    addNearbyLabel(route, highway, endGLatLng, legIndex);
                } else {
                    // The first keyword match gives the label levelPrefix plus this leg's end
                    // floor, then "->", then the next leg's end floor, shown with that keyword's
                    // icon. selectedIdx stays -1 when the highway is null or unknown, which falls
                    // back to the generic icon with nextLabel.
                    for (int i = 0, l = levelIconIds.length; i < l; ++i) {
                        if (highway != null && highway.equalsIgnoreCase(highwayKeywords[i])) {
                            String toFloorName = legs.get(legIndex + 1).getEndFloorName(), fromFloorName = route.getEndFloorName();
                            selectedIdx = i;
                            addLegMarker(
                                    endGLatLng,
                                    levelPrefix + fromFloorName + " -> " + levelPrefix + toFloorName,
                                    drawableToBitmap(levelIconIds[selectedIdx]), legIndex);
                            break;
                        }
                    }

                    if (selectedIdx == -1) {
                        addLegMarker(
                                endGLatLng,
                                nextLabel,
                                drawableToBitmap(R.drawable.misdk_level_generic), legIndex);
                    }
                }

            } else {
                // Show endIcon
                if (endIcon != null) {
                    icon = BitmapDescriptorFactory.fromBitmap(endIcon);
                    markerOptions = new MarkerOptions();
                    markerOptions.icon(icon);
                    markerOptions.position(endGLatLng);
                    markerOptions.zIndex(-1);
                    markerOptions.anchor(0.5f, markerOptions.getAnchorV());
                    markerOptions.anchor(markerOptions.getAnchorU(), 0.5f);
                    legMarker = googleMap.addMarker(markerOptions);
                    routeMarkers.add(legMarker);
                }
            }
        }

        // renderedFloor is assigned before the floor is selected, so the floor update keeps the
        // route and its animation. setElementsVisible(true) follows so the route is shown.
        int floorIndex = leg.getEndPoint().getZIndex();
        this.renderedFloor = floorIndex;
        mapControl.selectFloor(floorIndex);
        setElementsVisible(true);
    }

    /**
     * Render the next leg of the directions.
     */
    @Override
    public boolean nextLeg() {
        // Returns false without redrawing when no leg has been drawn or the current leg is the
        // last. Otherwise it advances and redraws, keeping the current stepMode.
        if (this.legIndex < 0 || this.legIndex >= (this.route.getLegs().size() - 1)) {
            return false;
        }

        this.legIndex++;
        this.initMap(false);

        return true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames that arrive before a leg is chosen are ignored.
        if (legIndex < 0) {
            return;
        }

        // value runs from 0 to 1; the line is cut after that fraction of the total distance.
        float value = (float) animation.getAnimatedValue();
        RouteLeg leg;
        GoogleMap googleMap;
        List<RouteLeg> legs = this.route.getLegs();
        googleMap = this.googleMap;

        int color = primaryColor & 0x00FFFFFF | alpha << 24;

        PolylineOptions options = new PolylineOptions();
        options.width(MPDirectionsRenderer.animatedLineWidth);
        options.jointType(2);
        options.color(color);
        options.geodesic(true);
        options.zIndex(1.30004E6f);
        leg = legs.get(legIndex);
        List<Point> points = stepMode ? leg.getSteps().get(stepIndex).getPoints() : leg.getPoints();
        // Leg mode uses the distance the leg reports. Step mode sums the gaps between the step's
        // points, so the fraction applies to what is drawn.
        double totalDistance = leg.getDistance();
        if (stepMode) {
            totalDistance = 0;
            for (int i = 1; i < points.size(); ++i) {
                totalDistance += points.get(i - 1).distanceTo(points.get(i));
            }
        }
        double cutDistance = totalDistance * (double) value;
        double idxDistance = 0;
        int l = points.size();
        // Worked example: a distance of 100 and a value of 0.25 give a cutDistance of 25. With
        // points at running distances 0, 10, 20 and 40, the first three are kept, and the last
        // segment ends 25 - (40 - 20) = 5 past the point at 20. The first point is always added,
        // and at value 1 every point is added uncut.
        for (int i = 0; i < l; ++i) {
            Point routePoint = points.get(i);
            List<LatLng> list = options.getPoints();
            if (i != 0 && value != 1.f) {
                Point prevRoutePoint = points.get(i - 1);
                idxDistance += prevRoutePoint.distanceTo(routePoint);
                if (idxDistance <= cutDistance) {
                    LatLng point = routePoint.getLatLng();
                    Preconditions.checkNotNull(list, "point must not be null.");
                    list.add(point);
                    continue;
                }

                // Cut the segment where the animated distance ends
                double bearing = prevRoutePoint.angleBetween(routePoint);
                double remainingDistance = cutDistance - (idxDistance - prevRoutePoint.distanceTo(routePoint));
                LatLng point = SphericalUtil.computeOffset(prevRoutePoint.getLatLng(), remainingDistance, bearing);
                Preconditions.checkNotNull(list, "point must not be null.");
                list.add(point);
                break;
            }

            LatLng point = routePoint.getLatLng();

            Preconditions.checkNotNull(list, "point must not be null.");
            list.add(point);
        }

        // The new line is added before the old one is removed, so a line is on the map between the
        // two calls.
        Polyline newPolyline = googleMap.addPolyline(options);

        if (routePolyline != null) {
            routePolyline.remove();
        }

        routePolyline = newPolyline;
    }

    /**
     * Render the previous leg of the directions.
     */
    @Override
    public boolean previousLeg() {
        // Returns false at the first leg or before any leg has been drawn.
        if (this.legIndex <= 0) {
            return false;
        }

        this.legIndex--;
        this.initMap(false);

        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        // Redraws only when alpha actually changes, because initMap clears and rebuilds
        // everything.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            initMap(false);
        }
    }

    @Override
    public void setAnimated(boolean animated) {
        // Read by initMap to choose between an animated draw and an immediate one; it takes effect
        // on the next redraw.
        this.animated = animated;
    }

    @Override
    public void setCameraAnimated(boolean animate) {
        this.cameraAnimated = animate;
    }

    @Override
    public void setEndIcon(Bitmap bitmap) {
        this.endIcon = bitmap;
    }

    @Override
    public void setPolylineAnimated(boolean animate) {
        this.polylineAnimated = animate;
    }

    @Override
    public void setPrimaryColor(int color) {
        this.primaryColor = color;
    }

    @Override
    public void setRoute(Route route) {
        // Does not draw. legIndex -1 makes the next initMap start at leg 0, and nextLeg and
        // previousLeg return false until then.
        this.route = route;
        // Reset
        this.legIndex = -1;
    }

    @Override
    public void setRouteLegIndex(int legIndex) {
        // Leaves step mode and redraws the given leg, which initMap clamps.
        this.stepMode = false;
        this.legIndex = legIndex;
        initMap(false);
    }

    @Override
    public void setRouteLegIndex(int legIndex, int stepIndex) {
        // Enters step mode: initMap clamps both indexes and draws only that step, without
        // registering leg clicks.
        this.stepMode = true;
        this.legIndex = legIndex;
        this.stepIndex = stepIndex;
        initMap(false);
    }

    @Override
    public void setStartIcon(Bitmap bitmap) {
        this.startIcon = bitmap;
    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTilt(float angle) {
        // The range is 0 to 90 inclusive; an out-of-range angle is logged and the previous tilt is
        // kept.
        if (angle < 0 || angle > 90) {
            Log.e(logTag, "Tilt angle is out of bounds, must be between 0 and 90.");
            return;
        }
        this.tilt = angle;
    }

    public void useContentOfNearbyLocations(MPContextualInfoSettings settings) {
        // A null argument turns the nearby lookup off but keeps the earlier values.
        if (settings != null) {
            this.contextualInfoEnabled = true;
            this.contextualInfoScope = settings.getContextualInfoScope();
            this.maxDistance = settings.getMaxDistance();
            this.contextualTypes = settings.getTypes();
            this.contextualCategories = settings.getCategories();
        } else {
            this.contextualInfoEnabled = false;
        }

    }

    /**
     * Used by initMap and the floor listener. Hiding also cancels the line animation, and showing
     * does not restart it.
     */
    private void setElementsVisible(boolean visible) {
        if (visible) {
            if (routePolyline != null) {
                routePolyline.setVisible(true);
            }
            for (Polyline line : routePolylines) {
                line.setVisible(true);
            }

            for (Marker marker : routeMarkers) {
                marker.setVisible(true);
            }

            for (Marker marker : waypointMarkers) {
                marker.setVisible(true);
            }
        } else {
            if (polylineAnimator != null && (polylineAnimator.isRunning() || polylineAnimator.isStarted())) {
                polylineAnimator.cancel();
            }
            if (routePolyline != null) {
                routePolyline.setVisible(false);
            }
            for (Polyline line : routePolylines) {
                line.setVisible(false);
            }

            for (Marker marker : routeMarkers) {
                marker.setVisible(false);
            }

            for (Marker marker : waypointMarkers) {
                marker.setVisible(false);
            }
        }
    }

    private void addStepIcons(RouteStep step) {
        String highway = step.getHighway();
        if (highway != null && !highway.equalsIgnoreCase("footway")) {
            // The keywords are distinct, so a step gets at most one icon, laid flat at the step
            // start with z index -1; footway and unknown highways get none.
            for (int i = 0, l = this.levelIconIds.length; i < l; ++i) {
                if (step.getHighway().equalsIgnoreCase(highwayKeywords[i])) {
                    MarkerOptions options = new MarkerOptions();
                    options.icon(null);
                    options.position(step.getStartGLatLng());
                    options.anchor(0.5f, options.getAnchorV());
                    options.anchor(options.getAnchorU(), 0.5f);
                    options.zIndex(-1);
                    options.flat(true);
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(drawableToBitmap(levelIconIds[i]));
                    options.icon(descriptor);
                    Marker marker = googleMap.addMarker(options);
                    this.routeMarkers.add(marker);
                }
            }
        }
    }

    /**
     * Renders a drawable resource into a new ARGB_8888 bitmap at its intrinsic width and height.
     */
    private Bitmap drawableToBitmap(int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Label creation is deferred through ThreadManager.postCustom, so the marker may appear after
     * initMap has returned.
     */
    private void addLegMarker(final LatLng position, final String text, final Bitmap iconBitmap, final int legIndex) {
        ThreadManager.postCustom(new Runnable() {
            @Override
            public void run() {
                createLabelMarker(text, iconBitmap, position, legIndex);
            }
        });
    }

    private void createLabelMarker(String text, Bitmap iconBitmap, final LatLng position, int legIndex) {
        // The label bitmap is the icon scaled to a 21 dp square, followed by an accent-coloured
        // box with a rounded right end holding the text.
        int textSize = DensityHelper.toPixels(11);
        Bitmap markerBitmap = null;
        if (iconBitmap != null) {
            int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, context.getResources().getDisplayMetrics());
            iconBitmap = Bitmap.createScaledBitmap(iconBitmap, iconSize, iconSize, false);

            Paint textPaint = new TextPaint();
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);

            // Example with a 42-pixel icon and 60-pixel text: the radius is 21 and the box is 42 +
            // 60 + 21 = 123 wide. The rectangle spans 21 to 102, and the circle centred at (102,
            // 21) reaches 123, so the icon covers the left end and the circle rounds the right.
            int boxBorderRadius = iconBitmap.getHeight() >> 1;
            int boxWidth = iconBitmap.getWidth() + (int) textPaint.measureText(text) + boxBorderRadius;
            int boxHeight = iconBitmap.getHeight();
            Paint boxPaint = new Paint();
            boxPaint.setColor(accentColor);

            markerBitmap = Bitmap.createBitmap(boxWidth, boxHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(markerBitmap);
            canvas.drawRect((float) (iconBitmap.getWidth() >> 1), 0, (float) (boxWidth - boxBorderRadius), (float) boxHeight, boxPaint);
            canvas.drawCircle((float) (boxWidth - boxBorderRadius), (float) boxBorderRadius, (float) boxBorderRadius, boxPaint);
            canvas.drawBitmap(iconBitmap, 0, 0, new Paint());

            // The text starts a quarter of the box height past the icon. Its baseline is the
            // average of the box height and the text size minus its descent, which roughly centres
            // it vertically.
            canvas.drawText(text, iconBitmap.getWidth() + (boxHeight >> 2), (Math.round(textSize - textPaint.descent()) + boxHeight) >> 1, textPaint);
        }

        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(markerBitmap);
        options.icon(descriptor);
        options.position(position);
        // A horizontal anchor of 0.1 puts the icon end at the position; z index 1 keeps labels
        // above the step and start markers.
        options.anchor(0.1f, options.getAnchorV());
        options.anchor(options.getAnchorU(), 0.5f);
        options.zIndex(1);
        options.title("waypoint");

        // Clicking a label reports the following leg to the listener; for example, the label
        // ending leg 1 reports 2.
        final int prevLegIdx = legIndex + 1;
        Marker legMarker = googleMap.addMarker(options);

        // Kept in both lists like the start marker, so clear removes it once through routeMarkers.
        waypointMarkers.add(legMarker);
        if (!stepMode) {
            legMarker.setTag("<RREM>");
            if (legSelectedListener != null && mapControl != null) {
                mapControl.controller.registerMarkerClick(legMarker, new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        legSelectedListener.onLegSelected(prevLegIdx);
                        return true;
                    }
                });
            }
        }

        routeMarkers.add(legMarker);
    }

    private void addNearbyLabel(final RouteLeg leg, final String hightway, final LatLng markerPosition, final int legIndex) {
        // Search area: points maxDistance from the leg end at bearings 0, 90, 180 and 270 give
        // bounds that enclose a circle of that radius. The filter also limits results to the
        // configured types and categories and to the end point's floor.
        final MPQuery query = new MPQuery.Builder().setNear(leg.getEndPoint()).build();
        ArrayList<LatLng> latLngs = new ArrayList<>();
        latLngs.add(SphericalUtil.computeOffset(leg.getEndPoint().getLatLng(), maxDistance, 0));
        latLngs.add(SphericalUtil.computeOffset(leg.getEndPoint().getLatLng(), maxDistance, 90));
        latLngs.add(SphericalUtil.computeOffset(leg.getEndPoint().getLatLng(), maxDistance, 180));
        latLngs.add(SphericalUtil.computeOffset(leg.getEndPoint().getLatLng(), maxDistance, 270));

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng ll : latLngs) {
            builder.include(ll);
        }

        MapExtend mapExtend = new MapExtend(builder.build());
        final MPFilter filter = (new MPFilter.Builder()).setTypes(this.contextualTypes).setCategories(this.contextualCategories).setFloorIndex(leg.getEndPoint().getZIndex()).setMapExtend(mapExtend).build();
        // The query runs in a task posted through ThreadManager.postLocation, and its label is
        // posted again through addLegMarker.
        ThreadManager.postLocation(new Runnable() {
            @Override
            public void run() {
                int i;
                List<MPLocation> locations = QuadaRix.getInstance().locationService.queryLocations(query, filter);
                String level = null, nextLevel = null;
                int iconPlaceHoler = -1;
                // A highway keyword match sets the floor text and its icon; without a match, level
                // stays null and the generic label is used.
                for (i = 0; i < levelIconIds.length; i++) {
                    if (hightway != null && hightway.equalsIgnoreCase(highwayKeywords[i])) {
                        level = leg.getEndFloorName();
                        nextLevel = leg.getEndFloorName();
                        iconPlaceHoler = MPDirectionsRenderer.this.levelIconIds[i];
                        break;
                    }
                }
                if (!locations.isEmpty()) {
                    final Point endPoint = leg.getEndPoint();
                    // Sorts by distance to the leg end so the first entry is the nearest; ties
                    // compare as equal.
                    Collections.sort(locations, new Comparator<MPLocation>() {
                        public int compare(MPLocation leftLocation, MPLocation rightLocation) {
                            double thisDistance = leftLocation.getPoint().distanceTo(endPoint);
                            double thatDistance = rightLocation.getPoint().distanceTo(endPoint);
                            if (thisDistance == thatDistance) {
                                return 0;
                            }
                            return thisDistance > thatDistance ? 1 : -1;
                        }
                    });
                    final MPLocation location = locations.get(0);
                    Point p = new Point(leg.getEndPoint());
                    // The nearest location is used only when it is closer than maxDistance.
                    // Otherwise, as when nothing is found, the label is the same as without
                    // contextual info.
                    if (location.getPoint().distanceTo(p) < maxDistance) {
                        // ICON keeps the floor text with the location's own bitmap, and ICON_NAME
                        // shows the location's name and bitmap. NAME shows the name with the level
                        // icon, or with the generic icon when no keyword matched.
                        switch (contextualInfoScope) {
                            case ICON:
                                if (level == null) {
                                    addLegMarker(markerPosition, nextLabel, location.getMarkerBitmap(), legIndex);
                                    break;
                                }
                                addLegMarker(markerPosition, levelPrefix + level + " -> " + levelPrefix + nextLevel, location.getMarkerBitmap(),
                                        legIndex);
                                break;
                            case ICON_NAME:
                                addLegMarker(markerPosition, location.getName(), location.getMarkerBitmap(), legIndex);
                                break;
                            case NAME:
                                if (level == null) {
                                    addLegMarker(markerPosition, location.getName(), drawableToBitmap(R.drawable.misdk_level_generic), legIndex);
                                    break;
                                }
                                addLegMarker(markerPosition, location.getName(), drawableToBitmap(iconPlaceHoler), legIndex);
                        }
                    } else {
                        if (level == null) {
                            addLegMarker(markerPosition, nextLabel, drawableToBitmap(R.drawable.misdk_level_generic), legIndex);
                        } else {
                            addLegMarker(markerPosition, levelPrefix + level + " -> " + levelPrefix + nextLevel, drawableToBitmap(iconPlaceHoler),
                                    legIndex);
                        }
                    }
                } else if (level == null) {
                    addLegMarker(markerPosition, nextLabel, drawableToBitmap(R.drawable.misdk_level_generic), legIndex);
                } else {
                    addLegMarker(markerPosition, levelPrefix + level + " -> " + levelPrefix + nextLevel, drawableToBitmap(iconPlaceHoler),
                            legIndex);
                }

            }
        });
    }

}
