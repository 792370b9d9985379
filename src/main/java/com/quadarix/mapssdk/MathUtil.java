package com.quadarix.mapssdk;

/**
 * Various functions to help with mathematical computation
 */
public class MathUtil {
    /**
     * Average earth radius, defined as sqrt(poleRadius * equatorRadius)
     */
    public static final double EARTH_MEAN_RADIUS = 6371009d;
    /** Meters pr lat degree for the earths mean radius */
    public static final double EARTH_METERS_PR_LAT_DEGREE = 111195.08372419141;

    /**
     * Clamps given value to [0, 100]
     * @param value Byte value to clamp
     * @return clamped byte value
     */
    public static byte clampByte(byte value) {
        // Only 0..100 is kept, so bytes 101..127 become 100 and negative bytes become 0.
        return (value < 0 ? 0 : (value > 100 ? 100 : value));
    }

    /**
     * Wrap angle in radians to [-PI, PI).
     * @param angle Angle (in radians)
     * @return Wrapped angle (in radians)
     */
    public static double wrapAngle(double angle) {
        double minVal = -Math.PI;
        double maxVal = Math.PI;

        // Values already in range are returned untouched, which avoids rounding from the modulo
        // path.
        if (angle >= minVal && angle < maxVal) {
            return angle;
        }

        double delta = maxVal - minVal;
        // Java's % keeps the sign of the dividend, so adding delta and applying % again makes the
        // result non-negative. Example: 4.0 gives (4.0 + PI) % 2PI = 0.858, and subtracting PI
        // gives -2.283.
        return ((angle - minVal) % delta + delta) % delta + minVal;
    }

    /**
     * Converts latitude from GPS coordinates to its representation in Mercator projection.
     * @param latitude Latitude
     * @return Latitude in Mercator projection
     */
    public static double mercatorY(double latitude) {
        // Expects radians. Latitude 0 gives log(tan(PI/4)) = 0, and the result grows without bound
        // towards ±PI/2.
        return Math.log(Math.tan(0.5f * latitude + Math.PI/4));
    }

    /**
     * Converts latitude from Mercator projection to GPS coordinates
     * @param latitude Latitude
     * @return Latitude in GPS format
     */
    public static double inverseMercatorLat(double latitude) {
        // Inverse of mercatorY. An input of 0 returns 0.
        return 2 * Math.atan(Math.exp(latitude)) - Math.PI/2;
    }

    /**
     * Computes the haversine function for a given angle.
     * @param a Angle (in radians)
     * @return Function value.
     */
    public static double haversine(double a) {
        double c = Math.sin(0.5d * a);
        return c * c;
    }

    /**
     * Computes the angle described by a given value of the haversine function.
     * @see #haversine(double)
     * @param h Function value
     * @return Angle in the range [0, PI]
     */
    public static double angleFromHaversine(double h) {
        // h must be in [0, 1]. Values outside that range give NaN.
        return 2.0 * Math.asin(Math.sqrt(h));
    }

    /**
     * Computes the result of a given value of the haversine function from the sine of the angle.
     * @param sin The sine of the angle
     * @return Function value, which is the same as that which would have been returned if provided a.
     */
    public static double haversineFromSin(double sin) {
        // Equals (1 - cos a)/2 with cos a = sqrt(1 - sin²), rewritten as sin²/(2(1 + cos a)) to
        // avoid cancellation at small angles. This assumes cos a >= 0, that is |a| <= PI/2.
        return (sin * sin) / (Math.sqrt(1 - (sin * sin)) + 1.0 ) * 0.5;
    }

    /**
     * Computes the sine of the angle of an haversine function value.
     * @param h Function value
     * @return Sine value of the same angle as for which the haversine function would produce the value h.
     */
    public static double sinFromHaversine(double h) {
        // Uses sin a = 2 sin(a/2) cos(a/2). The result is never negative, so the sign of the angle
        // is lost.
        return 2.0 * Math.sqrt(h * (1 - h));
    }

