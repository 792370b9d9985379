package com.quadarix.mapssdk;

import android.annotation.SuppressLint;

import com.google.android.gms.maps.model.LatLng;

/**
 * Helper class to calculate approximate distances, bearings and areas between geographic coordinates.<br/>
 * Differences in degrees are converted into distances using separate longitudinal and latitudinal scale factors,
 * which are derived from a series in the cosines of multiples of a reference latitude.<br/>
 * These scale factors have to be recalculated every time the reference latitude changes, see {@link #updateReferenceLatitude(double)}.<br/>
 * <br/>
 * A shared instance is available through {@link #get()}. Its scale factors are zero until a reference latitude has been set.
 */
public class FastSphericalUtils {

    /**
     * Scale factors stay at zero here, so every distance and area is 0 until
     * updateReferenceLatitude is called. The unit of 1000 gives meters.
     */
    public FastSphericalUtils()
    {
        this.initialized = false;
        this.unit = 1000.;
    }

    public FastSphericalUtils( double latReferenceDegrees )
    {
        // cos( n * theta ) for n = 1..5 using the Chebyshev recurrence
        final double cos1 = Math.cos( latReferenceDegrees * DEGtoRAD );
        // The Chebyshev recurrence cos((n+1)t) = 2 cos t cos(nt) - cos((n-1)t) gives cos2..cos4
        // with a single Math.cos call. twoCos * cos4 - cos3 below is cos5.
        final double twoCos = 2. * cos1;
        final double cos2 = twoCos * cos1 - 1.;
        final double cos3 = twoCos * cos2 - cos1;
        final double cos4 = twoCos * cos3 - cos2;

        // Sets units per degree of longitude: (111.41513 cos t - 0.09455 cos 3t + 0.00012 cos 5t)
        // km times the unit. At the equator this is 111.3207 km. At 60 degrees it is about 55.80
        // km.
        this.lngScale = ( ( twoCos * cos4 - cos3 ) * 0.00012 + ( cos1 * 111.41513 - cos3 * 0.09455 ) ) * 1000.;
        // Sets units per degree of latitude: (111.13209 - 0.56605 cos 2t + 0.0012 cos 4t) km times
        // the unit. This is 110.567 km at the equator and 111.699 km at the poles.
        this.latScale = ( cos4 * 0.0012 + ( 111.13209 - cos2 * 0.56605 ) ) * 1000.;
        this.unit = 1000.;

        this.initialized = true;
    }

    /**
     * @param latReferenceDegrees the reference latitude in degrees
     * @param unit the number of output units per kilometer, see the UNIT_ constants
     */
    public FastSphericalUtils( double latReferenceDegrees, double unit )
    {
        // cos( n * theta ) for n = 1..5 using the Chebyshev recurrence
        final double cos1 = Math.cos( latReferenceDegrees * DEGtoRAD );
        final double twoCos = 2. * cos1;
        final double cos2 = twoCos * cos1 - 1.;
        final double cos3 = twoCos * cos2 - cos1;
        final double cos4 = twoCos * cos3 - cos2;

        // Both scales are multiplied by the unit, so every result comes out in that unit. Squared
        // results and areas come out in that unit squared.
        this.lngScale = ( ( twoCos * cos4 - cos3 ) * 0.00012 + ( cos1 * 111.41513 - cos3 * 0.09455 ) ) * unit;
        this.latScale = ( cos4 * 0.0012 + ( 111.13209 - cos2 * 0.56605 ) ) * unit;
        this.unit = unit;

        this.initialized = true;
    }

    /******************************************************************************************************************/
    /***************************************************** Points *****************************************************/
    /******************************************************************************************************************/
    /**
     * Calculates scaled distance between latitudinal and longitudinal difference on the unit sphere / spheroid
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return distance in the configured unit (meters by default)
     */
    public double distance( double lat1, double lng1, double lat2, double lng2 )
    { final double dX = ( lng1 - lng2 ) * lngScale;
      final double dY = ( lat1 - lat2 ) * latScale;
      return Math.sqrt(  dY * dY + dX * dX ); }


