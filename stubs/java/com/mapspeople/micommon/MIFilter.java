// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;

public class MIFilter {
    /** Null for any floor. */
    public Integer floor;
    /** Group ids; a location must be in one of each list that isn't empty. */
    public ArrayList<Integer> categories = new ArrayList<>();
    public ArrayList<Integer> parents = new ArrayList<>();
    /** Type indexes; a location must have one of them when the list isn't empty. */
    public ArrayList<Integer> types = new ArrayList<>();
    /** Null for anywhere. */
    public MICoordinateBounds bounds;
    public boolean ignoreSearchableStatus;
    public boolean ignoreActiveStatus;
    public int skip;
    /** 0 for all. */
    public int take;
}
