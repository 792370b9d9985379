package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One step of a route leg, optionally with substeps. Locality, highway code and vehicle are -1
 * until they are first resolved. The point lists and the start and end conversions are cached.
 */
public class RouteStep implements MPModelBase {
    private static final String OUTSIDE_ON_VENUE = "OutsideOnVenue";
    private static final String INSIDE_BUILDING = "InsideBuilding";

    // Default instruction texts per maneuver
    private static final Map<String, String> stepInstructionsMapping = new HashMap<>();

    static {
        stepInstructionsMapping.put("straight", "Continue straight ahead");
        stepInstructionsMapping.put("turn-left", "Turn left");
        stepInstructionsMapping.put("turn-right", "Turn right");
        stepInstructionsMapping.put("turn-sharp-left", "Turn sharp left");
        stepInstructionsMapping.put("turn-sharp-right", "Turn sharp right");
        stepInstructionsMapping.put("turn-slight-left", "Turn slight left");
        stepInstructionsMapping.put("turn-slight-right", "Turn slight right");
        // Both u-turn directions share the same text.
        stepInstructionsMapping.put("uturn-left", "Turn around");
        stepInstructionsMapping.put("uturn-right", "Turn around");
    }

    private int locality;
    private int travelModeVehicle;
    private int highwayCode;

    /**
     * Locality values. -1 in the locality field means it has not been resolved yet.
     */
    public static final int IS_OUTSIDE_VENUE = 0;
    public static final int IS_OUTSIDE_ON_VENUE = 1;
    public static final int IS_INSIDE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Locality {}

    @SerializedName("start_location")
    private RouteCoordinate startLocation;
    @SerializedName("end_location")
    private RouteCoordinate endLocation;
    @SerializedName("geometry")
    private List<RouteCoordinate> geometry;
    @SerializedName("highway")
    private String highway;
    @SerializedName("abutters")
    private String abutters;
    @SerializedName("html_instructions")
    private String htmlInstructions;
    @SerializedName("maneuver")
    private String maneuver;
    @SerializedName("distance")
    private RouteProperty distance;
    @SerializedName("duration")
    private RouteProperty duration;
    @SerializedName("travel_mode")
    private String travelMode;
    @SerializedName("polyline")
    private RoutePolyline polyline;
    @SerializedName("steps")
    private List<RouteStep> steps;
    @SerializedName("transit_details")
    private TransitDetails transitDetails;
    @SerializedName("available_travel_modes")
    private List<String> availableTravelModes;

    private List<Point> cachedPointList;
    private List<LatLng> cachedLatLngList;
    private LatLng startLocationAsLatLng;
    private LatLng endLocationAsLatLng;
    private Point startLocationAsPoint;
    private Point endLocationAsPoint;

    public RouteStep() {

        geometry = new ArrayList<>();
        steps = new ArrayList<>();
        availableTravelModes = new ArrayList<>();

        // Distance and duration start at zero rather than null.
        distance = new RouteProperty(0.0F, null,null);
        duration = new RouteProperty(0.0F, null,null);

        locality = -1;
        highwayCode = -1;
        travelModeVehicle = -1;

    }

    /**
     * A null or empty abutters value means outside the venue. Matching is case-insensitive. Any
     * other unknown value counts as inside, and asserts in developer mode.
     */
    private int resolveLocality() {
        if (abutters == null || abutters.isEmpty()) {
            return IS_OUTSIDE_VENUE;
        } else {
            if (abutters.equalsIgnoreCase(OUTSIDE_ON_VENUE)) {
                return IS_OUTSIDE_ON_VENUE;
            } else if (abutters.equalsIgnoreCase(INSIDE_BUILDING)) {
                return IS_INSIDE;
            } else {
                if (dbglog.isDeveloperMode()) {
                    dbglog.Assert(false, "Unknown abutters value");
                }
                return IS_INSIDE;
            }
        }

    }

    /**
     * Shallow copy: the properties, coordinates and lists are shared with the source. The derived
     * codes are recomputed from the copied strings, and the caches start empty.
     */
    public RouteStep(RouteStep toClone) {
        this.distance = toClone.getDistanceProperty();
        this.duration = toClone.getDurationProperty();
        this.startLocation = toClone.getStartLocation();
        this.endLocation = toClone.getEndLocation();
        this.geometry = toClone.getGeometry();
        this.highway = toClone.getHighway();
        this.abutters = toClone.getAbutters();
        this.htmlInstructions = toClone.getHtmlInstructions();
        this.maneuver = toClone.getManeuver();
        this.travelMode = toClone.getTravelMode();
        this.polyline  =toClone.getPolyline();
        this.steps = toClone.getSteps();
        this.transitDetails = toClone.getTransitDetails();
        this.availableTravelModes = toClone.getAvailableTravelModes();

        this.travelModeVehicle = TravelMode.toVehicle(this.travelMode);
        this.highwayCode = Highway.toCode(this.highway);
        this.locality = this.resolveLocality();
    }

