package com.quadarix.mapssdk;

/**
 * A position of the user, from a position provider.
 */
public class PositionResult {

    private final Point point;
    private final Integer floor;
    private final Float bearing;
    private float accuracy;

    /**
     * @param floor the floor index, or null when unknown
     * @param bearing degrees from north, or null when unknown
     */
    public PositionResult(Point point, Integer floor, Float bearing, float accuracy) {
        this.point = point;
        this.floor = floor;
        this.bearing = bearing;
        this.accuracy = accuracy;
    }

    public Point getPoint() {
        return point;
    }

    public boolean hasFloor() {
        return floor != null;
    }

    /**
     * @return the floor index, or Integer.MAX_VALUE when unknown
     */
    public int getFloor() {
        return floor != null ? floor : Integer.MAX_VALUE;
    }

    public boolean hasBearing() {
        return bearing != null;
    }

    public float getBearing() {
        return bearing != null ? bearing : 0f;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
