/*
 * Recenters a map camera on a point, keeping the current tilt and bearing, either instantly or by
 * animation, and reports completion through the callback.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.CameraUpdateFactory;

final class CameraHelper {


    public static void moveCameraTo( GoogleMap mMap, CameraPosition currentPosition, Point pointToCenter, boolean animated, float zoomFactor, int duration, GoogleMap.CancelableCallback callback )  {

        // A missing map, position or point makes the call do nothing, and the callback is not
        // invoked.
        if ( mMap == null || currentPosition == null || pointToCenter == null ) {
            return;
        }

        LatLng updatedCameraTarget = pointToCenter.getLatLng();
        Preconditions.checkNotNull(updatedCameraTarget, "location must not be null.");

        // Keep the current zoom unless a positive zoom factor is given
        float updatedZoomFactor = currentPosition.zoom;
        if(zoomFactor > 0) {
            updatedZoomFactor = zoomFactor;
        }

        // Only the target and possibly the zoom change: with zoomFactor 0 and a current zoom of
        // 15, the camera stays at zoom 15.
        CameraPosition cameraPosition = new CameraPosition( updatedCameraTarget,
                                                            updatedZoomFactor,
                                                            currentPosition.tilt,
                                                            currentPosition.bearing);
        if(animated) {

            // A zero duration uses the map's default animation length; any other value is passed
            // through unchanged.
            if(duration == 0) {
                mMap.animateCamera( CameraUpdateFactory.newCameraPosition(cameraPosition), callback);
            } else {
                mMap.animateCamera( CameraUpdateFactory.newCameraPosition(cameraPosition), duration, callback);
            }

        } else {
            mMap.moveCamera( CameraUpdateFactory.newCameraPosition(cameraPosition) );
            // An instant move finishes right away, so onFinish is called here directly, and the
            // callback must be non-null on this path.
            callback.onFinish();
        }


    }
}
