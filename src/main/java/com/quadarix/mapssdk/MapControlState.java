package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.QuadaRixException;

final class MapControlState {

    MapControl  mapControl;
    Insets      padding;
       boolean     enabled    = true;
       boolean     pending;
    SelectionState highlight;

    public MapControlState(final MapControl mapControl) {
        this.highlight = new SelectionState(QuadaRix.getHighLightColor(), mapControl.selectionCallbacks);
        this.padding = new Insets(0, 0, 0, 0);
        this.mapControl = mapControl;
    }

    /*
     * Call in methods that must be invoked BEFORE calling MapControl.init();
     */
    public static void assertNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            throw new QuadaRixException(dbglog.GENERAL_TAG + "Must be invoked BEFORE calling MapControl.init()");
        }
    }
}
