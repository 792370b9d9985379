package com.quadarix.mapssdk;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A collection of Venue instances. The collection supports a set of methods to find the Venues in a collection.
 */
public class VenueCollection implements MPModelBase
{
    // The venues in this collection.
    List<Venue> venues;
    /**
     * Venue id to venue, filled by buildIndex. Keys are the ids exactly as given, while
     * getVenueById scans the list and ignores case.
     */
    HashMap<String, Venue> venuesIds;

    /**
     * Keys are lower-cased names. When two venues share a name, the later one in the list wins,
     * because put overwrites the earlier entry.
     */
    private HashMap<String, Venue> venuesNameHash;
    /**
     * Set only by selectVenue. getCurrentVenue checks it against the list size, so a stale index
     * yields null instead of throwing.
     */
    private int currentVenueIndex = 0;
    /**
     * Reused by every getVenuesInBounds call and returned without a copy, so a caller's list
     * changes on the next call.
     */
    private List<Venue> mVenuesInView;
    private final AtomicBoolean updatingCollection = new AtomicBoolean();

    /**
     * Cached after the first successful resolve. Later changes to the app settings are not picked
     * up.
     */
    private Venue defaultVenue;

    public final void setUpdatingCollection(boolean updating)
    {
        updatingCollection.set(updating);
    }

    /**
     * The list is kept as given. It must not be null, because its size is read at once to size the
     * maps.
     */
    public VenueCollection(List<Venue> venueList) {
        venues = venueList;
        mVenuesInView = new ArrayList<>();

        venuesIds = new HashMap<>(venues.size());
        venuesNameHash = new HashMap<>(venues.size());

        buildIndex();
    }

    /**
     * Clears the maps and fills them again from the list. Afterwards it drops venues
     * from the in-view list whose id is no longer indexed.
     */
    public final void buildIndex() {
        final HashMap<String, Venue> venuesIdHash = venuesIds;
        final HashMap<String, Venue> nameHash = venuesNameHash;
        venuesIdHash.clear();
        nameHash.clear();

        for (Venue v : venues) {
            VenueInfo vi = v.venueInfo;

            // Empty aliases and fields are turned into null, so later code tests for null only,
            // not for empty.
            if (vi.aliases != null && vi.aliases.length == 0) {
                vi.aliases = null;
            }

            if (vi.fields != null && vi.fields.size() == 0) {
                v.venueInfo.fields = null;
            }

            venuesIdHash.put(v.getId(), v);
            // Lower-cased with the same call as getVenueByName, so both sides use the same locale
            // rules.
            nameHash.put(v.getName().toLowerCase(), v);
        }

        // Remove venues that are no longer part of the collection
        if (!mVenuesInView.isEmpty())
        {
            // Walks backwards so that removing an element does not skip the next one.
            for (int i = mVenuesInView.size() -1 ; i >= 0 ; --i) {
                Venue v = mVenuesInView.get(i);
                if (v != null && venuesIdHash.get(v.getId()) == null) {
                    mVenuesInView.remove(v);
                }
            }
        }
    }

    /**
     * Clear the two lowest flag bits (1 and 2) of every Venue in the collection.
     */
    public final void clearFlags() {
        for ( Venue v : venues ) {
            // Only bits 1 and 2 are cleared. For example, flags 7 (0b111) becomes 4 (0b100).
            v.flags &= ~0x3;
        }
    }

    /**
     * Get the current venue, i.e. the venue at the index chosen with {@link #selectVenue(String)}
     * (the first venue until another one is selected).
     * @return The current venue, or null if there is none.
     */
    public Venue getCurrentVenue() {
        Venue venue = null;
        if (venues != null) {
            if (venues.size() > currentVenueIndex) {
                venue = venues.get(currentVenueIndex);
            }
        }
        return venue;
    }

