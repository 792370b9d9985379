/*
 * Pairs a LocationView with an integer position; both fields are public and mutable.
 */
package com.quadarix.mapssdk;

final class LocationViewEntry {

    public LocationView view;
    public int position;

    public LocationViewEntry(final LocationView view, final int position) {
        this.view = view;
        this.position = position;
    }

}
