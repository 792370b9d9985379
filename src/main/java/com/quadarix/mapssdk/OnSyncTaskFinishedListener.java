package com.quadarix.mapssdk;

public interface OnSyncTaskFinishedListener {
}
