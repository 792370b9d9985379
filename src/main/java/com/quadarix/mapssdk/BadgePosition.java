package com.quadarix.mapssdk;

import android.graphics.PointF;

/**
 * Where a badge is drawn on an icon, as a fraction of the icon's width and height.
 */
public final class BadgePosition {

    public static final BadgePosition topLeft = new BadgePosition(0f, 0f);
    public static final BadgePosition topRight = new BadgePosition(1f, 0f);
    public static final BadgePosition bottomLeft = new BadgePosition(0f, 1f);
    public static final BadgePosition bottomRight = new BadgePosition(1f, 1f);

    final PointF point;

    private BadgePosition(float x, float y) {
        point = new PointF(x, y);
    }
}
