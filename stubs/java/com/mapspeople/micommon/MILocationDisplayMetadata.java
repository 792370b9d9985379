// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

public class MILocationDisplayMetadata {
    final int index;
    final MIPoint anchor;
    final String key;
    final int displayRank;
    final MIRect rect;
    final float opacity;
    final MICoordinate coordinate;

    /**
     * @param key locations cluster only with others of the same key
     * @param rect the icon's rectangle on the screen
     */
    public MILocationDisplayMetadata(int index, MIPoint anchor, String key, int displayRank, MIRect rect, float opacity, MICoordinate coordinate) {
        this.index = index;
        this.anchor = anchor;
        this.key = key;
        this.displayRank = displayRank;
        this.rect = rect;
        this.opacity = opacity;
        this.coordinate = coordinate;
    }
}
