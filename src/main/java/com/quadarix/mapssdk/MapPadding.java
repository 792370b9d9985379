package com.quadarix.mapssdk;

/**
 * Padding of the map view, in pixels.
 */
final class MapPadding extends Insets {

    MapPadding(int start, int top, int end, int bottom) {
        super(start, top, end, bottom);
    }
}
