package com.quadarix.mapssdk;

public interface OnMPDataReadyListener {
}
