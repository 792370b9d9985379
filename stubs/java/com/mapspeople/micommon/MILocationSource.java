// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;

public interface MILocationSource {
    void addLocationsObserver(MILocationsObserver observer);

    void removeLocationsObserver(MILocationsObserver observer);

    ArrayList<MILocation> getLocations();

    int sourceId();

    MILocationSourceStatus status();
}
