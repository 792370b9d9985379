// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

public class MIRect {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    /** x and y are the center of the rectangle. */
    public MIRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean intersects(MIRect o) {
        return Math.abs(x - o.x) * 2 < width + o.width && Math.abs(y - o.y) * 2 < height + o.height;
    }
}
