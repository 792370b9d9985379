package com.quadarix.mapssdk;

public interface OnFloorSelectionChangedListener {
}
