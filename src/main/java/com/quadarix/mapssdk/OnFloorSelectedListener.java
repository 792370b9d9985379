package com.quadarix.mapssdk;

public interface OnFloorSelectedListener {
}
