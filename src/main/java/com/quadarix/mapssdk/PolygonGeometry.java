package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;
import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MICoordinateBounds;
import com.mapspeople.micommon.MIPath;
import com.mapspeople.micommon.MIPolygon;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Polygon geometry object
 *
 */
public class PolygonGeometry extends Geometry {

    //BOUNDING BOX: [min longitude, min latitude, max longitude, max latitude].
    @SerializedName("bbox")
    protected double[]      bbox;

    /**
     * Each vertex is read as [longitude, latitude]. Ring 0 is the exterior and every later ring is
     * a hole.
     */
    @SerializedName("coordinates")
    protected double[][][]  coordinates; //[ exterior ring + interior rings ][ polygon vertex ]

    private  List<List<Point>>      points;
    private  List<List<LatLng>>     gmsPath;

    private Point                   point;

    /**
     * A negative value means the area has not been computed yet. getArea() and clearCache() rely
     * on this.
     */
    protected  float                area;
    private LatLngBounds            latLngBounds;
    private MICoordinateBounds miCoordinateBounds; // Lazy loaded in getter
    private MIPolygon miPolygon; // Lazy loaded in getter

    /**
     * Creates a new Polygon
     */
    public PolygonGeometry() {
        super();
        iType = 4;
        area =  -1.0f;
    }

    /**
     * Uses bbox[1], the minimum latitude, as the reference latitude, so bbox must be set before
     * this is called. Only the sign of the result is used in getMiPolygon().
     */
    private float computeArea() {
        return (float) FastSphericalUtils
            .get()
            .updateReferenceLatitude(bbox[1])
            .area(coordinates);
    }

    private FastSphericalUtils sphericalUtils;

    public final void clearCache() {
        point = null;
        points = null;
        gmsPath = null;
        latLngBounds = null;
        miCoordinateBounds = null;
        miPolygon = null;
        area = -1.0f;
    }

    /**
     * MICoordinate takes (latitude, longitude). The first corner is (max lat, max lng) and the
     * second is (min lat, min lng). For example, bbox [10, 55, 11, 56] gives (56, 11) and (55,
     * 10).
     */
    public final MICoordinateBounds getMiCoordinateBounds() {
        if (miCoordinateBounds == null) {
            miCoordinateBounds = new MICoordinateBounds(
                new MICoordinate(bbox[3], bbox[2]),
                new MICoordinate(bbox[1], bbox[0])
            );
        }

        return miCoordinateBounds;
    }

    public final MIPolygon getMiPolygon() {
        if (miPolygon == null) {
            double[][][] coordinates = getCoordinates();
            // A positive computed area is taken as clockwise. In that case every ring is reversed,
            // so all rings keep the same relative orientation.
            boolean isClockwise = computeArea() > 0f;

            MIPath exterior = null;
            List<MIPath> interior = new ArrayList<MIPath>();

            for (int i = 0, l = coordinates.length; i < l; i++) {
                double[][] coords = coordinates[i];
                int size = coords.length;
                final List<MICoordinate> positions = new ArrayList<>(size);

                if (isClockwise) {
                    // Every ring, including ring #0, is reversed
                    for (int k = size; --k >= 0; ) {
                        double[] shpCoord = coords[k];
                        MICoordinate position = new MICoordinate(shpCoord[1], shpCoord[0]);
                        positions.add(position);
                    }
                } else {
                    for (int k = 0; k < size; k++) {
                        double[] shpCoord = coords[k];
                        MICoordinate position = new MICoordinate(shpCoord[1], shpCoord[0]);
                        positions.add(position);
                    }
                }

                // Ring 0 becomes the exterior and the rest become holes. If coordinates holds no
                // rings, exterior stays null.
                if (i > 0) {
                    interior.add(new MIPath(positions));
                } else {
                    exterior = new MIPath(positions);
                }
            }

            miPolygon = new MIPolygon(exterior, interior);
        }

        return miPolygon;
    }

    public float getArea() {
        // The area is computed only once. A zero or negative result is stored as 0.001, which
        // keeps the value positive and stops it being recomputed on later calls.
        if (area < 0.0f) {
            float computedArea = (float) FastSphericalUtils
                .get()
                .updateReferenceLatitude(bbox[1])
                .area(coordinates);
            area = computedArea <= 0.0f ? 0.001f : computedArea;
        }
        return area;
    }

