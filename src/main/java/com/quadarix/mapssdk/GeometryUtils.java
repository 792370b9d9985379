package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

/**
 * For internal use only.
 */
@SuppressWarnings({"CanBeFinal", "NestedMethodCall", "OverlyComplexArithmeticExpression"})
final class GeometryUtils
{

    // Returns the point on segment begin-end closest to the target, measured in Mercator world
    // coordinates rather than on the sphere.
    public static LatLng nearestPointOnSegment( LatLng targetPosition, LatLng segmentBegin, LatLng segmentEnd )
    {
        /*
         * Project all three points into a flat world coordinate system.
         */
        MercatorProjection projection = new MercatorProjection();
        WorldPoint pw = projection.project(targetPosition);
        WorldPoint aw = projection.project(segmentBegin);
        WorldPoint bw = projection.project(segmentEnd);

        // These create a vector a->b a->p
        WorldPoint ba = new WorldPoint(bw.x - aw.x, bw.y - aw.y);
        if( ( ba.x == 0 ) && ( ba.y == 0 ) )
        {
            // Special case that the segment is zero lenth.
            return segmentBegin;
        }

        // Each component is (p - a) times (b - a), so their sum is the dot product.
        WorldPoint pa = new WorldPoint((pw.x * ba.x) - (aw.x * ba.x),
                (pw.y * ba.y) - (aw.y * ba.y));

        // This is (p-a) dot (b-a) / |b-a|^2
        double t = (pa.x + pa.y) / (ba.x * ba.x + ba.y * ba.y);
        // Clamping keeps the result on the segment: t = 0 gives the start and t = 1 gives the end.
        if (t < 0) t = 0;
        if (t > 1) t = 1;

        WorldPoint pd = new WorldPoint(aw.x + (ba.x * t), aw.y + (ba.y * t));

        // Now this is in world coordinates rather than a screen coordinates.
        // Now we can just unproject this coordinate into our LatLng
        double a = 0.5 - pd.y * projection.scaleY;

        // This is the inverse Mercator step. A scaled y of 0.5 gives a = 0 and atan(1) * 2 = π/2,
        // so the latitude is 0.
        double latitude = 90 - Math.toDegrees( Math.atan( Math.exp(-a * (2 * Math.PI) ) ) * 2 );
        return new LatLng( latitude,( pd.x * projection.scaleY - 0.5) * 360);
    }

}
