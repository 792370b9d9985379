package com.quadarix.mapssdk;

import android.content.Context;

/**
 * Work to run on the main thread of a context once a data set's cache has been refreshed: the
 * maps redraw their locations from the new data.
 */
final class ContextTask {

    final Context context;
    final Runnable runnable;

    ContextTask(Context context) {
        this.context = context;
        this.runnable = () -> {
            QuadaRix quadaRix = QuadaRix.getCurrentInstance();
            if (quadaRix != null && quadaRix.mapControls != null) {
                for (MapControl mapControl : quadaRix.mapControls) {
                    mapControl.refreshMap();
                }
            }
        };
    }
}
