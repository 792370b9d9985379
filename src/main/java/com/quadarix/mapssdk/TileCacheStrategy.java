package com.quadarix.mapssdk;

/**
 * How long downloaded map tiles are kept.
 */
public enum TileCacheStrategy {
    NONE(0),
    TEMPORARY(1),
    PERSISTENT(2);

    final int level;

    TileCacheStrategy(int level) {
        this.level = level;
    }

    static TileCacheStrategy fromValue(int value) {
        for (TileCacheStrategy strategy : values()) {
            if (strategy.level == value) {
                return strategy;
            }
        }
        return PERSISTENT;
    }
}
