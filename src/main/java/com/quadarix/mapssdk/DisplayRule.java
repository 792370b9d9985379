package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * How a location type, or a single location, is shown on the map, as set in the venue data.
 * Unset values are null and fall back to the type's rule.
 */
public class DisplayRule {

    @SerializedName("visible") Boolean visible;
    @SerializedName("iconVisible") Boolean iconVisible;
    @SerializedName("icon") String icon;
    @SerializedName("label") String label;
    @SerializedName("labelVisible") Boolean labelVisible;
    @SerializedName("labelMaxWidth") Integer labelMaxWidth;
    @SerializedName("zoomFrom") Float zoomFrom;
    @SerializedName("zoomTo") Float zoomTo;
    @SerializedName("labelZoomFrom") Float labelZoomFrom;
    @SerializedName("labelZoomTo") Float labelZoomTo;
    @SerializedName("displayRank") int displayRank;
    /** -10000 when the type clusters on its own */
    @SerializedName("clusteringId") int clusteringId = -10000;
    @SerializedName("imageSize") ImageSize imageSize;
    @SerializedName("polygon") PolygonDisplayRule polygonDisplayRule;

    public boolean isVisible() {
        return visible == null || visible;
    }

    public Boolean getIconVisible() {
        return iconVisible;
    }

    public Boolean getLabelVisible() {
        return labelVisible;
    }

    public int getLabelMaxWidth() {
        return labelMaxWidth != null ? labelMaxWidth : 0;
    }

    public float getZoomFrom() {
        return zoomFrom != null ? zoomFrom : 0f;
    }

    public float getZoomTo() {
        return zoomTo != null ? zoomTo : 22f;
    }

    public float getLabelZoomFrom() {
        return labelZoomFrom != null ? labelZoomFrom : getZoomFrom();
    }

    public float getLabelZoomTo() {
        return labelZoomTo != null ? labelZoomTo : getZoomTo();
    }

    public String getIconUrl() {
        return icon;
    }

    public PolygonDisplayRule getPolygonDisplayRule() {
        return polygonDisplayRule;
    }
}