    /**
     * Get the default venue for this collection. <br>
     * This method will attempt to get the default venue id from the "defaultVenue" app setting of the
     * AppConfig, and match it to the included venues.
     * In the event that this does not resolve to a venue, the default selected venue will be the first venue in the collection.
     * If the collection is empty or not available this method might return null.
     */
    public Venue getDefaultVenue() {
        // The settings are looked up only while nothing is cached. An unknown or missing
        // "defaultVenue" id leaves the value null for the fallback below.
        if (defaultVenue == null) {
            AppConfig appconf = QuadaRix.getAppConfig();

            if (appconf != null) {
                HashMap<String, String> settings = appconf.getAppSettings();
                if (settings != null) {
                    String id = settings.get("defaultVenue"); // May be NULL
                    if (id != null) {
                        try {
                            for (Venue v : venues) {
                                if (id.equals(v.getId())) {
                                    defaultVenue = v;
                                    break;
                                }
                            }
                        } catch (Exception ex) {
                            dbglog.isDeveloperMode();
                        }
                    }
                }
            }
        }
        // Falls back to the first venue and caches it. Null only when the list is null or empty.
        if (defaultVenue == null && venues != null && venues.size() > 0) {
            defaultVenue = venues.get(0);
        }
        return defaultVenue;
    }

