package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents a full route between 2 (or more) Points.
 *
 */
public class Route implements MPModelBase {
    @SerializedName("summary")
    private String                          summary;

    @SerializedName("bounds")
    private Object                          bounds;

    @SerializedName("copyrights")
    private String                          copyrights;

    @SerializedName("legs")
    private final List<RouteLeg>            legs;

    @SerializedName("waypoint_order")
    private int[]                           waypoint_order;

    @SerializedName("warnings")
    private String[]                        warnings;

    @SerializedName("overview_polyline")
    private RoutePolyline                   overview_polyline;

    @SerializedName("restrictions")
    String[]                                restrictions;

    public Route(List<RouteLeg> routeLegs) {
        // The given list itself is stored, so later changes to it show up in this route.
        this.legs = routeLegs;
    }

    /**
     * Find the nearest sub-path of this Path from a MP Point on a specific Floor.
     * 
     * @return the nearest sub-path of this Path from a MP Point on a specific Floor.
     */
    public RouteSegmentPath findNearestSegmentPathFromPoint(Point point, int targetFloor)
    {   
        // If no step ends on targetFloor, this is returned as constructed, with no projection set.
        RouteSegmentPath nearest = new RouteSegmentPath();
        List<RouteStep> steps;
        List<RouteCoordinate> coords;
        RouteStep step;
        LatLng segmentStartCoord;
        LatLng segmentEndCoord;
        LatLng floorProjectionPoint;
        RouteLeg leg;
        double distanceXYZ, minDistanceXYZ;


        minDistanceXYZ = Double.MAX_VALUE;
        
        for (int i = 0; i < legs.size(); i++) {
            leg = legs.get(i);
             
            steps = leg.getSteps();
                
            for (int s = 0; s < steps.size(); s++) {
                step = steps.get(s);

                // Steps are matched by the z-index of their end location only.
                if (step.getEndLocation().getZIndex() == targetFloor) {

                    coords = step.getGeometry();

                    // Each pair of consecutive coordinates forms one segment. Geometry with fewer
                    // than two coordinates adds nothing.
                    for (int c = 1; c < coords.size(); c++) {
                        
                        segmentStartCoord = coords.get(c-1).getLatLng();
                        segmentEndCoord = coords.get(c).getLatLng();

                        //Get a floor projection point
                        floorProjectionPoint = GeometryUtils.nearestPointOnSegment(point.getLatLng(), segmentStartCoord, segmentEndCoord);

                        distanceXYZ = SphericalUtil.distanceTo(point.getLatLng(), floorProjectionPoint);

                        //IF THIS PROJECTION-POINT IS CLOSER TO PASSED POINT, LOCATION IS AT THIS PROJECTION-POINT
                        if( distanceXYZ < minDistanceXYZ )
                        {
                            minDistanceXYZ = distanceXYZ;
                            nearest.leg = i;
                            nearest.projection = floorProjectionPoint;
                            // The step index is updated only for outdoor legs. For an indoor leg
                            // it keeps the value from an earlier closer match, or its initial
                            // value.
                            if(!leg.isQuadaRix()) //IF THIS SUB-PATH IS OUTDOOR PATH( NOT QUADARIX PATH)
                            {
                                nearest.step = s;
                            }
                        }
                        //ON A TIE, USE THE LATEST PROJECTION-POINT
                        else if( distanceXYZ == minDistanceXYZ ) {
                            nearest.projection = floorProjectionPoint;
                        }
                    }
                }
            }
        }
        
        return nearest;
    }

    /**
     * @return Returns the bounds of this route
     */
    public Object getBounds() {
        return bounds;
    }

    /**
     * @return Returns all the steps in this route.
     */
    public List<RouteStep> getCollapsedSteps() {
        // The steps are counted first so the result list is sized once.
        int nSteps = 0;
        for( RouteLeg leg : legs )
            nSteps += leg.getSteps().size();

        List<RouteStep> res = new ArrayList<RouteStep>( nSteps );
        for( RouteLeg leg : legs )
            res.addAll( leg.getSteps() );

        return res;
    }

    /**
     * @return Returns the copyrights which applies (should be shown) to this path
     */
    public String getCopyrights() {
        return copyrights;
    }

    /**
     * @return The total distance of this route
     */
    public int getDistance()
    {
        int distance = 0;
        for(RouteLeg leg : legs)
        {
           distance += leg.getDistance();
        }
        return distance;
    }

    /**
     * @return The total duration of this route
     */
    public int getDuration()
    {
        int duration = 0;
        for(RouteLeg leg : legs)
        {
            duration += leg.getDuration();
        }
        return duration;
    }

    /**
     * @return The sub-paths of this route.
     */
    public List<RouteLeg> getLegs() {
        return legs;
    }

    public RoutePolyline getOverviewPolyline() {
        return overview_polyline;
    }

    /**
     * @return the restrictions
     */
    public String[] getRestrictions() {
        return restrictions;
    }

    /**
     * @return Returns the summary of this route
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @return the warnings
     */
    public String[] getWarnings() {
        return warnings;
    }

    /**
     * @return the waypoint_order
     */
    public int[] getWaypoint_order() {
        return waypoint_order;
    }

}