    public double[] getBBox() {
        return bbox;
    }

    public List<Double> getBBoxAsList() {

        // A null bbox gives null, not an empty list.
        if ( bbox == null ) {
            return null;
        }

        List<Double> bottomTopCrds = new ArrayList<>(bbox.length);
        for (double coord : bbox) {
            bottomTopCrds.add(coord);
        }
        return bottomTopCrds;
    }

    public double[][][] getCoordinates() {
        return coordinates;
    }

    /**
     * One list per ring, with each vertex swapped from [lng, lat] to LatLng(lat, lng). It is
     * cached until clearCache().
     */
    public List<List<LatLng>> getGMSPath() {
        if (gmsPath == null) {
            int length = coordinates.length;
            gmsPath = new ArrayList<>(length);

            for (double[][] coords : coordinates) {
                int size = coords.length;
                List<LatLng> positions = new ArrayList<>(size);

                for ( double[] shpCord : coords ) {
                    LatLng position = new LatLng( shpCord[1], shpCord[0] );
                    positions.add(position);
                }

                gmsPath.add(positions);
            }
        }

        return gmsPath;
    }

    public LatLngBounds getLatLngBounds() {

        if ( latLngBounds == null) {
            // Only the exterior ring is scanned, since holes lie inside it. The ±1000 starting
            // values are outside any valid latitude or longitude, so the first vertex replaces
            // them.
            double[][] polyCoords = coordinates[0];

            double lat_neg_max = 1000.0;
            double lat_pos_max = -1000.0;
            double lng_neg_max = 1000.0;
            double lng_pos_max = -1000.0;

            for ( double[] shpCord : polyCoords ) {

                double lng = shpCord[0];
                double lat = shpCord[1];

                if ( lng < lng_neg_max ) lng_neg_max = lng;
                if ( lng > lng_pos_max ) lng_pos_max = lng;

                if ( lat < lat_neg_max ) lat_neg_max = lat;
                if ( lat > lat_pos_max ) lat_pos_max = lat;
            }

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Including the south-west and north-east corners gives the whole extent of the
            // exterior ring.
            builder.include(new LatLng(lat_neg_max, lng_neg_max));
            builder.include(new LatLng(lat_pos_max, lng_pos_max));
            latLngBounds = builder.build();
        }

        return latLngBounds;
    }

    /**
     * Same ring and vertex layout as getGMSPath(), but as Point(lat, lng).
     */
    public  List<List<Point>> getPoints() {
        if ( points == null ) {
            int length = coordinates.length;
            points = new ArrayList<>(length);

            for (double[][] coords : coordinates) {
                int size = coords.length;
                List<Point> positions = new ArrayList<>(size);

                for ( double[] shpCord : coords ) {
                    Point position = new Point( shpCord[1], shpCord[0] );
                    positions.add(position);
                }

                points.add(positions);
            }

        }

        return points;
    }

    /**
     * Returns the average of the vertices of the exterior ring of the polygon,
     * or null if the exterior ring has no vertices.
     */
    public Point getPosition() {
        if (point == null) {
            // This is only approximate because of the sphere.
            // Should be good enough for LatLng - Point
            double lat = 0.0;
            double lng = 0.0;
            // coordinates must hold at least one ring, because [0] is read before the null check.
            // The null result is not cached, so it is recomputed on each call.
            double[][] coords = coordinates[0];

            if (coords == null || coords.length == 0) {
                return null;
            }

            // Every stored vertex counts once. If a ring repeats its first vertex at the end, that
            // vertex weighs double. For example, (0,0),(0,1),(1,1),(1,0),(0,0) gives latitude 2/5
            // = 0.4.
            for ( double[] coord : coords) {
                lat += coord[1];
                lng += coord[0];
            }
            final double N = 1.0 / coords.length;
            lat *= N;
            lng *= N;
            point = new Point(lat, lng);
        }
        return point;
    }

    /**
     * Returns the squared distance of a point to the closest edge of a polygon
     */
    public float getSquaredDistanceToClosestEdge(LatLng lngl) {
        // Passing true makes this return -1 when the point lies outside the bounding box.
        return squaredDistanceToEdges(lngl.latitude, lngl.longitude, true);
    }

