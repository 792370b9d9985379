package com.quadarix.mapssdk;

public interface MPLocationsObserver {
}
