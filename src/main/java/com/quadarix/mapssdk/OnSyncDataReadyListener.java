package com.quadarix.mapssdk;

public interface OnSyncDataReadyListener {
}
