package com.quadarix.mapssdk;

public interface OnLiveLocationUpdateListener {
}
