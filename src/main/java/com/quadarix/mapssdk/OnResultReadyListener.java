package com.quadarix.mapssdk;

public interface OnResultReadyListener {
}
