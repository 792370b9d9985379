/*
 * Groups map locations into cluster markers with the native micommon clustering engine.
 * computeClusters turns each usable location into display metadata keyed by its position in the
 * input list. It hands that metadata to the engine together with a delegate that reports
 * cancellation and supplies icon sizes from the current image adapter. toLocationCluster then
 * turns each returned cluster into an MPLocationCluster with its own icon display rule and view.
 * The input list is kept in a field between these steps because the engine returns cluster members
 * as indices into it.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MILocationCluster;
import com.mapspeople.micommon.MILocationClusteringEngine;
import com.mapspeople.micommon.MILocationClusteringEngineDelegate;
import com.mapspeople.micommon.MILocationDisplayMetadata;
import com.mapspeople.micommon.MIPoint;
import com.mapspeople.micommon.MIRect;
import com.mapspeople.micommon.MISize;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class LocationClusterer implements MPLocationClusteringEngine {

    static final String TAG = "bz";

    static {
        // Loads the native library when the class initializes, before the constructor creates any
        // engine.
        NativeLibraryLoader.loadLibrary("micommon");
    }

    /**
     * Target size of the marker icon inside a default cluster image: 32 density-independent units
     * per side, converted to pixels.
     */
    static ImageSize defaultImageSize = new ImageSize(DensityHelper.toPixels(32), DensityHelper.toPixels(32));

    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0,
            ThreadUtils.getMaxThreads(),
            10L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>()
        );

    /**
     * Set by computeClusters and read by toLocationCluster; the engine's member indices refer to
     * positions in this list.
     */
    private List<MPLocation> locations;
    private MILocationClusteringEngine clusteringEngine;

    MPLocationClusterImageAdapter imageAdapter;
    MPLocationClusterImageAdapter defaultImageAdapter;
    MILocationClusteringEngineDelegate clusteringDelegate;
    /**
     * The engine polls this through the delegate; it stays true until setCancelClustering(false)
     * is called.
     */
    boolean cancelled = false;
    boolean busy;

    DisplayRuleManager2 ruleStore;

    public LocationClusterer(DisplayRuleManager2 ruleStore) {
        if (defaultImageAdapter == null) {
            // The default cluster image looks up a display rule by the first location's type,
            // scales that rule's marker bitmap to defaultImageSize and passes it to
            // drawClusterIcon with the member count. It returns null, which drops the cluster,
            // when the type has no rule or no bitmap can be made.
            defaultImageAdapter = new MPLocationClusterImageAdapter() {
                @Override
                public final Bitmap getImage(String clusterId, List<MPLocation> list, ImageSize imageSize) {
                    MPLocation loc = list.get(0);
                    if (loc == null) {
                        return null;
                    }
                    String locationCategoryKey = loc.getType();
                    LocationDisplayRule lcRule = LocationClusterer.this.ruleStore.getRuleByName(locationCategoryKey);
                    if (lcRule == null) {
                        return null;
                    }
                    Bitmap markerIcon = MarkerIconFactory.createMarkerBitmap(lcRule, null, false);
                    if (markerIcon == null) {
                        return null;
                    }
                    markerIcon = MarkerIconFactory.scaleBitmap(markerIcon, markerIcon.getWidth(), markerIcon.getHeight(), defaultImageSize.width, defaultImageSize.height, false);
                    return ClusterIconRenderer.drawClusterIcon(markerIcon, list.size());
                }

                @Override
                public final ImageSize getImageSize(String clusterId, int locationCount) {
                    // Reports the icon bounds around a 20-unit pin scaled by screen density, the
                    // same size for every cluster id and count.
                    int minimalPinSize = (int)(20 * DensityHelper.getDensity());
                    return ClusterIconRenderer.computeIconBounds(minimalPinSize, minimalPinSize);
                }
            };
        }
        imageAdapter = defaultImageAdapter;

        this.ruleStore = ruleStore;

        clusteringDelegate = new MILocationClusteringEngineDelegate() {
            @Override
            public final boolean clusteringIsCancelled() {
                return cancelled;
            }

            @Override
            public final MISize sizeForClusterCount(int count, String key) {
                ImageSize imgSize = imageAdapter.getImageSize(key, count);

                // The size is replaced by zero only when both dimensions are negative; a size such
                // as -1 by 10 passes through unchanged.
                if (imgSize.width < 0 && imgSize.height < 0) {
                    imgSize = new ImageSize(0, 0);
                }

                return new MISize(imgSize.width, imgSize.height);
            }
        };

        clusteringEngine = MILocationClusteringEngine.create();
    }

    /**
     * Returns null, so computeClusters skips the cluster, when the cluster has no members, when
     * its first member has no view or no active rule, or when the adapter returns no bitmap.
     */
    private MPLocationCluster toLocationCluster(MILocationCluster miLocationCluster) {
        if (miLocationCluster == null) {
            return null;
        }

        ArrayList<MPLocation> clusteredLocations = new ArrayList<>();
        for (int locIndex : miLocationCluster.getClusteredObjects()) {
            // The engine's clustered objects are indices into the list given to computeClusters,
            // so this.locations must still hold that list at this point.
            clusteredLocations.add(this.locations.get(locIndex));
        }

        if (clusteredLocations.size() == 0) {
            return null;
        }

        MPLocation loc = clusteredLocations.get(0);

        LocationView locView = loc.locationView;
        if (locView == null) {
            return null;
        }

        LocationDisplayRule rule = locView.getActiveRule();
        if (rule == null) {
            return null;
        }

        // A fresh UUID is created on each call, so a cluster gets a new string id, and a numeric
        // id from its hash, every time clusters are computed.
        String clusterUUID = UUID.randomUUID().toString();
        int clusterId = clusterUUID.hashCode();
        MPLocation.Builder builder = new MPLocation.Builder(clusterUUID);

        // The cluster is placed at the engine's cluster coordinate but takes its type, floor,
        // venue and building from its first member.
        builder.setPosition(new LatLng(miLocationCluster.getCoordinate().getLat(), miLocationCluster.getCoordinate().getLng()))
                .setType(loc.getType())
                .setFloor(loc.getFloor())
                .setFloorName(loc.getFloorName())
                .setVenue(loc.getVenue())
                .setBuilding(loc.getBuilding());

        int clusterIconLocCatId = rule.locationClusterId;
        MPLocationCluster locationCluster = new MPLocationCluster(builder, clusterId, miLocationCluster, clusteredLocations);

        ImageSize imageSize = new ImageSize(
            (int)miLocationCluster.getClusterRect().getWidth(),
            (int)miLocationCluster.getClusterRect().getHeight()
        );

        // The adapter receives the first member's locationClusterId, as text, as its clusterId.
        Bitmap clusterBitmap = this.imageAdapter.getImage(String.valueOf(clusterIconLocCatId), clusteredLocations, imageSize);
        if (clusterBitmap == null) {
            return null;
        }

        // Copies the member rule's rank and zoom ranges so the cluster appears at the same zooms,
        // but it shows only the generated icon and no label.
        LocationDisplayRule clusterRule = new LocationDisplayRule.Builder("clusterDR")
                .setLocationClusterId(rule.locationClusterId)
                .setDisplayRank(rule.displayRank)
                .setZoomLevelOn(rule.getZoomLevelOn())
                .setZoomLevelOff(rule.getZoomLevelOff())
                .setLabelZoomLevelOn(rule.getLabelZoomLevelOn())
                .setLabelZoomLevelOff(rule.getLabelZoomLevelOff())
                .setBitmapIcon(clusterBitmap, clusterBitmap.getWidth(), clusterBitmap.getHeight())
                .setShowLabel(false)
                .setShowIcon(true)
                .build();

        clusterRule.clusterId = DisplayRuleMap.nextId();

        this.busy = false;

        LocationView clusterLocView = new LocationView(locationCluster);
        clusterLocView.setRule(clusterRule, clusterUUID);
        locationCluster.setLocationView(clusterLocView);
        clusterLocView.setPendingOpacity((byte)100);
        clusterLocView.setEnabled(true);

        MarkerBitmapInfo markerInfo = clusterLocView.bitmapInfo;
        // Marker options are built from the view's bitmap info, and the cluster bitmap is then
        // stored in slot 0 of that info.
        markerInfo.markerOptions = MarkerIconFactory.createMarkerOptions(markerInfo, locationCluster);
        clusterLocView.bitmapInfo.setBitmap(0, clusterBitmap);

        clusterLocView.addRuntimeStatus(16);

        return locationCluster;
    }

    @Override
    public List<MPLocationCluster> computeClusters(List<MPLocation> locations, MPLocation activeLocation, MPLocationClusterImageAdapter imageAdapter) {

        // Returns null rather than an empty list when there is no input, so callers must check for
        // null.
        if (locations == null || locations.isEmpty()) {
            return null;
        }

        this.locations = locations;

        // Fall back to the default adapter when none is given
        if (imageAdapter == null) {
            // A null adapter means the default one; the chosen adapter is stored because the
            // delegate and toLocationCluster read this.imageAdapter.
            imageAdapter = this.defaultImageAdapter;
        }

        if (this.imageAdapter != imageAdapter) {
            this.imageAdapter = imageAdapter;
        }

        ArrayList<MILocationDisplayMetadata> locDisplayMetadata = new ArrayList<>();
        {
            int milocationIndex = 0;
            for (MPLocation loc : this.locations) {
                // True unless an active location is given and this location's numericId matches
                // it.
                boolean forceMultiClustering = activeLocation != null && loc.numericId == activeLocation.numericId ? false : true;

                MILocationDisplayMetadata metaData = null;
                {
                    LocationView locLocView;
                    MarkerBitmapInfo locMarkerInfo;
                    LocationDisplayRule locActiveRule;

                    // Locations missing a view, bitmap info or active rule get no metadata, but
                    // they still use up an index so that indices stay aligned with this.locations.
                    if (loc != null
                            && (locLocView = loc.locationView) != null
                            && (locMarkerInfo = locLocView.bitmapInfo) != null
                            && (locActiveRule = locLocView.getActiveRule()) != null) {

                        android.graphics.Point lvAP = locLocView.anchorPoint;
                        MIPoint anchorPoint = new MIPoint(lvAP.x, lvAP.y);
                        float width = locMarkerInfo.defaultWidth;
                        float height = locMarkerInfo.defaultHeight;
                        LatLng lPt = loc.getPoint().getLatLng();
                        String ruleRef;
                        int displayRank;

                        // All other locations are keyed by their rule's locationClusterId as text
                        // and keep that rule's display rank.
                        if (forceMultiClustering) {
                            ruleRef = String.valueOf(locActiveRule.locationClusterId);
                            displayRank = locActiveRule.displayRank;
                        } else {
                            // The active location gets a unique key so it is never clustered with others
                            ruleRef = UUID.randomUUID().toString();
                            displayRank = Integer.MAX_VALUE;
                        }

                        // Opacity is scaled by 0.01, so a view opacity of 100 gives 1.0; the
                        // rectangle starts at the anchor point and uses the marker's default size.
                        metaData = new MILocationDisplayMetadata(
                            milocationIndex,
                            anchorPoint,
                            ruleRef,
                            displayRank,
                            new MIRect(anchorPoint.getX(), anchorPoint.getY(), width, height),
                            locLocView.opacity * 0.01F,
                            new MICoordinate(lPt.latitude, lPt.longitude));
                    }
                }

                if (metaData != null) {
                    locDisplayMetadata.add(metaData);
                }

                milocationIndex++;
            }
        }

        // Stays null when the engine returns nothing or no cluster can be converted, so an empty
        // result is reported as null.
        List<MPLocationCluster> result = null;
        for (MILocationCluster miLocationCluster : this.clusteringEngine.computeClusters(locDisplayMetadata, this.clusteringDelegate)) {
            MPLocationCluster locCluster = toLocationCluster(miLocationCluster);
            if (locCluster != null) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(locCluster);
            }
        }

        return result;
    }

    @Override
    public void setCancelClustering(boolean cancel) {
        this.cancelled = cancel;
    }

}