    /**
     * Computes the sine of the sum of two angles given their respective haversine values.
     * sin( a + b )
     * @param ha Haversine of angle a
     * @param hb Haversine of angle b
     * @return sin(a + b)
     */
    public static double sinDifference(double ha, double hb) {
        // sinA and sinB hold half the sines. With cos = 1 - 2h, this expands sin a cos b + cos a
        // sin b.
        double sinA = Math.sqrt((1 - ha) * ha);
        double sinB = Math.sqrt((1 - hb) * hb);
        return 2.0 * (sinA + sinB - 2.0 * (sinB * ha + sinA * hb));
    }

    /**
     * Computes the haversine of the angular distance between two points.
     * @param lat1 Latitude of the first point (in radians)
     * @param lat2 Latitude of the second point (in radians)
     * @param dLng Difference in longitude (in radians)
     * @return Haversine of the angular distance
     */
    public static double haversineDistance(double lat1, double lat2, double dLng) {
        // hav(d) = hav(lat1 - lat2) + cos lat1 cos lat2 hav(dLng). Pass the result to
        // angleFromHaversine to get the angle.
        return Math.cos(lat2) * (Math.cos(lat1) * haversine(dLng)) + haversine(lat1 - lat2);
    }

    /**
     * Calculates the distance from a geographical point p to an edge defined by two geographical points v and w.
     * The distance is measured to the closest point on the edge and converted to meters using
     * {@link #EARTH_METERS_PR_LAT_DEGREE}.
     * @param v first geographical point of an edge
     * @param w second geographical point of an edge
     * @param p geographical point
     * @return Distance from geographical point p to an edge defined by v and w, in meters.
     */
    public static double getDistanceToLine(Point v, Point w, Point p)
    {
        // Works on raw degrees as a flat plane, so a degree of longitude counts the same as a
        // degree of latitude.
        double dLat = p.getLat() - v.getLat();
        double dLng = p.getLng() - v.getLng();
        double edgeLat = w.getLat() - v.getLat();
        double edgeLng = w.getLng() - v.getLng();
        double dot = dLng * edgeLng + dLat * edgeLat;
        double edgeLengthSq = edgeLng * edgeLng + edgeLat * edgeLat;

        // position of the projection of p along v:w, where 0 is v and 1 is w
        double t;
        // A zero-length edge (v equal to w) gives t = 0, so the distance to v is returned.
        if (edgeLengthSq != 0.0) {
            t = dot / edgeLengthSq;
        } else {
            t = 0.0;
        }

        double pointLat, pointLng;
        if (t <= 0.0) // p is behind v
        {
            pointLat = v.getLat();
            pointLng = v.getLng();
        }
        else if (t > 1.0) // p is beyond w
        {
            pointLat = w.getLat();
            pointLng = w.getLng();
        }
        else // projection is somewhere in between v and w
        {
            pointLat = v.getLat() + edgeLat * t;
            pointLng = v.getLng() + t * edgeLng;
        }

        double diffLat = p.getLat() - pointLat;
        double diffLng = p.getLng() - pointLng;
        // Example: points 0.001 degrees apart give about 111.2 meters.
        return Math.sqrt(diffLng * diffLng + diffLat * diffLat) * EARTH_METERS_PR_LAT_DEGREE;
    }

    /** Makes sure value is in range 0.0 to 1.0 */
    public static double clampUnit(double value) {
        return (value < 0.0 ? 0.0 : (value > 1.0 ? 1.0 : value));
    }

    /** Determines if (x, y) lies at least minVal inside the bounds [0, maxX] x [0, maxY] */
    public static final boolean isInsideBounds(int x, int y, int maxX, int maxY, int minVal) {
        // minVal is a margin on every side. With maxX 100 and minVal 10, x must be in [10, 90].
        return (x >= minVal && x <= maxX - minVal && y >= minVal && y <= maxY - minVal);
    }
}
