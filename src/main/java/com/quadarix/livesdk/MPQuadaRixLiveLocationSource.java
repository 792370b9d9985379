package com.quadarix.livesdk;

import com.quadarix.mapssdk.MPLocation;
import com.quadarix.mapssdk.MPLocationSource;
import com.quadarix.mapssdk.MPLocationSourceStatus;
import com.quadarix.mapssdk.MPLocationsObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The location source of locations that move (people, assets), kept up to date from live
 * position updates.
 */
public class MPQuadaRixLiveLocationSource implements MPLocationSource {

    static final int SOURCE_ID = 1001;

    private final List<MPLocation> locations = new ArrayList<>();
    private final List<MPLocationsObserver> observers = new ArrayList<>();
    private MPLocationSourceStatus status = MPLocationSourceStatus.AVAILABLE;

    /**
     * Adds or replaces the locations and tells the observers.
     */
    public void updateLocations(List<MPLocation> updated) {
        for (MPLocation location : updated) {
            for (int i = locations.size() - 1; i >= 0; i--) {
                if (locations.get(i).getId().equals(location.getId())) {
                    locations.remove(i);
                }
            }
            locations.add(location);
        }
        for (MPLocationsObserver observer : new ArrayList<>(observers)) {
            observer.onLocationsUpdated(updated, this);
        }
    }

    @Override
    public List<MPLocation> getLocations() {
        return new ArrayList<>(locations);
    }

    @Override
    public MPLocationSourceStatus getStatus() {
        return status;
    }

    @Override
    public int getSourceId() {
        return SOURCE_ID;
    }

    @Override
    public void addLocationsObserver(MPLocationsObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeLocationsObserver(MPLocationsObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void clearCache() {
        locations.clear();
    }

    @Override
    public void terminate() {
        locations.clear();
        observers.clear();
        status = MPLocationSourceStatus.UNAVAILABLE;
    }
}
