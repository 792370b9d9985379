/*
 * Draws a location dot and an accuracy circle on a Google map and moves them as PositionResult
 * objects arrive. setMap must come first: the first updatePosition or animatePosition after it
 * stores the result and builds both map objects from it, and later calls move them and rotate the
 * dot by bearing. Both objects start hidden. show, hide and setVisible switch them, and the circle
 * follows the dot only while accuracyCircleVisible is true. The dot's icon comes from a
 * LocationDisplayRule, and a default rule is built if none was set.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * PositionIndicator class
 *
 */
public class PositionIndicator {

    static final String TAG = "PositionIndicator";

    private static double       defaultProbability = 10;

    private static int          animationDurationMs = 500;
    private static int          accuracyCircleDurationMs = 200;

    MPIconInfo                  iconInfo = null;
    
    Marker                      marker = null;
    private Circle              accuracyCircle;
    private PositionResult  position = null;
    private boolean             positionSet = false;
    /**
     * Whether show and hide also apply to the circle; it is kept while the marker is hidden, so
     * the next show uses it.
     */
    private boolean             accuracyCircleVisible = true;
    GoogleMap map;
    /**
     * Set only by setMap; until then results are stored but no marker or circle is created.
     */
    boolean                     mapReady = false;

    private LocationDisplayRule displayRule = null;

    float anchorU = 0.5f;
    float anchorV = 0.5f;

    /**
     * Reads position, so position must already hold a result with a point. Each map object is
     * built once, and the marker's z-index 1.30003E06 sits above the circle's 1.30002E06 so the
     * dot draws over its circle. Both end up hidden, because updateMarkerIcon hides the marker and
     * the circle is created invisible.
     */
    private void createIndicators() {
        if ( marker == null ) {

            MarkerOptions mapIndoorsBlueDotMO = new MarkerOptions();
            mapIndoorsBlueDotMO.position( getLatLng() ).zIndex(1.30003E06F);

            marker = map.addMarker(mapIndoorsBlueDotMO);
            marker.setTag("-<MIBD>-");
            marker.setFlat(true);
            marker.setAnchor(0.5f, 0.5f);
        }
        
        if (displayRule == null) {
            createDisplayRule();
        }

        updateMarkerIcon(marker);
    
        if ( accuracyCircle == null ) {
            final CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(getLatLng())
                   .radius(getAccuracy());
            circleOptions.fillColor(Color.argb(25, 153, 166, 255));
            circleOptions.zIndex(1.30002E06F);
            circleOptions.strokeColor(Color.argb(50, 153, 166, 255));
            circleOptions.strokeWidth(2);
            circleOptions.visible(false);
            accuracyCircle = map.addCircle(circleOptions);
        }
    }


    private void createDisplayRule() {
        displayRule = new LocationDisplayRule.Builder("BlueDotRule")
                .setVectorDrawableIcon(R.drawable.misdk_ic_my_location, 20, 20)
                .setShowLabel(false)
                .setLabel(null)
                .setZoomLevelOn(0)
                .build();
    }
      
    public final void setMap( GoogleMap googleMap ) {
        map = googleMap;
        mapReady = true;
    }

    public void animatePosition(final PositionResult  result ) {
        if (result == null) return;
        LatLng newGoogleMapsPosition = null;

        if (result.getPoint() != null) {
            newGoogleMapsPosition = result.getPoint().getLatLng();
        }

        if ( newGoogleMapsPosition == null ) return;

        // The result is stored before createIndicators because that method reads its coordinate
        // and accuracy radius from position.
        if (marker == null && mapReady) {
            position = result;
            createIndicators();
        }

        if (marker != null) {
            marker.setPosition(newGoogleMapsPosition);
            if (result.hasBearing()) {
                final float oldBearing = position.hasBearing() ? position.getBearing() : result.getBearing();
                marker.setRotation(result.getBearing());
            }
        }
        
        if (accuracyCircle != null) {
            accuracyCircle.setCenter(newGoogleMapsPosition);
        }

        position = result;
        positionSet = true;
    }

    /**
     * Returns Integer.MAX_VALUE before any position has been stored.
     */
    public final int getFloor() {
        return position != null ? position.getFloor() : Integer.MAX_VALUE;
    }
    
    /**
     * Dereferences position directly, so this and getLatLng throw NullPointerException before any
     * result is stored.
     */
    public float getAccuracy(){
        return this.position.getAccuracy();
    }
    
    public LatLng getLatLng(){
        return this.position.getPoint().getLatLng();
    }
    
    public PositionResult getPosition(){
        return this.position;
    }

