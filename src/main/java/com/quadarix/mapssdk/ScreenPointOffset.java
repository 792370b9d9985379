/*
 * Pairs an Android screen point with a float offset in a plain mutable holder.
 */
package com.quadarix.mapssdk;

final class ScreenPointOffset {

    android.graphics.Point point;
    float offset;

    public ScreenPointOffset(android.graphics.Point point, float offset) {
        this.point = point;
        this.offset = offset;
    }

}
