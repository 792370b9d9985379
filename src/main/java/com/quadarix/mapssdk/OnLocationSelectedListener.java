package com.quadarix.mapssdk;

/**
 * A location was selected on a map; true consumes the selection.
 */
public interface OnLocationSelectedListener {
    boolean onLocationSelected(MPLocation location);
}
