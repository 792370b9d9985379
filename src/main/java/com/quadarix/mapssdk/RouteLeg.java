package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A leg is an ordered list of steps plus totals. The geometry, point and LatLng lists are built
 * from the steps on first request and cached until setSteps replaces the steps.
 */
public class RouteLeg implements MPModelBase {

    @SerializedName("steps")
    private List<RouteStep> steps;
    @SerializedName("distance")
    private RouteProperty distance;
    @SerializedName("duration")
    private RouteProperty duration;
    @SerializedName("start_location")
    private RouteCoordinate startLocation;
    @SerializedName("end_location")
    private RouteCoordinate endLocation;
    @SerializedName("arrival_time")
    private RouteProperty arrivalTime;
    @SerializedName("departure_time")
    private RouteProperty departureTime;
    @SerializedName("start_address")
    private String startAddress;
    @SerializedName("end_address")
    private String endAddress;
    boolean isQuadaRix;

    private List<RouteCoordinate> cachecRouteCoordinatesList;
    private List<Point> cachedPointList;
    private List<LatLng> cachedLatLngList;

    public RouteLeg() {
        steps = new ArrayList<>();
    }

    /**
     * The distance, duration and end coordinates are new objects. Arrival and departure times are
     * dropped. The step list is a new list that holds the same RouteStep objects. Start and end
     * are taken from the first and last step, not from the source's location fields. isQuadaRix
     * stays false.
     */
    public RouteLeg(RouteLeg toClone) {
        distance = new RouteProperty(toClone.getDistance());
        duration = new RouteProperty(toClone.getDuration());
        startLocation = toClone.getStartPoint() != null ? new RouteCoordinate(toClone.getStartPoint()) : null;
        endLocation = toClone.getEndPoint() != null ? new RouteCoordinate(toClone.getEndPoint()) : null;
        arrivalTime = null;
        departureTime = null;
        startAddress = toClone.getStartAddress();
        endAddress = toClone.getEndAddress();
        steps = new ArrayList<>(toClone.getSteps());
    }

    /**
     * The step list is kept as passed in, so later changes to it by the caller show up in this
     * leg.
     */
    public RouteLeg(float distance, float duration, Point startLocation, Point endLocation, List<RouteStep> steps) {
        this.distance = new RouteProperty(distance);
        this.duration = new RouteProperty(duration);
        this.startLocation = new RouteCoordinate(startLocation);
        this.endLocation = new RouteCoordinate(endLocation);
        this.arrivalTime = null;
        this.departureTime = null;
        this.steps = steps;
    }

    /**
     * Get the total distance for the leg
     *
     * @return The total distance
     */
    public float getDistance() {
        // Requires distance to be set. The default constructor leaves it null.
        return distance.getValue();
    }

    /**
     * @param distance RouteProperty describing the total distance for the leg
     */
    public void setDistance(RouteProperty distance) {
        this.distance = distance;
    }

    /**
     * Get the total duration for the leg
     *
     * @return The total duration
     */
    public float getDuration() {
        // Requires duration to be set. The default constructor leaves it null.
        return duration.getValue();
    }

    /**
     * @param duration RouteProperty describing the total duration for the leg
     */
    public void setDuration(RouteProperty duration) {
        this.duration = duration;
    }

    /**
     * The human-readable address of destination of the leg.
     *
     * @return The human-readable address of destination of the leg.
     */
    public String getEndAddress() {
        return endAddress;
    }

    /**
     * Provides the floor name of the floor the leg end point is resided on
     *
     * @return The floor name of the floor the leg end point is resided on
     */
    public String getEndFloorName() {
        // Prefers the leg's own end location, then the last step's end location. Returns an empty
        // string when there are no steps and no end location.
        String floorName = "";
        if (endLocation != null) {
            floorName = endLocation.getFloorName();
        } else if (this.steps != null && this.steps.size() > 0) {
            RouteStep lastRouteStep = this.steps.get(this.steps.size() - 1);
            floorName = lastRouteStep.getEndLocation()
                    .getFloorName();
        }
        return floorName;
    }

