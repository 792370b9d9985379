// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

public enum MILocationStatus {
    ACTIVE,
    INACTIVE
}