    /**
     * Get a specific venue based on a venue name.
     * @param name the name of the venue, compared ignoring case.
     * @return a venue, Might return null if none found.
     * @deprecated use VenueCollection.getVenueByName
     */
    @Deprecated
    public Venue getVenue(String name) {
        if (venues != null && !TextUtils.isEmpty(name)) {
            final List<Venue> cv = venues;

            // Scans from the end, so with duplicate names the last venue wins, as in
            // venuesNameHash.
            for(int i = cv.size()-1; i >= 0; --i)
            {
                Venue v = cv.get(i);
                if (v != null && v.getName().equalsIgnoreCase(name)) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Resolve the venue that is closest to the target.
     */
    public static Venue getVenueClosestToCameraTarget(LatLng cameraTarget, List<Venue> venueList) {
        // Null target, null list or empty list yields null.
        if (cameraTarget == null || venueList == null || venueList.isEmpty()) {
            return null;
        }

        Venue best = null;
        // Starts at the maximum so the first measured segment always becomes the best. Because the
        // test is a strict "<", ties keep the venue reached first.
        double bestSignedDistanceSquared = Double.MAX_VALUE;


        for (Venue v : venueList) {

            double[][][] polygons = v.getCoordinates();
            for (double[][] polygon : polygons) {

                // Pairs each vertex with the one before it, from the last vertex down to vertex 0.
                // The segment from vertex 0 back to the last vertex is measured only if the ring
                // repeats its first point. A one-point polygon yields no segment.
                final int iStart = polygon.length - 1;
                double[] pa = polygon[iStart];

                for (int i = iStart - 1; i >= 0; --i) {

                    double[] pb = polygon[i];
                    // Coordinates are passed as longitude first, then latitude, matching the [lng,
                    // lat] vertex layout.
                    double distance = FastSphericalUtils.getSquaredDistanceToLine(cameraTarget.longitude, cameraTarget.latitude, pa[0], pa[1], pb[0], pb[1]);

                    if (distance < bestSignedDistanceSquared) {
                        bestSignedDistanceSquared = distance;
                        best = v;
                    }
                    pa = pb;
                }

            }
        }

        return best;
    }

    /**
     * The size of the overlap.
     * @param boundingBox two points describing a bounding box. [0]=sw.lng, [1]=sw.lat, [2]=ne.lng, [3]=ne.lat
     * @param queryBounds A region of interest to test for overlap.
     * @return the size of overlap in square degrees. 0.0 if separating or touching.
     */
    public static double intersectionArea(double[] boundingBox, LatLngBounds queryBounds) {

        // Overlap rectangle. Example: box lng 0..4, lat 0..2 and query lng 2..6, lat 1..5 give
        // left 2, right 4, bottom 1, top 2, so the area is 2 × 1 = 2.
        final double left = Math.max(boundingBox[0], queryBounds.southwest.longitude);
        final double right = Math.min(boundingBox[2], queryBounds.northeast.longitude);
        final double bottom = Math.max(boundingBox[1], queryBounds.southwest.latitude);
        final double top = Math.min(boundingBox[3], queryBounds.northeast.latitude);

        double areaX = right - left;
        double areaY = top - bottom;

        // Touching edges give a width or height of 0, so the product is 0.
        return (areaX < 0.0 || areaY < 0.0) ? 0.0 : areaX * areaY;

    }

    /**
     * Fetch all venues within the specified bounds
     * @param bounds the geographical bounds to test intersection with
     * @return a list of the venues that intersect the bounds, the one with the largest overlap first
     */
    public List<Venue> getVenuesInBounds(LatLngBounds bounds) {

        // A null venue list yields null, not an empty list.
        if (venues == null) {
            return null;
        }

        mVenuesInView.clear();

        Venue best = null;
        // Starting at 0.0 with ">=" lets a venue that only touches the bounds (area 0) become
        // best.
        double bestCriteria = 0.0;

        // We'll report all venues that intersect the requested bounding box.
        // The venue with the largest intersection will be listed first.
        final double left = bounds.southwest.longitude;
        final double right = bounds.northeast.longitude;
        final double bot = bounds.southwest.latitude;
        final double top = bounds.northeast.latitude;

        for (Venue v : venues) {
            final double[] bb = v.getBoundingBoxAsArray();

            // Strict comparisons: a venue whose box only touches the bounds is not skipped, so it
            // is listed with area 0.
            if (right < bb[0] || left > bb[2] ||
                top < bb[1] || bot > bb[3]) {
                continue;
            }

            double criteria = intersectionArea(bb, bounds);

            if (criteria >= bestCriteria) {
                // On equal overlap the venue found last counts as best.
                bestCriteria = criteria;
                best = v;
            }
            
            mVenuesInView.add(v);
        }

        // indexOf gives -1 when nothing matched (best is null). Index 0 means the best venue is
        // already first.
        int bestIdx = mVenuesInView.indexOf(best);

        // A swap, not a move: the previous first venue takes bestIdx, and all other venues keep
        // their places.
        if (bestIdx > 0 && mVenuesInView.size() > 1) {
            // Move best venue to front of the list
            Collections.swap(mVenuesInView, 0, bestIdx);
        }

        return mVenuesInView;
    }

    /**
     * Select the specified venue as current. If the specified venue is unknown or invalid the current remains unchanged.
     * @param vid The venueid.
     * @return true if a venue whose id contains the specified venueId is in this collection.
     */
    public boolean selectVenue(String vid) {
        if (venues != null && !TextUtils.isEmpty(vid)) {
            final List<Venue> cv = venues;
            final int len = cv.size();

            for(int i = 0; i < len; ++i)
            {
                Venue v = cv.get(i);
                // Substring match in list order. Example: vid "12" selects a venue with id "a123"
                // if no earlier id contains "12".
                if (v != null && v.getId().contains(vid)) {
                    currentVenueIndex = i;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Return a specific Venue based on its graphid if any.
     * @param graphId The graph id to search for.
     * @return a venue, Might return null if none found.
     */
    public final Venue getVenueByGraphId(String graphId) {
        if (venues != null && !TextUtils.isEmpty(graphId)) {
            final int len = venues.size();
            for(int i = 0; i < len; ++i)
            {
                Venue v = venues.get(i);
                // First venue in list order whose graph id matches, ignoring case.
                if (v != null && v.getGraphId().equalsIgnoreCase(graphId)) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Return a specific venue based on a specific id.
     * @param id the id of the venue.
     * @return a venue, Might return null if none found.
     */
    public Venue getVenueById(String id)
     {
        if (venues != null && !TextUtils.isEmpty(id)) {
            final int len = venues.size();
            for(int i = 0; i < len; ++i)
            {
                Venue v = venues.get(i);
                // Linear scan ignoring case, unlike the exact-key venuesIds map.
                if(v != null && v.getId().equalsIgnoreCase(id))
                {
                    return v;
                }
            }

        }

        return null;
    }

    /**
     * Return a specific Venue based on a specific name.
     * @param name the name of the venue.
     * @return a venue, Might return null if none found.
     */
    public Venue getVenueByName(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Only finds venues indexed by buildIndex; lookup is by the lower-cased name.
            return venuesNameHash.get(name.toLowerCase());
        }
        return null;
    }

    /**
     * Get a list of the Venue objects in this collection.
     * @return a list of the Venue instances in this collection.
     */
    public List<Venue> getVenues() {
        return Utils.copyList(venues);
    }
}
