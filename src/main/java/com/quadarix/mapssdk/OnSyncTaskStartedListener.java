package com.quadarix.mapssdk;

public interface OnSyncTaskStartedListener {
}
