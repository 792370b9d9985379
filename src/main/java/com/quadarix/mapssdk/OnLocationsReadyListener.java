package com.quadarix.mapssdk;

public interface OnLocationsReadyListener {
}
