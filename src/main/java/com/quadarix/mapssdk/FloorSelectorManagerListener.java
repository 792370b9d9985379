package com.quadarix.mapssdk;

public interface FloorSelectorManagerListener {
}