    public void addGeometry(RouteCoordinate routeCoordinate) {
        List<RouteCoordinate> forwardGeometry = ensureGeometry();
        forwardGeometry.add(routeCoordinate);

        // Needed so that getPoints and getLatLngs include the added coordinate. The cached start
        // and end points are left as they are.
        clearPointCaches();
    }

    public void addGeometry(List<RouteCoordinate> routeCoordinate) {
        List<RouteCoordinate> forwardGeometry = ensureGeometry();
        forwardGeometry.addAll(routeCoordinate);

        clearPointCaches();
    }

    public void addSteps(List<RouteStep> steps) {
        if(dbglog.isDeveloperMode()){
            dbglog.Assert(false, "NOT IMPLEMENTED");
        }
    }

    private List<RouteCoordinate> ensureGeometry() {
        if (this.geometry == null) {
            this.geometry = new ArrayList<>(1);
        }

        return this.geometry;
    }

    private void clearPointCaches() {
        this.cachedPointList = null;
        this.cachedLatLngList = null;
    }

    private void clearLocationCaches() {
        startLocationAsLatLng = endLocationAsLatLng = null;
        startLocationAsPoint = endLocationAsPoint =null;
    }
    /**
     * Get the abutters for the step
     *
     * @return The abutters for the step
     */
    public String getAbutters() {
        // Never returns null; returns an empty string when unset.
        return this.abutters != null ? this.abutters : "";
    }

    /**
     * Get the available travel modes for the step
     *
     * @return The available travel modes for the step
     */
    public List<String> getAvailableTravelModes() {
        return this.availableTravelModes;
    }

    /**
     * Get the total distance for the step
     *
     * @return The distance for the step
     */

    public float getDistance() {
        // Fills in a zero property so a missing distance reads as 0.
        if (this.distance == null)
            this.distance = new RouteProperty(0.0F);
        return this.distance.getValue();
    }

    public RouteProperty getDistanceProperty() {
        return this.distance;
    }

    /**
     * Get the total duration for the step
     *
     * @return The duration for the step
     */
    public float getDuration() {
        if (this.duration == null)
            this.duration = new RouteProperty(0.0F);

        return this.duration.getValue();
    }

    public RouteProperty getDurationProperty() {
        return this.duration;
    }

    /**
     * Provides the floor name of the floor the step end point is resided on
     *
     * @return The floor name of the floor the step end point is resided on
     */
    public String getEndFloorName(){
        return this.endLocation.getFloorName();
    }
    /**
     * Get the final destination for the step as a LatLng object
     * @return The final destination for the step as a LatLng object
     */
    public LatLng getEndGLatLng() {
        if(endLocationAsLatLng == null){
            endLocationAsLatLng = new LatLng(endLocation.getLat(), endLocation.getLng());
        }
        return endLocationAsLatLng;
    }

    /**
     * Get the final destination for the step
     * @return The final destination for the step
     */
    public RouteCoordinate getEndLocation() {
        return this.endLocation;
    }

    /**
     * When endLocation is null, the last geometry coordinate is stored into it, which requires a
     * non-empty geometry. The result is cached until setEndLocation or setSteps runs.
     */
    public Point getEndPoint() {
        if(endLocationAsPoint == null) {
            if(endLocation == null) {
                endLocation = geometry.get(geometry.size() - 1);
            }

            endLocationAsPoint = new Point(endLocation.getLat(), endLocation.getLng(), endLocation.getZIndex());
        }

        return endLocationAsPoint;
    }

    /**
     * @return The points describing the step
     */
    public List<RouteCoordinate> getGeometry() {
        return this.geometry;
    }

    /**
     * Get the type of highway for this step.
     * @return The type of highway for this step.
     */
    public String getHighway() {
        return highway != null ? highway : "";
    }

    /**
     * Get the type of highway code for this step.
     * <br>
     * Can be used to reference {@see com.quadarix.mapssdk.Highway}
     *
     * @return The type of highway code for this step.
     */
    public int getHighwayCode() {
        if (highwayCode < 0) {
            highwayCode = Highway.toCode(this.highway);
        }

        return highwayCode;
    }

