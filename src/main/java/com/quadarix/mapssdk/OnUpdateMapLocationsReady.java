package com.quadarix.mapssdk;

public interface OnUpdateMapLocationsReady {
}
