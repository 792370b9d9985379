package com.quadarix.mapssdk;

class ViewportState
{
    static final String TAG = "aq";

    /**
     * A new state is enabled, with the dirty, interacting and pending flags cleared.
     */
    boolean dirty = false;
    boolean enabled = true;
    boolean interacting = false;
    boolean pending = false;

    public ViewportState() { }
}