    @Override
    public boolean isInside(LatLng lngl) {
        return isInsidePolygon(lngl.latitude, lngl.longitude);
    }

    @Override
    public void validate() {
        if (coordinates == null || coordinates.length == 0) {
            throw new IllegalStateException("A polygon needs coordinates");
        }
    }

    public void setBBox(double[] bbox) {
        this.bbox = bbox;
        clearCache();
    }

    public void setCoordinates(double[][][] coordinates) {
        this.coordinates = coordinates;
        clearCache();
    }

    @Override
    public String toString() {
        if (dbglog.isDeveloperMode()) {

            return String.format(
                Locale.ROOT,
                "BBOX: [%.4f, %.4f, %.4f, %.4f] / a: %.2f",
                bbox[0], bbox[1], bbox[2], bbox[3],
                area
            );
        } else {
            return super.toString();
        }
    }

    public float getSquaredDistanceToClosestEdge(Point shpPoint) {
        return squaredDistanceToEdges(shpPoint.getLat(), shpPoint.getLng(), true);
    }

    public boolean isInside(Point shpPoint) {
        return isInsidePolygon(shpPoint.getLat(), shpPoint.getLng());
    }

    private boolean isInsidePolygon(double lat, double lng) {
        // Quick test using the bounding box
        if (lat > bbox[3] || lat < bbox[1]) return false;
        if (lng > bbox[2] || lng < bbox[0]) return false;

        // Test against the polygon
        double[][][] coords = coordinates;
        // The point must be inside the exterior ring and outside every hole. A point inside any
        // hole gives false.
        boolean contains = isInsideRing(lat, lng, coords[0]);

        int numInnerCoords = coords.length;
        // Test against the inner part of the polygon
        if (contains && numInnerCoords > 1) {
            for (int i = 1; i < numInnerCoords; ++i) {
                if (isInsideRing(lat, lng, coords[i]))
                    return false;
            }
        }

        return contains;
    }

    /**
     * Even-odd test: each edge crossed by a ray from the point towards larger longitude flips the
     * result. j starts at the last vertex, so the closing edge is included.
     */
    private static boolean isInsideRing(double lat, double lng, double[][] coords) {
        int length = coords.length;
        boolean contains = false;

        double[] shpCord;
        double[] sshpCord;
        double lat1;
        double lng1;
        double lat2;
        double lng2;

        for (int i = 0, j = length - 1; i < length; j = i++) {
            shpCord = coords[i];
            sshpCord = coords[j];

            lat1 = shpCord[1];
            lng1 = shpCord[0];

            lat2 = sshpCord[1];
            lng2 = sshpCord[0];

            // Edges with both ends on the same side are skipped. This includes horizontal edges,
            // so lat2 - lat1 is never zero in the division below.
            if ( ((lat1 > lat) != (lat2 > lat)) ) {
                if ( lng < ((lng2 - lng1) * (lat - lat1) / (lat2 - lat1)) + lng1 ) {
                    contains = !contains;
                }
            }
        }
        return contains;
    }

    /**
     * Returns the squared distance from a point to the closest edge of a polygon
     */
    public final float getClosestEdgeSquaredDistance(LatLng lngl) {
        return squaredDistanceToEdges(lngl.latitude, lngl.longitude, false);
    }

