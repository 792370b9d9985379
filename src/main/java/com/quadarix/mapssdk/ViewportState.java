package com.quadarix.mapssdk;

class ViewportState
{
    static final String TAG = "aq";

    /**
     * A new state clusters, with hiding on overlap and both override flags cleared. Markers out
     * of their zoom range are hidden.
     */
    boolean clusteringOverridden = false;
    boolean clusteringEnabled = true;
    boolean hideOnOverlapOverridden = false;
    boolean hideOnOverlap = false;
    boolean hideOutOfRange = true;

    public ViewportState() { }
}
