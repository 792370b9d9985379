package com.quadarix.mapssdk;

/**
 * A leg of a route was selected.
 */
public interface OnLegSelectedListener {
    void onLegSelected(int legIndex);
}