    /**
     * Calculates scaled distance between latitudinal and longitudinal difference on the unit sphere / spheroid
     * @param orig the origin coordinate
     * @param dest the destination coordinate
     * @return distance in the configured unit (meters by default)
     */
    public double distance( LatLng orig, LatLng dest )
    { final double dX = ( orig.longitude - dest.longitude ) * lngScale;
        final double dY = ( orig.latitude - dest.latitude ) * latScale;
        return Math.sqrt(  dY * dY + dX * dX ); }

    /**
     * Calculates scaled distance between latitudinal and longitudinal difference on the unit sphere / spheroid using Manhattan Distance
     * @param from
     * @param to
     * @return distance in the configured unit (meters by default)
     */
    public double manhattanDistance( LatLng from, LatLng to )
    { final double dX = ( from.longitude - to.longitude ) * lngScale;
        final double dY = ( from.latitude - to.latitude ) * latScale;
        // This is the sum of the absolute east and north offsets, so it is never smaller than
        // distance() for the same points.
        return Math.abs( dY ) + Math.abs( dX ); }

    /**
     * Calculates scaled squared distance between latitudinal and longitudinal difference on the unit sphere / spheroid
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return
     */
    public double sqrDistance( double lat1, double lng1, double lat2, double lng2 )
    { final double dX = ( lng1 - lng2 ) * lngScale;
      final double dY = ( lat1 - lat2 ) * latScale;
      // Skipping the square root keeps the result monotonic with distance(), so it can be used for
      // comparisons only. It is in the unit squared.
      return dY * dY + dX * dX; }

    /******************************************************************************************************************/
    /************************************************** Point-Like ****************************************************/
    /******************************************************************************************************************/

    /**
     * Calculates scaled squared distance between latitudinal and longitudinal difference on the unit sphere / spheroid
     * @param orig
     * @param dest
     * @return
     */
    public double sqrDistance( LatLng orig, LatLng dest )
    { final double dX = ( orig.longitude - dest.longitude ) * lngScale;
        final double dY = ( orig.latitude - dest.latitude ) * latScale;
        return dY * dY + dX * dX; }

    /******************************************************************************************************************/
    /***************************************************** Lines ******************************************************/
    /******************************************************************************************************************/

    /**
     * Calculates the shortest squared distance between the LatLng origin point and a LatLng line segment
     * @param origin The origin point
     * @param lineStartLatLng The starting point of the segment
     * @param lineEndLatLng The ending point of the segment
     * @return squared distance between the origin and the point on the segment closest to the origin
     */
    public static double getSquaredDistanceToLine( LatLng origin, LatLng lineStartLatLng, LatLng lineEndLatLng )
    { return getSquaredDistanceToLine( origin.longitude, origin.latitude,
                                       lineStartLatLng.longitude, lineStartLatLng.latitude,
                                       lineEndLatLng.longitude, lineEndLatLng.latitude ); }


    /**
     * Calculates the shortest squared distance between the origin and a line segment
     * @param origin The origin point
     * @param lineStart The starting point of the segment
     * @param lineEnd The ending point of the segment
     * @return squared distance between the origin and the point on the segment closest to the origin
     */
    public static double getSquaredDistanceToLine( Point origin, Point lineStart, Point lineEnd )
    { return getSquaredDistanceToLine( origin.getLng(), origin.getLat(),
                                       lineStart.getLng(), lineStart.getLat(),
                                       lineEnd.getLng(), lineEnd.getLat() ); }

    /******************************************************************************************************************/
    /************************************************* LatLngUtils ****************************************************/
    /******************************************************************************************************************/

    /**
     * Derives a #LatLng (Point) between two given #LatLng points at given fraction
     * @param from the origin (#LatLng) point
     * @param to the destination (#LatLng) point
     * @param fraction where 0 equals origin, 1 equals destination and 0.5 .. is the middle point
     * @return
     */
    public static LatLng interpolate(LatLng from, LatLng to, double fraction) {
        // The interpolation is linear in degrees and fraction is not clamped. Values outside 0..1
        // extrapolate beyond from or to.
        return new LatLng(
                from.latitude + fraction * ( to.latitude - from.latitude ),
                from.longitude + fraction * ( to.longitude- from.longitude ) ); }

