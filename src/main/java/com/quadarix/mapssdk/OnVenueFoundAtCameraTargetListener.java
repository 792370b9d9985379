package com.quadarix.mapssdk;

public interface OnVenueFoundAtCameraTargetListener {
}
