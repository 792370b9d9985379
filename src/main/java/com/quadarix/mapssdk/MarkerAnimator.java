package com.quadarix.mapssdk;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Helper class to handle animations of markers.
 */
final class MarkerAnimator {
    static ValueAnimator slideAnimator = new ValueAnimator();
    static ValueAnimator pulseAnimator = new ValueAnimator();
    static float         lastZoom = Float.MAX_VALUE;


    // Animation used to slide the marker move to a new location
    public static void animateMarkerTo(final Marker marker, final LatLng finalPosition, final long millis )  {
        // Interpolates linearly in latitude and longitude from the marker's current position. Each
        // call creates its own animator, so overlapping calls all move the marker.
        final LatLng startLatLng = marker.getPosition();
        final long duration = millis;

        double dLat = finalPosition.latitude - startLatLng.latitude;
        double dLng = finalPosition.longitude - startLatLng.longitude;

        final ValueAnimator valAnim = new ObjectAnimator();

        // The animation is only going to be from 0 to 1 and we're going to change the value to fit our needs
        valAnim.setFloatValues(0, 1);
        valAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // The fraction runs from 0 to 1. For example, 0.5 places the marker halfway
                // between the start and finalPosition.
                double newLngDelta = dLng * fraction;
                double newLatDelta = dLat * fraction;

                marker.setPosition(new LatLng(startLatLng.latitude + newLatDelta, startLatLng.longitude + newLngDelta));
            }
        });

        final long markerDuration = duration;
        // millis is a duration in milliseconds.
        valAnim.setDuration(markerDuration);
        valAnim.start();

    }


}
