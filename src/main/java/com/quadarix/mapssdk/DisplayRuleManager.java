/*
 * Merges default and custom display rules into one name-keyed map and list, and tracks the lowest
 * positive zoom at which any rule turns on. Rules are stored in one of two DisplayRuleMap
 * instances, which mark themselves dirty. refresh rebuilds the merged map and list and recomputes
 * zoomLevel only when a map is dirty, under a write lock that every instance shares.
 * getDisplayRules refreshes before copying the list under the read lock.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * For internal use only.
 */
final class DisplayRuleManager
{
    final static String TAG = "aj";

    private final static ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    DisplayRuleMap defaultRuleMap = new DisplayRuleMap();
    DisplayRuleMap customRuleMap = null;
    DisplayRuleMap tempRuleMap = null;
    List<LocationDisplayRule> displayRules = new ArrayList<>();
    HashMap<String, LocationDisplayRule> displayRulesByName = new HashMap<>();
    float zoomLevel = 13.0f; // Lowest positive zoomLevelOn among the display rules
    // Bitmaps made for the rules' icons, labels and markers; the label and marker caches exist
    // only once used.
    final HashMap<String, Bitmap> iconCache = new HashMap<>();
    HashMap<String, Bitmap> labelCache;
    HashMap<String, Bitmap> markerCache;

    static final int defaultMarkerIcon = R.drawable.misdk_default_marker;
    LocationDisplayRule defaultRule = new LocationDisplayRule.Builder("sdk_default_displayrule")
            .setVectorDrawableIcon(defaultMarkerIcon, 20, 20)
            .setVisible(true)
            .setZoomLevelOn(18.0f)
            .setLabelZoomLevelOn(18.0f)
            .build();
    LocationDisplayRule unusedRule = null;


    public DisplayRuleManager() { }

    private DisplayRuleMap getTempRuleMap()
    {
        if(tempRuleMap == null)
        {
            tempRuleMap = new DisplayRuleMap();
        }
        return tempRuleMap;
    }

    /**
     * Also creates customRuleMap on first use, which rebuildRules relies on because it reads
     * customRuleMap.rulesByName; refresh always calls this before any rebuild.
     */
    private boolean hasPendingChanges()
    {
        // Lazy init of customRuleMap
        if(customRuleMap == null)
        {
            customRuleMap = new DisplayRuleMap();
        }
        return (defaultRuleMap.dirty || customRuleMap.dirty);
    }

    private void rebuildRules()
    {
        displayRules.clear();
        displayRulesByName.clear();
        displayRulesByName.putAll( defaultRuleMap.rulesByName );
        // Custom rules go in second, so they replace a default rule with the same lowercased name:
        // a default and a custom "office" leave only the custom one.
        displayRulesByName.putAll( customRuleMap.rulesByName );
        displayRules.addAll( displayRulesByName.values() );

        defaultRuleMap.dirty = false;
        customRuleMap.dirty = false;
    }

    private void updateZoomLevel()
    {
        // 22 is the starting ceiling. With rules at 18, 16 and 0 the result is 16, since zero and
        // negative values are skipped; if no rule lies between 0 and 22, zoomLevel keeps its
        // previous value.
        float tmp = 22.0f;
        boolean found = false;
        for( LocationDisplayRule rule : displayRules )
        {
            final float zoom = rule.getZoomLevelOn();
            if( zoom < tmp && zoom > 0 )
            {
                tmp = zoom;
                found = true;
            }
        }
        if( found )
        {
            zoomLevel = tmp;
        }
    }

    public final DisplayRuleMap getCustomRuleMap()
    {
        if(customRuleMap == null)
            customRuleMap = new DisplayRuleMap();
        return customRuleMap;
    }

    /**
     * Rebuilds under the write lock, then returns a copy of the shared list.
     */
    public final List<LocationDisplayRule> getDisplayRules()
    {
        // Ensure maps reflect content.
        refresh(true);

        // The copy lets callers iterate while a later rebuild clears and refills displayRules.
        try
        {
            lock.readLock().lock();
            return new ArrayList<>(displayRules);
        }
        finally
        {
            lock.readLock().unlock();
        }
    }

    /**
     * Lowercases with Locale.ROOT to match the keys DisplayRuleMap.putRule stores, and reads the
     * merged map as of the last refresh.
     */
    public final LocationDisplayRule getDisplayRule( String ruleName )
    {
        if( ruleName != null )
            return displayRulesByName.get(ruleName.toLowerCase(Locale.ROOT));
        return null;
    }

    /**
     * Returns false for a null or empty list, or when no rule had a name; refresh runs only after
     * at least one rule was stored.
     */
    public final boolean addRules( List<LocationDisplayRule> rules, boolean isCustomRule )
    {
        if( rules == null || rules.isEmpty() )
            return false;

        boolean isOk;
        if( isCustomRule )
            isOk = getCustomRuleMap().putRules( rules );
        else isOk = defaultRuleMap.putRules(rules);
        if( isOk )
        {
            refresh(true);
        }
        return isOk;
    }

    @SuppressWarnings("unused")
    public final LocationDisplayRule findRule(String ruleName)
    {
        if(ruleName != null)
        {
            return getTempRuleMap().getRule(ruleName);
        }
        return null;
    }

    @SuppressWarnings("unused")
    public final boolean addRule(LocationDisplayRule rule)
    {
        if(rule == null)
            return false;
        boolean isOk = getTempRuleMap().putRule(rule);
        if(isOk)
        {
            refresh(true);
        }
        return isOk;
    }

    /**
     * Does nothing when neither map is dirty; with locked false, the rebuild and zoom update run
     * without taking the write lock.
     */
    public final void refresh(boolean locked)
    {
        if( hasPendingChanges() )
        {
            if(locked)
            {
                try
                {
                    lock.writeLock().lock();
                    rebuildRules();
                    updateZoomLevel();
                }
                finally
                {
                    lock.writeLock().unlock();
                }
            }
            else
            {
                rebuildRules();
                updateZoomLevel();
            }
        }
    }

}
