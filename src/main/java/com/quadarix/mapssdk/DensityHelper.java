/*
 * Converts dp values to pixels using a display density held in a static field, which every new
 * instance overwrites from its Resources and refreshDensity re-reads.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.content.res.Resources;

final class DensityHelper {

    static final String TAG = "o";

    final Context context;
    final Resources resources;
    private static float density = 1f;

    public DensityHelper(Context context) {

        this.context = context;
        this.resources = context.getResources();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    public static int toPixels(int dp) {
        // Truncates toward zero: 10 dp at density 2.75 gives 27.5, returned as 27.
        return (int) (density * (float) dp);
    }

    public static float getDensity() {
        return density;
    }

    public final void refreshDensity() {
        density = resources.getDisplayMetrics().density;
    }
}