    /**
     * Get the html instructions for this step.
     * @return The instructions for this step.
     */
    public String getHtmlInstructions() {
        // When no text is set, one is built from the maneuver. The highways "steps" and "elevator"
        // override the maneuver text with the end floor name, for example "Take stairs to level
        // 2", which requires endLocation. The built text is stored. A maneuver missing from the
        // map leaves the text null, so it is rebuilt on the next call.
        if (htmlInstructions != null) {
            return htmlInstructions;
        } else {
            if (htmlInstructions == null && this.getManeuver() != null && this.getManeuver().length() > 0) {
                String maneuver = this.getManeuver();
                String htmltInstruction = stepInstructionsMapping.get(maneuver);
                if (this.getHighway().equals("steps")) {
                    htmltInstruction = "Take stairs to level " + this.getEndFloorName();
                } else if (this.getHighway().equals("elevator")) {
                    htmltInstruction = "Take elevator to " + this.getEndFloorName();
                }
                this.setHtmlInstructions(htmltInstruction);
            }


            return htmlInstructions;
        }
    }

    /**
     * @return A list where each point is a LatLng
     */
    public List<LatLng> getLatLngs() {
        if (cachedLatLngList == null) {
            // Only a null geometry falls back to the start and end pair; an empty geometry yields
            // an empty list.
            List<LatLng> latLngList = new ArrayList<>(this.geometry != null ? this.geometry.size() : 2);
            if (this.geometry != null) {
                for (RouteCoordinate rc : this.geometry) {
                    latLngList.add(new LatLng(rc.getLat(), rc.getLng()));
                }
            } else {
                latLngList.add(new LatLng(startLocation.getLat(), startLocation.getLng()));
                latLngList.add(new LatLng(endLocation.getLat(), endLocation.getLng()));
            }

            cachedLatLngList = latLngList;
        }

        return cachedLatLngList;
    }

    /**
     * Get the locality
     *
     * @return int describing the locality of the step
     */
    public int getLocality() {
        if (locality < 0) {
            locality = resolveLocality();
        }
        return locality;
    }

    /**
     * Get the maneuver for this step.
     *
     * @return The types of maneuvers used for this step.
     */
    public String getManeuver() {
        return maneuver;
    }

    /**
     * @return A list where each point is the raw latitude and logitude using doubles.
     */

    public List<Point> getPoints() {
        //If the cached list has been reset (for example modifyed steps and geometres) we need to re-populate
        if (this.cachedPointList == null) {
            // Same fallback as getLatLngs, but keeps the z-index of each coordinate.
            List<Point> pointList = new ArrayList<>(this.geometry != null ? this.geometry.size() : 2);
            if (this.geometry != null) {
                for (RouteCoordinate rc : this.geometry) {
                    pointList.add(new Point(rc.getLat(), rc.getLng(), rc.getZIndex()));
                }
            } else {
                pointList.add(new Point(startLocation.getLat(), startLocation.getLng(), startLocation.getZIndex()));
                pointList.add(new Point(endLocation.getLat(), endLocation.getLng(), endLocation.getZIndex()));
            }

            this.cachedPointList = pointList;
        }

        return this.cachedPointList;
    }

    /**
     * Get the polyline for this step.
     * @return The polyline for this step.
     */
    public RoutePolyline getPolyline() {
        return this.polyline;
    }

    /**
     * Get the floor name of the floor the step start point is resided on.
     *
     * @return The floor name of the floor the step start point is resided on
     */
    public String getStartFloorName(){
        return this.startLocation.getFloorName();
    }

    /**
     *Returns a startLocation as a com.google.android.gms.maps.model.LatLng object
     * @return {@link LatLng}
     */
    public LatLng getStartGLatLng() {
        if(startLocationAsLatLng == null){
            startLocationAsLatLng = new LatLng(startLocation.getLat(), startLocation.getLng());
        }
        return startLocationAsLatLng;
    }

    /**
     * Get the start location for the step
     * @return The start location for the step
     */
    public RouteCoordinate getStartLocation() {
        return this.startLocation;
    }

    /**
     * @return the start location for the step as a Point
     */
    public Point getStartPoint() {
        // When startLocation is null, the first geometry coordinate is stored into it, which
        // requires a non-empty geometry.
        if(startLocationAsPoint == null) {
            if(startLocation == null) {
                startLocation = geometry.get(0);
            }

            startLocationAsPoint = new Point(startLocation.getLat(), startLocation.getLng(), startLocation.getZIndex());
        }

        return startLocationAsPoint;
    }

    /**
     * Get the list of all the substeps of this step.
     * @return the list of all the substeps of this step.
     */
    public List<RouteStep> getSteps() {
        return this.steps;
    }

    /**
     * Returns the TransitDetails for transit related routesteps.
     * @return {@link TransitDetails}
     */
    public TransitDetails getTransitDetails() {
        return transitDetails;
    }


    /**
     * @return the travel mode for this step, "WALKING" if none is set
     */
    public String getTravelMode() {
        // Defaults to "WALKING". getTravelModeVehicle reads the raw field, so it passes null to
        // TravelMode.toVehicle instead of this default.
        return travelMode == null ? "WALKING" : travelMode;
    }

