/*
 * Holds the highlight settings for a selected location and forwards redraw and deselect requests
 * to SelectionCallbacks, passing a different code for each request.
 */
package com.quadarix.mapssdk;

final class SelectionState {

    int poiId;
    boolean enabled = true;

    int color;
    float strokeWidth;
    float radius;
    int fillColor;

    private SelectionCallbacks callbacks;

    /**
     * Stroke width defaults to 4 and radius to 15; fillColor stays 0 until it is set.
     */
    public SelectionState(int poiId, SelectionCallbacks callbacks) {
        this.poiId = poiId;
        this.color = -12342624;
        this.strokeWidth = 4;
        this.radius = 15;
        this.callbacks = callbacks;
    }

    /**
     * Redraws the highlight of the selected location with the current settings.
     */
    public final void refresh() {
        this.callbacks.updateSelectedPOI(1);
    }

    public final void deselect() {
        this.callbacks.updateSelectedPOI(2);
    }

}
