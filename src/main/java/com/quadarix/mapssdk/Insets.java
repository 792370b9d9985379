package com.quadarix.mapssdk;

/**
 * Space kept free at each edge of the map, in pixels.
 */
class Insets {

    int start;
    int top;
    int end;
    int bottom;

    Insets(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
