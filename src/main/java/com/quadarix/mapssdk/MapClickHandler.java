/*
 * Runnable that turns a map tap into a selected location. It projects a small square around the
 * tapped point into map coordinates and asks the SDK for locations on the floor that overlap it.
 * It keeps those that are present in the supplied map, large enough and contain the tap, then
 * orders them by distance to their closest edge. The ordered list first goes to the optional click
 * listener, which can consume the tap; otherwise the first entry goes to the selection listener.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MapClickHandler implements Runnable {

    LatLng                      location;
    Projection                  projection;
    OnLocationSelectedListener  listener;
    Context                     context;
    int                         floor;
    /**
     * Keyed by MPLocation.index; a found location is considered only when this map has an entry
     * for its index.
     */
    SparseArray<MPLocation>     locations;
    OnMapClickListener          clickListener;


    public MapClickHandler(final LatLng                     location,
                           final Projection                 projection,
                           final OnLocationSelectedListener listener,
                           final Context                    context,
                           final int                        floor,
                           final SparseArray<MPLocation>    locationsMap,
                           final OnMapClickListener         clickListener) {

        this.location   = location;
        this.projection = projection;
        this.listener   = listener;
        this.context    = context;
        this.floor      = floor;
        this.locations  = locationsMap;
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        // Without a context the tap is ignored, and neither listener is called.
        if(this.context == null) {
            return;
        }

        final int size = 48;
        // Half the side of the 48-unit probe square after DensityHelper conversion. For example,
        // if it gives 144 pixels, the shift is 72, making a 144-pixel square centred on the tap.
        final int halfSizeInPixels =  DensityHelper.toPixels(size) >> 1;

        final android.graphics.Point centerPoint   = this.projection.toScreenLocation(this.location);

        final android.graphics.Point topRightPoint    = new android.graphics.Point(centerPoint.x + halfSizeInPixels, centerPoint.y - halfSizeInPixels);
        final android.graphics.Point bottomLeftPoint  = new android.graphics.Point(centerPoint.x - halfSizeInPixels, centerPoint.y + halfSizeInPixels);

        final LatLng topRight   = this.projection.fromScreenLocation(topRightPoint);
        final LatLng bottomLeft = this.projection.fromScreenLocation(bottomLeftPoint);

        // If the projection cannot map a corner back to a LatLng, the tap is dropped.
        if(topRight == null || bottomLeft == null) {
            return;
        }

        final MapExtend extent = new MapExtend(bottomLeft,topRight);
        final List<MPLocation> found = QuadaRix.getInstance().getLocationsOverlappingRect(extent, this.floor);

        final float threshold = 0.3402778f;
        // A candidate's geometry area must exceed 0.3402778 times the probe square's area as
        // MapExtend.area() reports it.
        final float areaThresholdPixels = (float)extent.area() * threshold;

        final ArrayList<MPLocation> sorted = new ArrayList<>(found.size());

        if(!found.isEmpty()) {
            int i = found.size();
            while (--i >= 0) {
                final MPLocation location = found.get(i);
                if (this.locations.get(location.index) != null) {
                    if(location.getGeometryArea() > areaThresholdPixels && location.getGeometry().isInside(this.location)) {
                        sorted.add(location);
                    }
                }
            }
        }

        // sort locations containing the click first, then by distance to their closest edge
        if(!sorted.isEmpty()) {
            // This compares against the tapped point held in the field, because the loop's local
            // location is out of scope here; a smaller squared distance to the closest edge sorts
            // first. Any geometry that is not a MultiPolygonGeometry is cast to PolygonGeometry,
            // so other geometry types throw ClassCastException.
            Collections.sort(sorted, (MPLocation l1, MPLocation l2) -> {
                final Geometry g1 = l1.getGeometry();
                final Geometry g2 = l2.getGeometry();

                boolean g1in = g1.isInside(location);
                boolean g2in = g2.isInside(location);

                if (g1in != g2in) {
                    return g1in ? -1 : 1;
                }
                final float g1val = g1 instanceof MultiPolygonGeometry ? ((MultiPolygonGeometry) g1).getClosestEdgeSquaredDistance(location) : ((PolygonGeometry) g1).getClosestEdgeSquaredDistance(location);
                final float g2val = g2 instanceof MultiPolygonGeometry ? ((MultiPolygonGeometry) g2).getClosestEdgeSquaredDistance(location) : ((PolygonGeometry) g2).getClosestEdgeSquaredDistance(location);
                if (g1val < g2val ) {
                    return -1;
                } else if (g1val > g2val) {
                    return 1;
                } else {
                    return 0;
                }
            });
        }

        if(this.clickListener != null) {
            // The click listener gets null rather than an empty list when nothing qualified; if it
            // returns true, the tap is consumed and no location is selected.
            if (this.clickListener.onMapClick(this.location, sorted.isEmpty() ? null : sorted)){
                return;
            }
        }

        if(sorted.isEmpty()) {
            return;
        }

        // The closest-edge winner is the one selected; the other candidates reach only the click
        // listener.
        MPLocation sortSelected   =  sorted.get(0);

        if(sortSelected != null) {
            // Notify location selected
            this.listener.onLocationSelected(sortSelected);
        }
    }
}
