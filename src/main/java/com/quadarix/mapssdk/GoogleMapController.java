/*
 * Wraps the GoogleMap held by a map control. setMap installs the map, applies the SDK's style from
 * a raw resource, turns off the toolbar and indoor level picker, and captures the camera position
 * and projection. Those snapshots change only through updateCameraPosition and updateProjection,
 * so getZoom and getVisibleBounds answer from the last snapshot rather than from the live map.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class GoogleMapController {

    static final String TAG = "bu";

    private MapControl mapControl;
    GoogleMap map;
    LatLng lastLatLng;
    float zoomLevel;
    CameraPosition cameraPosition;
    Projection projection;

    public GoogleMapController(MapControl mapControl) {this.mapControl = mapControl;}

    /**
     * A null map is stored but skips all setup, so the earlier camera and projection snapshots
     * stay in place.
     */
    public final void setMap(GoogleMap map) {
        this.map = map;
        if (this.map != null) {
            this.updateCameraPosition();
            this.updateProjection();

            Context context = this.mapControl.getContext();
            if (context != null) {
                // Load the SDK's map style from its raw resource
                int styleResId = R.raw.misdk_map_style;
                InputStream in = context.getResources().openRawResource(styleResId);
                MapStyleOptions styleOptions;
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    try {
                        // Copies the resource in 1024-byte chunks until read returns -1, so a
                        // style of any length is read in full.
                        while (true) {
                            int read = in.read(buffer, 0, 1024);
                            if (read == -1) {
                                break;
                            }
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        // Closing in finally releases the resource stream even when a read throws.
                        IOUtils.closeQuietly(in);
                        IOUtils.closeQuietly(out);
                    }
                    String styleJson = new String(out.toByteArray(), "UTF-8");
                    styleOptions = new MapStyleOptions(styleJson);
                } catch (IOException e) {
                    // A read failure becomes an unchecked Resources.NotFoundException that carries
                    // the resource id, so setMap declares no checked exception.
                    throw new Resources.NotFoundException("Failed to read resource " + styleResId + ": "
                            + e.toString());
                }
                this.map.setMapStyle(styleOptions);
            }

            // Assure built-in controls OFF
            UiSettings settings = this.map.getUiSettings();
            settings.setMapToolbarEnabled(false);
            settings.setIndoorLevelPickerEnabled(false);
        }
    }

    /**
     * Needs a non-null map; call it after the camera moves so that getVisibleBounds reflects the
     * current view.
     */
    public final void updateProjection() {
        this.projection = this.map.getProjection();
    }

    /**
     * Logs a warning and returns null when the projection throws IllegalStateException, so callers
     * must handle null.
     */
    public final LatLngBounds getVisibleBounds() {
        try {
            return this.projection.getVisibleRegion().latLngBounds;
        } catch (IllegalStateException ex) {
            dbglog.LogW(TAG, "IllegalStateException caught: " + ex.getMessage());
            return null;
        }
    }

    /**
     * Returns zoom 15 until a camera position has been captured.
     */
    public final float getZoom() {
        return this.cameraPosition != null ? this.cameraPosition.zoom : 15.0F;
    }

    public final void updateCameraPosition() {
        this.cameraPosition = this.map.getCameraPosition();
    }

}
