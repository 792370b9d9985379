package com.quadarix.mapssdk;

/**
 * A point in world (projected) coordinates.
 */
final class WorldPoint {

    final double x;
    final double y;

    WorldPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
