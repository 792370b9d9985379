package com.quadarix.mapssdk;

import android.graphics.Bitmap;

/**
 * Draws a route on the map.
 */
public interface DirectionsRenderer {
    void setRoute(Route route);

    void setRouteLegIndex(int legIndex);

    void setRouteLegIndex(int legIndex, int stepIndex);

    boolean nextLeg();

    boolean previousLeg();

    int getLegFloor();

    void initMap(boolean forceRedraw);

    void animate(int durationMS);

    void clear();

    void setAlpha(int alpha);

    void setAnimated(boolean animated);

    void setCameraAnimated(boolean animate);

    void setPolylineAnimated(boolean animate);

    void setPrimaryColor(int color);

    void setAccentColor(int color);

    void setTextColor(int color);

    void setStartIcon(Bitmap bitmap);

    void setEndIcon(Bitmap bitmap);
}
