// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

public class MIQuery {
    /** Text that a name, an alias or a group name must contain; null for any. */
    public String query;
    /** Results nearest to this come first; null keeps the order of the sources. */
    public MICoordinate near;
    /** 0 for all. */
    public int take;
}
