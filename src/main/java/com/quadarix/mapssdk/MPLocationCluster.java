package com.quadarix.mapssdk;

import com.mapspeople.micommon.MILocationCluster;

import java.util.List;

/**
 * Locations whose icons overlap on the map, shown as one marker.
 */
public class MPLocationCluster extends MPLocation {

    final int clusterId;
    MILocationCluster miLocationCluster;
    final List<MPLocation> clusteredLocations;

    MPLocationCluster(MPLocation.Builder builder, int clusterId, MILocationCluster miLocationCluster, List<MPLocation> clusteredLocations) {
        super(builder.location);
        this.clusterId = clusterId;
        this.numericId = clusterId;
        this.miLocationCluster = miLocationCluster;
        this.clusteredLocations = clusteredLocations;
    }

    public List<MPLocation> getLocations() {
        return clusteredLocations;
    }

    final MILocationCluster getMiLocationCluster() {
        return miLocationCluster;
    }

    final void setMiLocationCluster(MILocationCluster miLocationCluster) {
        this.miLocationCluster = miLocationCluster;
    }

    final void setLocationView(LocationView view) {
        attachView(view);
    }

    /**
     * Moves the cluster's marker to the point, animated over the duration in milliseconds.
     */
    final void moveTo(Point point, int durationMs) {
        cachedPosition = new Point(point.getLat(), point.getLng(), floorIndex);
        if (locationView != null && locationView.marker != null) {
            MarkerAnimator.animateMarkerTo(locationView.marker, point.getLatLng(), durationMs);
        }
    }
}