    /**
     * Get the final destination for the leg
     *
     * @return The final destination for the leg
     */
    public RouteCoordinate getEndLocation() {
        return endLocation;
    }

    /**
     * @param steps A list of the RouteSteps that define the leg
     */
    public void setSteps(List<RouteStep> steps) {
        // The caches are reset so the next getter rebuilds from the new steps. Edits made inside
        // the existing steps do not reset them.
        this.steps = steps;
        cachecRouteCoordinatesList = null;
        cachedPointList = null;
        cachedLatLngList = null;
    }

    /**
     * Get the final destination for the leg as a Point
     *
     * @return The final destination for the leg as a Point
     */
    public Point getEndPoint() {
        // Uses only the steps, never the endLocation field. Returns null for a leg with no steps.
        if (steps.size() > 0) {
            RouteStep lastRouteStep = steps.get(steps.size() - 1);
            return lastRouteStep.getEndPoint();
        } else {
            return null;
        }
    }

    /**
     * Get a list of points describing the steps.
     *
     * @return a list of points describing the steps.
     */
    public List<RouteCoordinate> getGeometry() {
        // The list handed back is the cache itself, so changing it changes later results. Null
        // steps and steps with null geometry are skipped.
        if (cachecRouteCoordinatesList == null) {
            List<RouteCoordinate> localResult = new ArrayList<>();
            cachecRouteCoordinatesList = localResult;
            for (RouteStep step : steps) {
                if (step != null) {
                    List<RouteCoordinate> routeCoordinatesList = step.getGeometry();
                    if (routeCoordinatesList != null)
                        localResult.addAll(routeCoordinatesList);
                }
            }
        }
        return cachecRouteCoordinatesList;
    }

    /**
     * @return A list where each point is a LatLng
     */
    public List<LatLng> getLatLngs() {
        if (cachedLatLngList == null) {
            // The capacity is only a size hint; each step adds all of its own LatLngs.
            List<LatLng> latLngList = new ArrayList<>(steps.size());
            cachedLatLngList = latLngList;
            for (RouteStep step : steps) {
                // Unlike getGeometry, this loop does not skip null steps.
                latLngList.addAll(step.getLatLngs());
            }
        }
        return cachedLatLngList;
    }

    /**
     * @return An ordered list of the points of all steps.
     */

    public List<Point> getPoints() {
        if (cachedPointList == null) {
            List<Point> pointList = new ArrayList<>();
            cachedPointList = pointList;
            for (RouteStep step : steps) {
                pointList.addAll(step.getPoints());
            }
        }
        return cachedPointList;
    }

    /**
     * Human-readable address of the start of this leg.
     *
     * @return The human-readable address of the start of this leg.
     */
    public String getStartAddress() {
        return startAddress;
    }

    /**
     * Provides the floor name of the floor the leg start point is resided on
     *
     * @return the floor name of the floor the leg start point is resided on
     */
    public String getStartFloorName() {
        String floorName = "";
        if (startLocation != null) {
            floorName = startLocation.getFloorName();
        } else if (this.steps != null && this.steps.size() > 0) {
            floorName = this.steps.get(0).getStartLocation()
                    .getFloorName();
        }
        return floorName;
    }

    /**
     * Get the start location of the leg
     *
     * @return The start location of the leg
     */
    public RouteCoordinate getStartLocation() {
        return startLocation;
    }

    /**
     * Get the list of all the steps in a route leg.
     */
    public List<RouteStep> getSteps() {
        return steps;
    }

    /**
     * Get the start location of the leg as a Point
     *
     * @return The start location of the leg as a Point
     */
    public Point getStartPoint() {
        // Uses only the steps, never the startLocation field. Returns null for a leg with no
        // steps.
        if (steps.size() > 0) {
            RouteStep zerothStep = steps.get(0);
            return zerothStep.getStartPoint();
        } else {
            return null;
        }
    }

    /**
     * @return Returns true if the object is quadarix type
     */
    public boolean isQuadaRix() {
        return this.isQuadaRix;
    }
}
