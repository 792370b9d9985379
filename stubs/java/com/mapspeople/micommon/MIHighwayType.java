// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

public enum MIHighwayType {
    UNCLASSIFIED,
    RESIDENTIAL,
    SERVICE,
    FOOTWAY,
    RAMP,
    STEPS,
    ESCALATOR,
    TRAVELATOR,
    WHEELCHAIRRAMP,
    WHEELCHAIRLIFT,
    LADDER
}
