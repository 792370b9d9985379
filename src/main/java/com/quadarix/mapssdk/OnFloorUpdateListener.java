package com.quadarix.mapssdk;

public interface OnFloorUpdateListener {
}
