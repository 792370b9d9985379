/*
 * A mutable 2D double vector; round and negate change it in place and return it, so calls can be
 * chained.
 */
package com.quadarix.mapssdk;

final class Vector2D {
    double x;
    double y;

    public Vector2D(double _x, double _y)
    {
        x = _x;
        y = _y;
    }

    @Override
    public String toString()
    {
        return "Vector2D{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }

    /**
     * Rounds both coordinates to whole numbers, in place.
     */
    public Vector2D round()
    {
        // Half values round up, so 2.5 becomes 3 and -2.5 becomes -2.
        x = Math.round(x);
        y = Math.round(y);

        return this;
    }

    public Vector2D negate()
    {
        x = -x;
        y = -y;

        return this;
    }
}
