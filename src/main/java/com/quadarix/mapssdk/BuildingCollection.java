package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The buildings of the solution, indexed by id.
 */
public class BuildingCollection implements MPModelBase {

    List<Building> buildings;
    HashMap<String, Building> buildingsIds = new HashMap<>();
    private final List<Building> buildingsInView = new ArrayList<>();
    /** Set while the collection is merged with new data, see BuildingDataLoader. */
    private volatile boolean updating;

    public BuildingCollection(List<Building> buildingList) {
        buildings = buildingList;
        rebuildIndex();
    }

    final void rebuildIndex() {
        buildingsIds.clear();
        for (Building b : buildings) {
            buildingsIds.put(b.getId(), b);
        }
    }

    final void setUpdating(boolean updating) {
        this.updating = updating;
    }

    final boolean isUpdating() {
        return updating;
    }

    /**
     * Clears the status bits (1 and 2) of every building.
     */
    final void clearFlags() {
        for (Building b : buildings) {
            b.setFlagBits(0);
        }
    }

    public List<Building> getBuildings() {
        return buildings;
    }

    public Building getBuilding(String id) {
        return id == null ? null : buildingsIds.get(id);
    }

    /**
     * @return the building whose outline holds the position, or null
     */
    public Building getBuilding(LatLng position) {
        if (position == null) {
            return null;
        }
        Point point = new Point(position);
        for (Building b : buildings) {
            if (b.isInside(point)) {
                return b;
            }
        }
        return null;
    }

    /**
     * @return the buildings whose bounding boxes meet the bounds, the one with the largest
     * overlap first
     */
    public List<Building> getBuildingsInBounds(LatLngBounds bounds) {
        buildingsInView.clear();
        Building best = null;
        double bestArea = 0.0;
        for (Building b : buildings) {
            double[] bb = b.getBoundingBoxAsArray();
            if (bb == null || bounds.northeast.longitude < bb[0] || bounds.southwest.longitude > bb[2]
                    || bounds.northeast.latitude < bb[1] || bounds.southwest.latitude > bb[3]) {
                continue;
            }
            double area = VenueCollection.intersectionArea(bb, bounds);
            if (area >= bestArea) {
                bestArea = area;
                best = b;
            }
            buildingsInView.add(b);
        }
        int bestIdx = buildingsInView.indexOf(best);
        if (bestIdx > 0) {
            Collections.swap(buildingsInView, 0, bestIdx);
        }
        return buildingsInView;
    }

    /**
     * @return the building with an outline edge nearest to the target
     */
    public static Building getBuildingClosestToCameraTarget(LatLng cameraTarget, List<Building> buildingList) {
        if (cameraTarget == null || buildingList == null || buildingList.isEmpty()) {
            return null;
        }
        Building best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Building b : buildingList) {
            for (double[][] polygon : b.getCoordinates()) {
                double[] pa = polygon[polygon.length - 1];
                for (int i = polygon.length - 2; i >= 0; --i) {
                    double[] pb = polygon[i];
                    double distance = FastSphericalUtils.getSquaredDistanceToLine(cameraTarget.longitude, cameraTarget.latitude, pa[0], pa[1], pb[0], pb[1]);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = b;
                    }
                    pa = pb;
                }
            }
        }
        return best;
    }
}