    /**
     * Returns degrees clockwise from north, with x as the east offset and y as the north offset. A
     * target due east gives 90 and due south gives 180.
     */
    public double bearing( LatLng currentPos, LatLng targetPos )
    { final double x = ( targetPos.longitude - currentPos.longitude ) * lngScale;
      final double y = ( targetPos.latitude - currentPos.latitude ) * latScale;

      // Points whose scaled offsets are both under 0.0001 in the configured unit (0.1 mm in
      // meters) count as coincident and give 0.
      return Math.abs( x ) < 0.0001D && Math.abs( y ) < 0.0001D ? 0.0D : Math.atan2( x, y ) * 57.29577951308232D <= 180.0D ? Math.atan2( x, y ) * 57.29577951308232D : Math.atan2( x, y ) * 57.29577951308232D - 360.0D; }

    /**
     * Get the approximate area of a polygon.
     * @param geometry
     * @return
     */
    public double area( double[][][] geometry )
    { double res = 0.D;

      // Uses the shoelace formula on [x, y] vertices, with index 0 scaled by lngScale and index 1
      // by latScale. Ring 0 is the outer ring. Later rings are added with the opposite sign, as
      // holes.
      for ( int i = 0, n = geometry.length; i < n; ++i )
      { final double[][] ringVertex = geometry[i];

        // k starts at m - 1, so the first edge joins the last vertex to the first. A ring that
        // repeats its first vertex adds a zero-length edge worth 0. An empty ring adds nothing.
        for( int j = 0, m = ringVertex.length, k = m - 1; j < m; k = j++ )
        { final double[] vertex0 = ringVertex[j];
          final double[] vertex1 = ringVertex[k];
          res += ( vertex0[0] - vertex1[0] ) * ( vertex0[1] + vertex1[1] ) * ( i > 0 ? -1 : 1 ); } }

    // abs makes the result independent of winding direction. For example, the unit square
    // (0,0),(1,0),(1,1),(0,1) sums to -2, which gives 1 square degree before scaling.
    return Math.abs( res ) * 0.5 * lngScale * latScale; }


    /**
     * Get the approximate area of a multi polygon.
     * @param geometry
     * @return
     */
    public double area( double[][][][] geometry )
    { double res = 0.D;

      // Walking the polygons in reverse has no effect, because every polygon adds into the same
      // sum.
      for ( int i = geometry.length; --i >= 0; )
      { double[][][] asOuterRing = geometry[i];

        for ( int i1 = 0, n1 = asOuterRing.length; i1 < n1; ++i1 )
        { final double[][] ringVertex = asOuterRing[i1];

          for( int j1 = 0, m1 = ringVertex.length, k1 = m1 - 1; j1 < m1; k1 = j1++ )
          { final double[] vertex0 = ringVertex[j1];
            final double[] vertex1 = ringVertex[k1];
            res += ( vertex0[0] - vertex1[0] ) * ( vertex0[1] + vertex1[1] ) * ( i1 > 0 ? -1 : 1 ); } } }

      // abs is applied once to the total of all polygons, not to each polygon.
      return Math.abs( res ) * 0.5 * lngScale * latScale; }

    /**
     * Get the approximate area of a rectangle defined by two opposite corners
     * @param corner0
     * @param corner1
     * @return
     */
    public double area( LatLng corner0, LatLng corner1 )
    { final double x0 = corner1.latitude;
      final double x1 = corner0.latitude;

      final double y0 = corner0.longitude;
      final double y1 = corner1.longitude;

      final double[][] geometry = new double[4][];

      geometry[0] = new double[]{ x0, y0 };
      geometry[1] = new double[]{ x0, y1 };
      geometry[2] = new double[]{ x1, y1 };
      geometry[3] = new double[]{ x1, y0 };

      double res = 0.D;

      // All four vertices form a single ring, so no hole sign is applied.
      for( int j = 0, m = geometry.length, k = m - 1; j < m; k = j++ )
      { final double[] vertex0 = geometry[j];
        final double[] vertex1 = geometry[k];
        res += ( vertex0[0] - vertex1[0] ) * ( vertex0[1] + vertex1[1] ); }

    return Math.abs( res ) * 0.5 * lngScale * latScale; }


