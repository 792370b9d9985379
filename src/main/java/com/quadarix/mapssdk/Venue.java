package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * A venue of the solution: its outline, graph, floor plan tiles and styles.
 */
public class Venue implements MPModelBase {

    @SerializedName("id") String id;
    @SerializedName("name") String name;
    @SerializedName("venueInfo") VenueInfo venueInfo;
    @SerializedName("graphId") String graphId;
    @SerializedName("tilesUrl") String tilesUrl;
    @SerializedName("styles") List<MapStyle> mapStyles;
    @SerializedName("defaultStyle") MapStyle defaultMapStyle;
    @SerializedName("anchor") Point anchor;
    @SerializedName("geometry") PolygonGeometry geometry;
    int flags;
    int internalId;
    private MPLocation mpLocation;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public VenueInfo getVenueInfo() {
        return venueInfo;
    }

    public String getGraphId() {
        return graphId;
    }

    public String getTilesUrl() {
        return tilesUrl;
    }

    public List<MapStyle> getMapStyles() {
        return mapStyles != null ? mapStyles : Collections.emptyList();
    }

    public MapStyle getDefaultMapStyle() {
        if (defaultMapStyle == null && mapStyles != null && !mapStyles.isEmpty()) {
            return mapStyles.get(0);
        }
        return defaultMapStyle;
    }

    public Point getAnchor() {
        return anchor;
    }

    public double[][][] getCoordinates() {
        return geometry.getCoordinates();
    }

    public double[] getBoundingBoxAsArray() {
        return geometry.getBBox();
    }

    public boolean isInside(Point point) {
        return geometry != null && point != null && geometry.isInside(point.getLatLng());
    }

    /**
     * @return the venue as a location, built once
     */
    public final MPLocation toLocation() {
        if (mpLocation == null) {
            MPLocation.Builder builder = new MPLocation.Builder(id);
            builder.setName(venueInfo != null && venueInfo.name != null ? venueInfo.name : name)
                    .setAliases(venueInfo != null ? venueInfo.aliases : null)
                    .setCategories(Collections.singletonList(MPLocation.TYPE_VENUE))
                    .setVenue(name)
                    .setGeometry(geometry)
                    .setLocationType(MPLocation.TYPE_VENUE)
                    .setFloor(0);
            mpLocation = builder.build();
        }
        return mpLocation;
    }
}
