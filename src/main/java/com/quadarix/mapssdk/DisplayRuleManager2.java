/*
 * Keeps location display rules in step with the loaded solution's POI types and works out which
 * rule applies to a location. applyDisplayRules creates or updates one rule per type and queues an
 * IconRequest under each icon URL. loadDisplayRuleIcons then sends those URLs to MPImageProvider
 * as one asynchronous batch. onIconsLoaded copies the returned bitmaps into the rules and reports
 * to the caller's listener, so applyDisplayRules has to run first or there is nothing to load.
 * Per-location overrides set by assignRuleToLocation take precedence over type rules, and the
 * shared store, request map and override map are guarded by a read/write lock.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

final class DisplayRuleManager2 {

    final static String TAG = "s";

    /**
     * Checked by loadDisplayRuleIcons and onIconsLoaded; once true they return without calling the
     * listener.
     */
    final AtomicBoolean cancelled;
    /**
     * getDefaultRule takes the write lock, not the read lock, because it may create and store a
     * rule.
     */
    final ReadWriteLock lock;
    DisplayRuleManager store;
    /**
     * Keyed by icon URL; each list holds every rule waiting on that image. Entries are only ever
     * added, by applyDisplayRules.
     */
    HashMap<String, List<IconRequest>> iconRequests;
    /**
     * Maps a location's numericId to the name of the rule assigned to it; resolveRule consults
     * this before the location's type.
     */
    HashMap<Integer, String> locationRules;
    /**
     * Captured once at construction, so a later DensityHelper.refreshDensity does not change the
     * icon sizes computed here.
     */
    private float scale;

    public DisplayRuleManager2() {
        cancelled = new AtomicBoolean();
        lock = new ReentrantReadWriteLock();
        store = new DisplayRuleManager();
        iconRequests = new HashMap<>();
        locationRules = new HashMap<>();
        scale = DensityHelper.getDensity();
    }

    /**
     * Builds a rule for each POI type that has none yet and updates the existing rule otherwise,
     * all under the write lock. The listener is called after the lock is released, with null on
     * success or error 20 when there is no solution or no type list.
     */
    public final void applyDisplayRules(final OnResultReadyListener onResultReadyListener) {
        Solution solution = QuadaRix.getInstance().getLoadedSolution();
        List<POIType> poiTypes = null;
        if (solution != null) {
            poiTypes = solution.getTypes();
        }
        if (poiTypes != null) {
            lock.writeLock().lock();
            try {
                DisplayRuleManager manager = store;
                ArrayList locationDisplayRules = new ArrayList(poiTypes.size());
                Iterator iterator = poiTypes.iterator();
                // 1-based position of the type in the list, used as the fallback cluster id.
                int i = 0;
                while (iterator.hasNext()) {
                    i++;
                    POIType locationType = (POIType) iterator.next();
                    String name = locationType.getName();
                    DisplayRule poiTypeDisplayRule = locationType.getDisplayRule();
                    // Rules are matched to types by name; a match is updated in place rather than
                    // rebuilt.
                    LocationDisplayRule existingRule = manager.getDisplayRule(name);
                    if (existingRule == null) {
                        String poiTypeDisplayRuleLabel = poiTypeDisplayRule.label;
                        LocationDisplayRule.Builder builder = (new LocationDisplayRule.Builder(name))
                                .setZoomLevelOn(poiTypeDisplayRule.getZoomFrom())
                                .setZoomLevelOff(poiTypeDisplayRule.getZoomTo())
                                .setLabelZoomLevelOn(poiTypeDisplayRule.getLabelZoomFrom())
                                .setLabelZoomLevelOff(poiTypeDisplayRule.getLabelZoomTo())
                                .setLabel(poiTypeDisplayRuleLabel)
                                .setVisible(poiTypeDisplayRule.isVisible())
                                .setDisplayRank(poiTypeDisplayRule.displayRank);

                        int clusteringId = poiTypeDisplayRule.clusteringId;
                        // -10000 marks an unset cluster id and is replaced by the type's position,
                        // so the third type gets cluster 3.
                        if (clusteringId == -10000) {
                            clusteringId = i;
                        }
                        LocationDisplayRule.Builder clusteredBuilder = builder.setLocationClusterId(clusteringId);
                        Boolean iconVisible = poiTypeDisplayRule.iconVisible;
                        // Only explicit values reach the builder; null leaves its icon and label
                        // visibility untouched.
                        if (iconVisible != null) {
                            clusteredBuilder.setShowIcon(iconVisible);
                        }

                        Boolean labelVisible = poiTypeDisplayRule.labelVisible;
                        if (labelVisible != null) {
                            clusteredBuilder.setShowLabel(labelVisible);
                        }

                        String rn = locationType.getName();
                        DisplayRule rule = locationType.getDisplayRule();
                        IconRequest ireq = new IconRequest(rn);
                        boolean dpiImage = false;
                        ImageSize imageSize = rule.imageSize;
                        // The dp size is scaled to pixels and rounded: 24x24 at scale 2.625 gives
                        // 63x63.
                        if (imageSize != null) {
                            ireq.width = Math.round(imageSize.width * this.scale);
                            ireq.height = Math.round(imageSize.height * this.scale);
                            ireq.hasSize = true;
                            dpiImage = true;
                        }

                        String url = rule.icon;
                        if (url != null) {
                            // Only a rule's own icon URL is rewritten to request the scaled size.
                            // The type's icon keeps its URL, but a computed size still applies
                            // when the bitmap is set in onIconsLoaded.
                            if (dpiImage) {
                                url = Utils.getResizedImageUrl(url, ireq.height, ireq.width, Utils.ImageSizeMode.FIXED);
                            }
                        } else {
                            url = locationType.getIcon();
                        }

                        // Rules that share a URL are grouped so the image loads once and is
                        // applied to every waiting rule. A null URL has nothing to load and is not
                        // queued.
                        List<IconRequest> requests;
                        if ((requests = this.iconRequests.get(url)) == null) {
                            requests = new ArrayList<>();
                        }

                        requests.add(ireq);
                        if (url != null) {
                            this.iconRequests.put(url, requests);
                            Preconditions.checkArgument(!url.isEmpty(), "Expected a valid String");
                            // The builder records the URL, drops any earlier icon info, clears
                            // flag 4096 and sets flag 2. onIconsLoaded sets 4096 once a bitmap is
                            // applied.
                            clusteredBuilder.iconUrl = url;
                            clusteredBuilder.iconInfo = null;
                            clusteredBuilder.clearFlags(4096);
                            clusteredBuilder.markFlagSet(2);
                        }

                        clusteredBuilder.setPolygonDisplayRule(poiTypeDisplayRule.polygonDisplayRule);
                        locationDisplayRules.add(clusteredBuilder.build());
                    } else {
                        // The update path rewrites zoom range, label, polygon rule, label width,
                        // cluster id and rank from the type, then recomputes flags 8, 2 and 4.
                        int clusteringId = poiTypeDisplayRule.clusteringId;
                        if (clusteringId == -10000) {
                            clusteringId = i;
                        }

                        if (dbglog.isDeveloperMode()) {
                            if (!existingRule.name.equals(locationType.getName())) {
                                dbglog.Assert(false, "Edited name not the same");
                            }
                        }

                        DisplayRule pdcgr = locationType.getDisplayRule();
                        // Here a null iconVisible counts as hidden and clears flag 8, unlike the
                        // create path, where null leaves the builder alone.
                        if (pdcgr.getIconVisible() != null && pdcgr.getIconVisible()) {
                            existingRule.addFlags(8);
                        } else {
                            existingRule.removeFlags(8);
                        }

                        if (pdcgr.isVisible()) {
                            existingRule.addFlags(2);
                        } else {
                            existingRule.removeFlags(2);
                        }

                        existingRule.zoomLevelOn = pdcgr.getZoomFrom();
                        existingRule.zoomLevelOff = pdcgr.getZoomTo();
                        // An empty label is stored as null so that flag 4 stays off below.
                        existingRule.poiTypeDisplayRuleLabel = !TextUtils.isEmpty(pdcgr.label) ? pdcgr.label : null;
                        existingRule.polygonDisplayRule = pdcgr.getPolygonDisplayRule();
                        existingRule.labelMaxWidth = pdcgr.getLabelMaxWidth();
                        existingRule.locationClusterId = clusteringId;
                        existingRule.displayRank = pdcgr.displayRank;
                        // Flag 4 is recomputed from scratch: it is set when there is a label and
                        // labelVisible is null or true.
                        existingRule.removeFlags(4);
                        if (existingRule.poiTypeDisplayRuleLabel != null && (pdcgr.labelVisible == null || pdcgr.labelVisible)) {
                            existingRule.addFlags(4);
                        }

                        // When flags 8 and 4 are both clear (mask 12 = 8|4), flag 2 is cleared as
                        // well, overriding the visibility set above.
                        if ((existingRule.flags & 12) == 0) {
                            existingRule.removeFlags(2);
                        }
                    }
                }

                // Only rules created in this pass are added here; updated rules are already in the
                // store.
                if (!locationDisplayRules.isEmpty()) {
                    manager.addRules(locationDisplayRules, false);
                }
            } finally {
                lock.writeLock().unlock();
            }

            if (onResultReadyListener != null) {
                onResultReadyListener.onResultReady(null);
            }
        } else if (onResultReadyListener != null) {
            onResultReadyListener.onResultReady(new MIError(20, "Unknown internal error while reading solution data"));
        }
    }

    /**
     * Collects the non-empty URL keys under the read lock and then starts one image load outside
     * it, whose callback is onIconsLoaded. The listener is called at once only when there is
     * nothing to load.
     */
    public final void loadDisplayRuleIcons(final OnResultReadyListener onResultReadyListener) {
        List listOfURLs;
        lock.readLock().lock();

        try {
            if (iconRequests == null) {
                if (onResultReadyListener != null) {
                    MIError err = new MIError(20, "MapControl.addDisplayRules() displayRules is null");
                    onResultReadyListener.onResultReady(err);
                }
                return;
            }

            listOfURLs = null;
            // An empty map leaves listOfURLs null and reports success at once. Keys that are all
            // empty still produce an empty list that is handed to the loader.
            if (!iconRequests.isEmpty()) {
                listOfURLs = new ArrayList(iconRequests.size());
                Iterator keys = iconRequests.keySet().iterator();

                while (keys.hasNext()) {
                    String url = (String) keys.next();
                    if (url != null && !url.isEmpty()) {
                        listOfURLs.add(url);
                    }
                }
            }

            // A cancellation seen here ends the call without any listener callback.
            if (cancelled.get()) {
                return;
            }
        } finally {
            lock.readLock().unlock();
        }

        // The rule map is captured now, not when the images have loaded
        final DisplayRuleMap ruleMap = store.defaultRuleMap;
        OnMultipleImagesLoadedListener onMultipleImagesLoadedListener = (hm, err) -> {
            onIconsLoaded(ruleMap, onResultReadyListener, hm, err);
        };

        if (listOfURLs != null) {
            // The load completes asynchronously, so the listener is called later from
            // onIconsLoaded and not from this method.
            MPImageProvider.get().loadImagesAsync(listOfURLs, onMultipleImagesLoadedListener);
        } else if (onResultReadyListener != null) {
            onResultReadyListener.onResultReady(null);
        }

    }

    /**
     * Returns true only when assignRuleToLocation has mapped this numeric id. The named rule
     * itself need not be found by resolveRule.
     */
    public final boolean hasLocationOverride(int locationId) {
        lock.readLock().lock();

        boolean hasOverride;
        try {
            hasOverride = locationRules.get(locationId) != null;
        } finally {
            lock.readLock().unlock();
        }

        return hasOverride;
    }

    /**
     * On the first call, creates store.unusedRule as a copy of a copy of store.defaultRule named
     * sdk_default_displayrule and caches it. Later calls return that same instance, so changes
     * made to it persist. The write lock keeps two callers from each creating one.
     */
    public final LocationDisplayRule getDefaultRule() {
        lock.writeLock().lock();

        LocationDisplayRule defaultRule;
        try {
            defaultRule = store.unusedRule;
            if (defaultRule == null) {
                LocationDisplayRule rule = new LocationDisplayRule("sdk_default_displayrule", store.defaultRule);
                LocationDisplayRule copy = new LocationDisplayRule("sdk_default_displayrule", rule);
                store.unusedRule = copy;
                defaultRule = copy;
            }
        } finally {
            lock.writeLock().unlock();
        }

        return defaultRule;
    }

    public static boolean setIconUniformSizeInDp(int iconSizeInDp) {
        return LocationDisplayRule.setIconUniformSizeInDp(iconSizeInDp);
    }

    /**
     * The caller must hold the lock. An assigned rule name is looked up in the store, then the
     * custom rule map, then the default rule map. Without an assignment, a location that skips
     * type rules gets null, and any other gets the rule for its type name.
     */
    private LocationDisplayRule resolveRule(MPLocation loc) {
        LocationDisplayRule rule;
        String ruleName = locationRules.get(loc.numericId);
        if (ruleName != null) {
            rule = store.findRule(ruleName);
            if (rule == null) {
                rule = store.getCustomRuleMap().getRule(ruleName);
            }

            if (rule == null) {
                rule = store.defaultRuleMap.getRule(ruleName);
            }
        } else if (loc.skipsTypeDisplayRule()) {
            rule = null;
        } else {
            String locTypeName = loc.getType();
            rule = store.getDisplayRule(locTypeName);
        }

        return rule;
    }

    /**
     * Keys the result by loc.id, not numericId. Locations with no resolved rule are left out, so
     * an empty input gives an empty map.
     */
    public final HashMap<String, LocationDisplayRule> getRulesForLocations(List<MPLocation> locations) {
        lock.readLock().lock();

        HashMap map;
        try {
            map = new HashMap();
            Iterator iterator = locations.iterator();

            while (iterator.hasNext()) {
                MPLocation loc = (MPLocation) iterator.next();
                LocationDisplayRule rule = this.resolveRule(loc);
                if (rule != null) {
                    map.put(loc.id, rule);
                }
            }
        } finally {
            lock.readLock().unlock();
        }

        return map;
    }

    public final List<LocationDisplayRule> getAllDisplayRules() {
        lock.readLock().lock();

        List rules;
        try {
            rules = Utils.toList(store.getDisplayRules());
        } finally {
            lock.readLock().unlock();
        }

        return rules;
    }

    public final LocationDisplayRule getRuleByName(String name) {
        lock.readLock().lock();

        LocationDisplayRule rule;
        try {
            rule = store.getDisplayRule(name);
        } finally {
            lock.readLock().unlock();
        }

        return rule;
    }

    /**
     * A null rule returns false without touching the store. A rule that the custom map accepts
     * triggers store.refresh(true) while the write lock is still held.
     */
    public final boolean addRule(LocationDisplayRule rule) {
        lock.writeLock().lock();

        boolean added;
        try {
            DisplayRuleManager manager = store;
            if (rule == null) {
                added = false;
            } else {
                added = manager.getCustomRuleMap().putRule(rule);
                if (added) {
                    manager.refresh(true);
                }
            }
        } finally {
            lock.writeLock().unlock();
        }

        return added;
    }

    public final boolean addRules(List<LocationDisplayRule> rules) {
        lock.writeLock().lock();

        boolean added;
        try {
            added = store.addRules(rules, true);
        } finally {
            lock.writeLock().unlock();
        }

        return added;
    }

    public static boolean setGlobalDisplayRank(int displayRank) {
        return LocationDisplayRule.setGlobalDisplayRank(displayRank);
    }

    /**
     * A later assignment for the same numericId replaces the earlier rule name, and the rule
     * itself is added to the store.
     */
    public final void assignRuleToLocation(LocationDisplayRule rule, MPLocation loc) {
        lock.writeLock().lock();

        try {
            String ruleName = rule.getName();
            int locId = loc.numericId;
            locationRules.put(locId, ruleName);
            store.addRule(rule);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final LocationDisplayRule getRuleForLocation(MPLocation loc) {
        lock.readLock().lock();

        LocationDisplayRule rule;
        try {
            rule = this.resolveRule(loc);
        } finally {
            lock.readLock().unlock();
        }

        return rule;
    }

    /**
     * Under the write lock, applies each loaded bitmap to every rule queued under its URL in the
     * given map. It then reports to the listener: the loader's error if there is one, else 4002
     * when some URL had no result, else null.
     */
    void onIconsLoaded(DisplayRuleMap dm, OnResultReadyListener onResultReadyListener, HashMap<String, MPImageBatchItem> imageMap, MIError err) {
        if (cancelled.get()) {
            return;
        }

        StringBuilder missingIconsLog = null;
        boolean hasMissingIcons = false;
        if (imageMap != null) {
            if (cancelled.get()) {
                return;
            }

            // The placeholder is built at most once per call, from the default marker icon at the
            // uniform size, and only when some entry has a null bitmap.
            int sz = LocationDisplayRule.getIconUniformSizeInDp();
            Bitmap od = null;
            lock.writeLock().lock();
            try {
            Iterator entryIterator = this.iconRequests.entrySet().iterator();

            entries:
            while (true) {
                // The labelled outer loop exists only so that the end-of-entries cancel check can
                // break out; the inner loop walks every URL entry.
                while (true) {
                    if (!entryIterator.hasNext()) {
                        // Returning here still releases the lock through finally, but the listener
                        // is never called.
                        if (cancelled.get()) {
                            return;
                        }
                        break entries;
                    }

                    Map.Entry me = (Map.Entry) entryIterator.next();
                    String url = (String) me.getKey();
                    List requests = (List) me.getValue();
                    // A URL missing from imageMap counts as a missing icon; a present entry with a
                    // null bitmap gets the placeholder instead.
                    MPImageBatchItem iu = (MPImageBatchItem) imageMap.get(url);
                    if (iu != null) {
                        Bitmap bm = iu.getBitmap();
                        if (bm == null) {
                            if (od == null) {
                                od = MarkerIconFactory.createIconBitmap(DisplayRuleManager.defaultMarkerIcon, 0, sz, sz, true);
                            }

                            bm = od;
                        } else {
                            bm = iu.getBitmap();
                        }

                        int i = requests.size();

                        while (true) {
                            --i;
                            if (i < 0) {
                                break;
                            }

                            IconRequest ireq = (IconRequest) requests.get(i);
                            // Rules are looked up in the map captured when loading began; a
                            // request whose rule is no longer in it is skipped.
                            LocationDisplayRule rule = dm.getRule(ireq.name);
                            if (rule != null) {
                                int width = ireq.width;
                                int height = ireq.height;
                                // bm can only be null here if the placeholder could not be made;
                                // the rule then gets flag 2048 instead of 4096.
                                if (bm == null) {
                                    if (dbglog.isDeveloperMode()) {
                                        dbglog.LogW(LocationDisplayRule.TAG, "setDeferredIcon: bitmap is NULL");
                                    }

                                    rule.removeFlags(4096 | 2048);
                                    rule.addFlags(2048);
                                } else {
                                    // A request with a size gets the bitmap scaled to it; a zero
                                    // width or height keeps the bitmap as loaded.
                                    if (width != 0 && height != 0) {
                                        rule.getOrCreateIconInfo().setScaledBitmap(bm, width, height);
                                    } else {
                                        rule.getOrCreateIconInfo().setBitmap(bm);
                                    }

                                    rule.addFlags(4096);
                                    rule.removeFlags(2048);
                                }
                            }
                        }
                    } else {
                        // In developer mode, each rule waiting on the missing URL is added to the
                        // error text.
                        if (dbglog.isDeveloperMode()) {
                            if (missingIconsLog == null) {
                                missingIconsLog = new StringBuilder();
                            }

                            int requestCount = requests.size();

                            for (int i = 0; i < requestCount; ++i) {
                                IconRequest ir = (IconRequest) requests.get(i);
                                missingIconsLog.append("\nDisplayRule Name: ")
                                        .append(ir.name)
                                        .append(", URL: ")
                                        .append(url);
                            }
                        }

                        hasMissingIcons = true;
                    }
                }
            }
            } finally {
                lock.writeLock().unlock();
            }
        }

        if (onResultReadyListener != null) {
            MIError error;
            // A loader error takes precedence over missing icons, and the list of missing icons
            // appears in the message only in developer mode.
            if (err == null) {
                String message;
                if (dbglog.isDeveloperMode() && hasMissingIcons && missingIconsLog != null) {
                    message = "MapControl: Error loading display rule icons" + missingIconsLog;
                } else {
                    message = "MapControl: Error loading display rule icons";
                }
                error = hasMissingIcons ? new MIError(4002, message) : null;
            } else {
                error = err;
            }

            onResultReadyListener.onResultReady(error);
        }

    }
}
