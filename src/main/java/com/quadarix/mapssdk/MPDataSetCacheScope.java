package com.quadarix.mapssdk;

/**
 * How much of a data set is cached: BASIC is the data and images, DETAILED adds external
 * images, FULL adds the floor plan tiles.
 */
public enum MPDataSetCacheScope {
    BASIC,
    DETAILED,
    FULL;

    final boolean hasTiles() {
        return this == FULL;
    }

    final boolean typeIsIncluded(UrlResourceGroupType type) {
        switch (type) {
            case TYPE_TILES:
                return this == FULL;
            case TYPE_EXT_IMAGES:
                return this != BASIC;
            default:
                return true;
        }
    }
}