    @Deprecated
    public double getProbability(){
        return getAccuracy();
    }

    public void hide() {
        setVisibleInternal(false);
    }

    /**
     * While the marker is absent or hidden only the flag changes; setVisibleInternal applies it on
     * the next show.
     */
    public void hideAccuracyCircle() {
        accuracyCircleVisible = false;
        if (marker != null && marker.isVisible()) {
            setAccuracyCircleVisible(false);
        }
    }

    public boolean isVisible() {
        if (marker == null) return false;
        return marker.isVisible();
    }

    /**
     * A negative accuracy is stored on the position as given, but the circle radius is clamped, so
     * -3 gives radius 0.
     */
    public void setAccuracy( float accuracy ){
        this.position.setAccuracy(accuracy);
        if (accuracyCircle != null) {
            accuracyCircle.setRadius(accuracy < 0 ? 0 : accuracy);
        }
    }

    /**
     * Set the icon and properties for the marker used for this position indicator.
     *
     * @param displayRule
     * @return If the displayRule was successfuly set.
     */
    public boolean setIconFromDisplayRule(final LocationDisplayRule displayRule){
        // Only throws in developer mode.
        Preconditions.checkMainThread();
        
        this.displayRule = displayRule;
        // updateMarkerIcon hides the marker, so show() makes it visible again. Without a marker
        // the rule is only kept for createIndicators. The method always returns true.
        if (marker != null) {
            updateMarkerIcon(marker);
            show();
        }
        return true;
    }

    @Deprecated
    public void setProbability(double probability){
        setAccuracy((float) probability);
    }
    
    public void setVisible(boolean show) {
        setVisibleInternal(show);
    }

    public void show() {
        setVisibleInternal(true);
    }

    public void showAccuracyCircle() {
        accuracyCircleVisible = true;
        if ((marker != null) && (marker.isVisible())) {
            setAccuracyCircleVisible(true);
        }
    }

    private void setAccuracyCircleVisible(boolean showCircle) {
        if (accuracyCircle != null) {
            if (showCircle) {
                accuracyCircle.setVisible(false);
            }
            accuracyCircle.setVisible(showCircle);
        }
    }

    /**
     * Unlike animatePosition, this does not check result for null, and the result must carry a
     * point.
     */
    public final void updatePosition( final PositionResult  result ){
        position = result;
        
        if (marker == null && mapReady) {
            createIndicators();
        }

        if (accuracyCircle != null) {
            accuracyCircle.setCenter( position.getPoint().getLatLng() );
        }

        if ( marker != null ) {
            marker.setPosition(result.getPoint().getLatLng());
            if (result.hasBearing()) {
                marker.setRotation(result.getBearing());
            }
        }

        positionSet = true;
    }

    public final boolean hasFloor(){
        return position.hasFloor();
    }

    private void setVisibleInternal(boolean show) {
        // Showing always goes ahead, while hiding goes ahead only when the marker is currently
        // visible. For example, show=false on a hidden marker does nothing, and show=true on a
        // visible marker hides it and then shows it again.
        if ((marker != null) && (marker.isVisible() == !show || show)) {
            if (show) {
                marker.setVisible(false);
            }
            marker.setVisible(show);
            if (accuracyCircleVisible) {
                setAccuracyCircleVisible(show);
            }
        }
    }
    
    private void updateMarkerIcon(Marker field) {

        // Making custom indoors dot
        if (displayRule != null) {
            // A resource id above Integer.MIN_VALUE selects the vector-drawable path through
            // MarkerIconFactory; otherwise the rule's bitmap, if any, is used.
            if (displayRule.getIconResourceId() > Integer.MIN_VALUE) {
                final BitmapDescriptor dynamicDisplayModelDescriptor =
                        MarkerIconFactory.createIconDescriptor(displayRule,
                                QuadaRix.getContext());
                field.setIcon(dynamicDisplayModelDescriptor);
            } else {
                Bitmap bmp = displayRule.getIcon();
                if (bmp != null) {
                    BitmapDescriptor myIcon = BitmapDescriptorFactory.fromBitmap(bmp);
                    field.setIcon(myIcon);

                    // The rule's anchor is applied only to square bitmaps; other shapes keep the
                    // marker's current anchor, 0.5/0.5 from createIndicators.
                    if(bmp.getHeight() == bmp.getWidth()){
                        field.setAnchor(displayRule.getIconAnchorU(),
                                displayRule.getIconAnchorV());
                    }
                }
            }
        }

        // Hides the marker field, not the parameter, so each caller must call show() afterwards to
        // make the dot visible.
        marker.setVisible( false );
    }

}