    /**
     * Output units per kilometer
     */
    public static final double UNIT_KILOMETERS     = 1.0D;
    /**
     * Each constant is output units per kilometer. Feet is 1000 / 0.3048, yards is 1000 / 0.9144
     * and inches is 1000 / 0.0254.
     */
    public static final double UNIT_METERS         = 1000.0D;
    public static final double UNIT_METRES         = 1000.0D;
    public static final double UNIT_FEET           = 3280.839895013123D;
    public static final double UNIT_YARDS          = 1093.6132983377079D;
    /**
     * Miles is 1 / 1.609344 and nautical miles is 1 / 1.852.
     */
    public static final double UNIT_MILES          = 0.621371192237334D;
    public static final double UNIT_NAUTICALMILES  = 0.5399568034557235D;
    public static final double UNIT_INCHES         = 39370.078740157485D;

    /**
     * The scales are output units per degree and depend on the reference latitude. The unit is
     * output units per kilometer.
     */
    private double lngScale, latScale, unit;

    private boolean initialized;

    private static final double DEGtoRAD  = Math.PI / 180.0D;

    /**
     * The class holds only doubles and a boolean, with no Context.
     */
    @SuppressLint( "StaticFieldLeak" )
    private static volatile FastSphericalUtils instance;

    /**
     * The double-checked lock creates one shared instance. volatile ensures that other threads see
     * it fully constructed. It uses meters, and its scales are zero until updateReferenceLatitude
     * is called. A reference latitude set by any caller changes the results for all of them.
     */
    public static FastSphericalUtils get() {
        if ( instance == null) { synchronized ( FastSphericalUtils.class ) { if ( instance == null ) instance = new FastSphericalUtils(); } }
        return instance; }

    /**
     * Calculates scaled squared distance between two points
     * @param orig
     * @param dest
     * @return
     */
    public double sqrDistance( Point orig, Point dest )
    { final double[] origCoordinates = orig.coordinates;
      final double[] destCoordinates = dest.coordinates;
      final double dX = ( origCoordinates[0] - destCoordinates[0] ) * lngScale;
      final double dY = ( origCoordinates[1] - destCoordinates[1] ) * latScale;
      return dY * dY + dX * dX; }

    /**
     * Recalculates the scale factors for the given reference latitude, keeping the current unit
     * @param latReferenceDegrees the reference latitude in degrees
     * @return this instance
     */
    public FastSphericalUtils updateReferenceLatitude(double latReferenceDegrees )
    {   // cos( n * theta ) for n = 1..5 using the Chebyshev recurrence
        // The unit is kept, so the shared instance stays in meters.
        final double cos1 = Math.cos( latReferenceDegrees * DEGtoRAD );
        final double twoCos = 2. * cos1;
        final double cos2 = twoCos * cos1 - 1.;
        final double cos3 = twoCos * cos2 - cos1;
        final double cos4 = twoCos * cos3 - cos2;

        this.lngScale = ( ( twoCos * cos4 - cos3 ) * 0.00012 + ( cos1 * 111.41513 - cos3 * 0.09455 ) ) * this.unit;
        this.latScale = ( cos4 * 0.0012 + ( 111.13209 - cos2 * 0.56605 ) ) * this.unit;

        this.initialized = true;

        return this; }

    /**
     * Get the shortest squared distance between a point and a line segment
     * @param px point x coordinate
     * @param py point y coordinate
     * @param x1 line segment point X coordinate
     * @param y1 line segment point Y coordinate
     * @param x2 line segment second point X coordinate
     * @param y2 line segment second point Y coordinate
     * @return the squared distance from the point to the closest point on the line segment
     */
    public static double getSquaredDistanceToLine( double px, double py, double x1, double y1, double x2, double y2 )
    { double dx = x2 - x1;
      double dy = y2 - y1;
      double t = (px - x1) * dx + (py - y1) * dy;
      // For a zero-length segment this divides 0 by 0 and gives NaN. NaN < 0 is false, so the
      // explicit equality test below is what catches that case.
      t /= dx * dx + dy * dy;

      // When t < 0 the nearest point is the start. When t is 0..1 it is the projection. When t > 1
      // it stays at the end point (x2, y2).
      if ( t < 0 || (x1 == x2 && y1 == y2) )   { x2 = x1; y2 = y1; }
      else if ( t <= 1 )   { x2 = x1 + t * dx; y2 = y1 + t * dy; }
      dx = px - x2;
      dy = py - y2;

      return dx * dx + dy * dy; }
}
