package com.quadarix.mapssdk;

public interface OnQuadaRixReadyListener {
}
