package com.quadarix.mapssdk;

public interface OnLoadingDataReadyListener {
}
