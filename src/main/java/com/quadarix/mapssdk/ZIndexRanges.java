package com.quadarix.mapssdk;

import android.util.Range;

/**
 * The z-index ranges of the map's layers, lowest first.
 */
final class ZIndexRanges {

    /** Area polygons: the larger the area, the lower, so small areas stay clickable on top. */
    static final Range<Integer> areaPolygons = new Range<>(1000, 1000000);

    private ZIndexRanges() {}
}
