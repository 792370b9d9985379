package com.quadarix.mapssdk;

public interface OnDataSourceLocationsReadyListener {
}
