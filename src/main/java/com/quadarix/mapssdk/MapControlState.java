package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.QuadaRixException;

final class MapControlState {

    MapControl  mapControl;
    Insets      padding;
       boolean     showInfoWindowOnClick = true;
       boolean     showWatermark;
       boolean     brandingEnabled = true;
       boolean     zoomToFitOnSelect = true;
    SelectionState highlight;

    public MapControlState(final MapControl mapControl) {
        this.highlight = new SelectionState(QuadaRix.getHighLightColor(), mapControl.selectionCallbacks);
        this.padding = new Insets(0, 0, 0, 0);
        this.mapControl = mapControl;
    }

    /*
     * Call in methods that must be invoked BEFORE calling MapControl.init();
     */
    /**
     * Renderer states 4 (ready) to 7 have their data loaded.
     */
    static boolean isActive(int state) {
        return state >= 4;
    }

    /**
     * In states 4 (ready) and 6 (search results shown) the markers follow the map.
     */
    static boolean isUpdatableState(int state) {
        return state == 4 || state == 6;
    }

    public static void assertNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            throw new QuadaRixException(dbglog.GENERAL_TAG + "Must be invoked BEFORE calling MapControl.init()");
        }
    }
}