    /**
     * With containment true, a point outside the bounding box returns -1. Otherwise the nearest
     * distance over all rings is returned, whether the point is inside or outside.
     */
    private float squaredDistanceToEdges(double lat, double lng, boolean containment) {
        if (containment && (lat > bbox[3] || lat < bbox[1] || lng > bbox[2] || lng < bbox[0])) {
            return -1.0f;
        }

        double [][][] coords = coordinates;
        int outerRingEdgesNum = coords.length;
        // Cache the spherical utils object (mind that this is not thread safe)
        sphericalUtils = FastSphericalUtils.get().updateReferenceLatitude(lat);
        double minSqrDistance = Double.MAX_VALUE;
        double sqDist;

        int segmentIndex = outerRingEdgesNum;
        // Compute the projection of this point on every edge of every ring and find the one with the
        // minimum distance from this point.
        // Projection calculation is done by using a plane cartesian system.
        boolean bFoundProjectionPoint = false;
        while (--segmentIndex >= 0) { // loop through the rings of the polygon.
            double[][] ring = coords[segmentIndex];
            int segmentEdgesNum = ring.length;
            int vertexIndex = segmentEdgesNum;
            while (--vertexIndex >= 0) {// loop through the vertices of the ring segment.
                double[] shpCord = ring[vertexIndex];
                double lng1 = shpCord[0];
                double lat1 = shpCord[1];
                // The edge goes to the previous vertex; the first vertex is joined to the last one
                int prevIndex;
                if (vertexIndex > 0) {
                    prevIndex = vertexIndex - 1;
                } else {
                    prevIndex = segmentEdgesNum - 1;
                }
                shpCord = ring[prevIndex];
                double lng2 = shpCord[0];
                double lat2 = shpCord[1];
                sqDist = projectedSquaredDistance((double) lng, (double) lat, lng1, lat1, lng2, lat2);
                // A negative value means the perpendicular foot fell outside that edge, so the
                // edge is ignored.
                if (sqDist >= 0.0f && sqDist < minSqrDistance) {
                    minSqrDistance = sqDist;
                    bFoundProjectionPoint = true;
                }
            }
        }

        // Fallback calculation in case projection fails because of tangent points.
        // In this case distances between all segment vertices and the given point are calculated
        // and the minimum one is picked as the closest point.
        if (!bFoundProjectionPoint) {
            segmentIndex = outerRingEdgesNum;
            while (--segmentIndex >= 0) {
                double[][] ring = coords[segmentIndex];
                int vertexIndex = ring.length;
                while (--vertexIndex >= 0) {
                    double[] shpCord = ring[vertexIndex];
                    double lng2 = shpCord[0];
                    double lat2 = shpCord[1];
                    sqDist = sphericalUtils.sqrDistance(lat, lng, lat2, lng2);
                    sqDist /= 4.0f;
                    if (sqDist >= 0.0f && sqDist < minSqrDistance) {
                        minSqrDistance = sqDist;
                    }
                }
            }
        }

        sphericalUtils = null;

        return (float) minSqrDistance;
    }

    /**
     * Calculates the projection of a point (px,py) on the edge defined by the points p1,p2, taking
     * into consideration the sphere.
     *
     * @param px Longnitude of the reference point
     * @param py Latitude of the reference point
     * @param p1x Longitude of first point of the edge
     * @param p1y Latitude of first point of the edge
     * @param p2x Longitude of second point of the edge
     * @param p2y Latitude of second point of the edge
     * @return The squared projection distance when the projection point lies on the edge, otherwise
     * returns -1.0
     */
    private double projectedSquaredDistance(double px, double py, double p1x, double p1y, double p2x, double p2y) {
        // Calculate the relative coordinate change for the edge
        final double exrp = p2x - p1x;
        final double eyrp = p2y - p1y;

        // Calculate the relative coordinate position of the reference point
        final double pxrp = px - p1x;
        final double pyrp = py - p1y;

        final double dynamicFactor = (exrp * exrp + eyrp * eyrp);
        // Planar parameter t of the perpendicular foot along p1→p2. For example, an edge
        // (0,0)-(2,0) with point (1,1) gives t = 2/4 = 0.5, so the foot is (1,0).
        final double edgeRelation = (exrp * (pxrp) + eyrp * (pyrp)) / dynamicFactor;

        // Check if projection on the line happens onto the edge
        // This means that 0 <= edgeRelation <= 1
        if (edgeRelation < 0.0 || edgeRelation > 1.0) return -1.0;

        double projX, projY;
        // For a zero-length edge the divisor is 0 and edgeRelation is NaN. NaN passes both range
        // checks, and this branch then uses p1, so the result is the distance to that vertex.
        if (edgeRelation == 0.0 || (p1x == p2x && p1y == p2y)) {
            // The projection is the first point of the edge
            projX = p1x;
            projY = p1y;
        } else if (edgeRelation == 1.0) {
            // The projection is the second point of the edge
            projX = p2x;
            projY = p2y;
        } else {
            projX = exrp * edgeRelation + p1x;
            projY = edgeRelation * eyrp + p1y;
        }
        // sqrDistance takes latitude before longitude, hence py, px.
        return sphericalUtils.sqrDistance(py, px, projY, projX) / 4.0f;
    }

}