    /**
     * @return Gets the vehicle type for the given steps travel mode.
     */
    public int getTravelModeVehicle() {
        if (travelModeVehicle < 0) {
            travelModeVehicle = TravelMode.toVehicle(travelMode);
        }

        return travelModeVehicle;
    }

    /**
     * The locality is resolved on first use. setAbutters resolves it again at once.
     */
    public boolean isInsideBuilding() {
        if (locality < 0) {
            locality = resolveLocality();
        }

        return locality == IS_INSIDE;
    }

    public boolean isOutsideOnVenue() {
        if (locality < 0) {
            locality = resolveLocality();
        }

        return locality == IS_OUTSIDE_ON_VENUE;
    }

    public boolean isOutsideVenue() {
        if (locality < 0) {
            locality = resolveLocality();
        }

        return locality == IS_OUTSIDE_VENUE;
    }

    /**
     * Does nothing without a polyline. The point caches are cleared, so getPoints and getLatLngs
     * rebuild their lists from the new geometry.
     */
    public void replaceGeometryWithPolyline() {
        if (polyline != null) {

            Point[] points = polyline.getPoints();
            int capacity = points.length;
            geometry = new ArrayList<>(capacity);

            Point point;
            for(int i = 0; i < capacity; ++i) {
                point = points[i];
                geometry.add(i, new RouteCoordinate(point));
            }
            clearPointCaches();
        }
    }

    public void setAbutters(String abutters) {
        this.abutters = abutters;
        // Resolved at once so the locality checks reflect the new value.
        locality = resolveLocality();
    }
    public void setAvailableTravelModes(List<String> availableTravelModes) {
        this.availableTravelModes = availableTravelModes;
    }

    public void setDistanceProperty(RouteProperty distanceMeters) {
       this.distance = distanceMeters;
    }

    public void setDurationProperty(RouteProperty durationMeters) {
        this.duration = durationMeters;
    }

    public void setEndLocation(RouteCoordinate endLocation) {
        this.endLocation = endLocation;
        // Both ends are reset because one call clears all of the start and end conversions.
        clearLocationCaches();
    }

    public void setGeometry(List<RouteCoordinate> geometry) {
        this.geometry = geometry;
        clearPointCaches();
    }

    public void setHighway(String highway) {
       this.highway = highway;
       this.highwayCode = Highway.toCode(this.highway);
    }

    public void setHtmlInstructions(String htmlInstructions) {
        this.htmlInstructions = htmlInstructions;
    }

    public void setManeuver(String maneuver) {
        this.maneuver = maneuver;
    }

    public void setPolyline(RoutePolyline polyline) {
        this.polyline = polyline;
    }

    public void setStartLocation(RouteCoordinate startLocation) {
        this.startLocation = startLocation;
        clearLocationCaches();
    }

    /**
     * A null list is ignored. Any other list must hold at least one substep, because the start and
     * end are read from its first and last entry. The geometry is rebuilt as the concatenation of
     * the substeps' geometries.
     */
    public void setSteps(List<RouteStep> steps) {
        if(steps != null) {
            // Cleared first because the geometry, start and end are all replaced below.
            clearPointCaches();
            clearLocationCaches();

            this.steps = steps;
            this.geometry = new ArrayList<>();

            RouteStep step;
            float distance = 0;
            float duration = 0;
            for (RouteStep routeStep : steps) {
                step = routeStep;
                // The total keeps the fractional parts of each substep.
                distance = step.getDistance() + distance;
                duration = step.getDuration() + duration;
                List<RouteCoordinate> geomtry = step.geometry;

                if (geomtry != null && geomtry.size() > 0) {
                    this.geometry.addAll(geomtry);
                } else {
                    // A substep without geometry contributes its start and end points instead, so
                    // the joined geometry has no gaps.
                    this.geometry.add(new RouteCoordinate(step.getStartPoint()));
                    this.geometry.add(new RouteCoordinate(step.getEndPoint()));
                }
            }

            Point start = steps.get(0).getStartPoint();
            Point end = steps.get(steps.size() - 1).getEndPoint();

            // New coordinates built from the points, so any floor names from the substeps are not
            // carried over.
            startLocation = new RouteCoordinate(start.getLat(), start.getLng(), start.getZIndex());
            endLocation = new RouteCoordinate(end.getLat(), end.getLng(), end.getZIndex());

            this.distance = new RouteProperty(distance);
            this.duration = new RouteProperty(duration);
        }
    }

    public void setTransitDetails(TransitDetails transitDetails) {
        this.transitDetails = transitDetails;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
        // Resolved at once, so it stays in step with the travel mode just set.
        this.travelModeVehicle = TravelMode.toVehicle(travelMode);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
