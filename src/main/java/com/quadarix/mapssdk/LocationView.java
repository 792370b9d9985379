/*
 * Keeps the map-marker state of one location and batches changes to it as bit masks. Setters
 * either act on the Google Maps Marker at once, when a marker exists and the call runs on the main
 * or custom thread, or they record the change in pendingDisplayRule, pendingBitmapState,
 * pendingOpacity and the runtimeStatus and deferredChanges masks. applyRule stores a pending rule
 * and builds new marker bitmaps. applyPendingRule and applyPendingBitmap later promote those
 * pending values and push the icon, anchors and flags to the marker. parentLocationProps is a
 * snapshot of location properties taken in the constructor, and applyRule can add to it.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class LocationView {

    static final String logTag = "LocationView";

    /**
     * These source-retention annotations have no members; they only tag an int field or parameter
     * with the flag group its bits come from, and nothing in this class checks them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeferredChangesFlags {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RuntimeStatusFlags {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeferredPropertyFlags {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ParentLocationProperties {

    }

    static int instanceCounter;

    /**
     * Rule currently in effect; applyPendingRule sets it, and updateRuleForZoom reads only this
     * rule and ignores any pending one.
     */
    LocationDisplayRule displayRule;
    /**
     * Set by applyRule and cleared by applyPendingRule once promoted; while set, getActiveRule
     * returns it in place of displayRule.
     */
    LocationDisplayRule pendingDisplayRule;
    /**
     * Built by MarkerIconFactory in applyRule and null until then; setBitmapState refuses changes
     * and applyPendingBitmap does nothing while it is null, and getBitmapState dereferences it
     * when no state is pending.
     */
    MarkerBitmapInfo    bitmapInfo;

    @androidx.annotation.Nullable
    Marker marker; // if != null the view has a marker on the map

    /**
     * null means no pending state; otherwise 0, 1 or 2, as accepted by setBitmapState and consumed
     * and reset by applyPendingBitmap.
     */
    volatile Integer pendingBitmapState = null; // the same as MarkerBitmapInfo.activeType
    int locationKey; // all unique locations have a key (value based hash) that must never change.
    android.graphics.Point anchorPoint;

     // The floor index of the location. The "hasFloor" property for each location in the data is ignored, and is instead explicitly determined by the fact if the location is inside a venue/building.
    int floorIndex = Integer.MAX_VALUE;
    /**
     * Percentage later scaled by 0.01 into marker alpha, so the default 100 is fully opaque; the
     * byte type caps values at 127.
     */
    byte opacity = 100;
    /**
     * Written by setPendingOpacity, together with the Opacity_IsPending runtime bit, when no
     * marker is there to take the value.
     */
    byte pendingOpacity;
    /**
     * setEnabled toggles the DeferredLocationProp_Enabled bit in this mask.
     */
    int ruleFlags;
    /**
     * -1 until applyPendingRule copies the promoted rule's clusterId here.
     */
    int ruleCode;
    // Changes that are to be applied at the next update step.
    @DeferredChangesFlags int deferredChanges;
    //
    // Active runtime status flags.
    // Initialized with potential status flags that the setter methods may set later.
    @RuntimeStatusFlags int runtimeStatus;
    // contains state flags that hold information about the properties of the parent location.
    // Initialized with a snapshot of some of the potential future property values of the location.
    @ParentLocationProperties  @MPAnnotations.ExportedProperty(flagMapping = {
                            @MPAnnotations.FlagToString(mask = ParentLocationProps_HasFloor,                name = "PARENT_LOCATION_PROPS_HAS_FLOOR",                    equals = ParentLocationProps_HasFloor),
                            @MPAnnotations.FlagToString(mask = ParentLocationProps_IsOutside,               name = "PARENT_LOCATION_PROPS_IS_OUTSIDE",                   equals = ParentLocationProps_IsOutside),
                            @MPAnnotations.FlagToString(mask = ParentLocationProps_HasBuildingCategory,     name = "PARENT_LOCATION_PROPS_HAS_BUILDING_CATEGORY",        equals = ParentLocationProps_HasBuildingCategory),
                            @MPAnnotations.FlagToString(mask = ParentLocationProps_HasCMSDisplayRule,       name = "PARENT_LOCATION_PROPS_HAS_CMS_DISPLAY_RULE",         equals = ParentLocationProps_HasCMSDisplayRule),
                            @MPAnnotations.FlagToString(mask = ParentLocationProps_HasCustomIconInfo,       name = "PARENT_LOCATION_PROPS_HAS_CUSTOM_ICON_INFO",         equals = ParentLocationProps_HasCustomIconInfo),
                            @MPAnnotations.FlagToString(mask = ParentLocationProps_IsAreaLocation,          name = "PARENT_LOCATION_PROPS_IS_AREA",                      equals = ParentLocationProps_IsAreaLocation),
                            @MPAnnotations.FlagToString(mask = ParentDisplayRuleProp_IsIconVisible,         name = "PARENT_DISPLAY_RULE_PROP_IS_ICON_VISIBLE",          equals = ParentDisplayRuleProp_IsIconVisible)
                        }, formatToHexString = true)                                int parentLocationProps;
    String  label;

    // =============================================================================================================

    final public static int DeferredLocationProp_Enabled                                 = 1 << 0;
    final public static int DeferredLocationProp_Opacity                                 = 1 << 1;
    final public static int DeferredLocationProp_Display_Rule_Flags                      = 1 << 2;
    final public static int DeferredLocationProp_Bitmap                                  = 1 << 3;
    final public static int DeferredLocationProp_InfoWin                                 = 1 << 4;
    final public static int DeferredLocationProp_InfoWinVisible                          = 1 << 5;
    final public static int DeferredLocationProp_MarkerVisibleOnTheMap                   = 1 << 6;
    final public static int DeferredLocationProp_Highlighted                             = 1 << 7;

    /**
     * Bits for runtimeStatus; the IsPending bits mark values recorded by a setter that have not
     * reached the marker yet. The values are not contiguous, so test them only through these
     * constants.
     */
    final public static int RuntimeLocationStatus_Enabled_IsPending                      = 1 << 0;
    final public static int RuntimeLocationStatus_Opacity_IsPending                      = 1 << 1;
    final public static int RuntimeLocationStatus_RuleFlag_IconFlag                      = 1 << 4;
    final public static int RuntimeLocationStatus_InfoWinVisibilityOnTheMap_IsPending    = 1 << 5;
    final public static int RuntimeLocationStatus_Bitmap_IsPending                       = 1 << 14;
    final public static int RuntimeLocationStatus_AssociatedMarker_IsInteractive         = 1 << 8;
    final public static int RuntimeLocationStatus_AssociatedMarker_IsNoninteractive      = 1 << 7;

    /**
     * Bits for parentLocationProps, set in the constructor; the constructor also writes two bits
     * as plain literals that share this mask.
     */
    final public static int ParentLocationProps_HasFloor                                 = 1 << 2;
    final public static int ParentLocationProps_IsOutside                                = 1 << 3;
    final public static int ParentLocationProps_HasCustomIconInfo                        = 1 << 8;
    final public static int ParentLocationProps_HasCMSDisplayRule                        = 1 << 5;
    final public static int ParentLocationProps_HasBuildingCategory                      = 1 << 4;
    final public static int ParentLocationProps_IsAreaLocation                           = 1 << 9;

    /**
     * applyRule only adds this bit, and updateVisibility reads it to skip area locations whose
     * icon is hidden.
     */
    final public static int ParentDisplayRuleProp_IsIconVisible                          = 1 << 10;


    // =============================================================================================================

    public LocationView( final @NonNull MPLocation loc )
    {
        // Copied once here, per the key rule on the field.
        locationKey = loc.numericId;
        ruleCode = -1;
        // Exactly one of HasFloor and IsOutside is set; outside locations keep Integer.MAX_VALUE
        // as their floor sentinel.
        if ( loc.isInsideABuilding() )
        {
           floorIndex = loc.floorIndex;
           parentLocationProps |= ParentLocationProps_HasFloor;
        }
        else
        {
            floorIndex = Integer.MAX_VALUE;
            parentLocationProps |= ParentLocationProps_IsOutside;
        }
        // Each test copies one property of the location into a bit of parentLocationProps.
        if ( ( loc.jsonFlags & 0x80 ) != 0 )
        {
            parentLocationProps |= ParentLocationProps_HasBuildingCategory;
        }
        if ( loc.hasCmsDisplayRule() )
        {
            parentLocationProps |= ParentLocationProps_HasCMSDisplayRule;
        }
        if ( ( loc.jsonFlags & 8 ) != 0 )
        {
            parentLocationProps |= 0x80;
        }
        if ( loc.hasIcon() )
        {
            parentLocationProps |= 0x40;
        }
        if ( loc.isLocationOfTypeArea() )
        {
            parentLocationProps |= ParentLocationProps_IsAreaLocation;
        }
        if ( loc.customIconInfo != null )
        {
            parentLocationProps |= ParentLocationProps_HasCustomIconInfo;
        }

        // Plain assignment, so a new view starts with only the display-rule flags deferred.
        deferredChanges = DeferredLocationProp_Display_Rule_Flags;
    }

    /**
     * Only the deferred mask changes; the marker is not touched here.
     */
    public final void setHighlighted( boolean highlight )
    {
        if ( highlight )
        {
            addDeferredChanges( DeferredLocationProp_Highlighted );
        }
        else
        {
            clearDeferredChanges( DeferredLocationProp_Highlighted );
        }
    }

    /**
     * Nothing happens without a marker. The MarkerVisibleOnTheMap bit mirrors the marker's
     * visibility for isVisibilityDeferred, and Enabled_IsPending is cleared because the request
     * has now reached the marker.
     */
    private void setMarkerVisible( boolean visible )
    {
        Marker m = marker;
        if ( m != null )
        {
            m.setVisible( visible );
            if ( visible )
            {
                addDeferredChanges( DeferredLocationProp_MarkerVisibleOnTheMap );
            }
            else
            {
                clearDeferredChanges( DeferredLocationProp_MarkerVisibleOnTheMap );
            }

            removeRuntimeStatus( RuntimeLocationStatus_Enabled_IsPending );
        }
    }

    /**
     * On the main or custom thread the window is shown at once and recorded in InfoWinVisible; on
     * any other thread only the interactive runtime bit is added. Without a marker nothing
     * happens.
     */
    public final void showInfoWindow()
    {
        Marker m = marker;
        if ( m != null )
        {
            // shorter code path if in main thread
            if ( ThreadManager.isOnMainOrCustomThread() )
            {
                m.showInfoWindow();
                addDeferredChanges( DeferredLocationProp_InfoWinVisible );
            }
            else
            {
                setInteractive( true );
            }
        }
    }

    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }

    /**
     * Same split as showInfoWindow: immediate hide and clearing of InfoWinVisible on the main or
     * custom thread, otherwise only the non-interactive runtime bit is added.
     */
    public final void hideInfoWindow()
    {
        Marker m = marker;
        if ( m != null )
        {
            if ( ThreadManager.isOnMainOrCustomThread() )
            {
                m.hideInfoWindow();
                clearDeferredChanges( DeferredLocationProp_InfoWinVisible );
            }
            else
            {
                setInteractive( false );
            }
        }
    }

    public final boolean isVisible()
    {
        return marker != null && marker.isVisible();
    }

    /**
     * On the main or custom thread this asks the marker and syncs the InfoWinVisible bit with the
     * answer. Off that thread it calls Preconditions.checkMainThread and, if that returns, falls
     * through to false, as it also does when there is no marker.
     */
    public final boolean isInfoWindowShown()
    {
        Marker m = marker;
        if ( m != null )
        {
            if ( ThreadManager.isOnMainOrCustomThread() )
            {
                if ( m.isInfoWindowShown() )
                {
                    addDeferredChanges( DeferredLocationProp_InfoWinVisible );
                }
                else
                {
                    clearDeferredChanges( DeferredLocationProp_InfoWinVisible );
                    return false;
                }
                return true;
            }
            else
            {
                // the caller should be running in the main thread.
                Preconditions.checkMainThread();
            }
        }

        return false;
    }

    /**
     * Pending rule first, then the applied one, so a rule set by applyRule is visible here before
     * applyPendingRule runs; null when neither exists.
     */
    public final LocationDisplayRule getActiveRule()
    {
        LocationDisplayRule activeRule = pendingDisplayRule;
        if ( activeRule != null )
        {
            return activeRule;
        }
        activeRule = displayRule;
        if ( activeRule != null )
        {
            return activeRule;
        }
        return null;
    }

    public final int getBitmapState()
    {
        if ( pendingBitmapState != null )
        {
            return pendingBitmapState;
        }
        return bitmapInfo.activeType;
    }

    public final boolean isVisibilityDeferred()
    {
        return ( deferredChanges & DeferredLocationProp_MarkerVisibleOnTheMap ) != 0;
    }

    /**
     * Does nothing while no state is pending, and keeps the pending state if bitmapInfo is null.
     * States 1 and 2 use their own anchor pairs, and any other value, 0 included, falls back to
     * state 0 with the default anchors. The pending state and its runtime bit are cleared even
     * when applyIcon finds no marker.
     */
    public final void applyPendingBitmap()
    {
        if ( pendingBitmapState != null )
        {
            MarkerBitmapInfo bitmapInfo = this.bitmapInfo;
            if ( bitmapInfo == null )
            {
                return;
            }

            switch ( pendingBitmapState )
            {
                case 1:
                    bitmapInfo.activeType = 1;
                    applyIcon( bitmapInfo.getBitmap( bitmapInfo.activeType ), bitmapInfo.anchorX1, bitmapInfo.anchorY1);
                    break;
                case 2:
                    bitmapInfo.activeType = 2;
                    applyIcon( bitmapInfo.getBitmap( bitmapInfo.activeType ), bitmapInfo.anchorX2, bitmapInfo.anchorY2);
                    break;

                default:
                    bitmapInfo.activeType = 0;
                    applyIcon( bitmapInfo.getBitmap( bitmapInfo.activeType ), bitmapInfo.defaultAnchorX, bitmapInfo.defaultAnchorY);
            }

            pendingBitmapState = null;
            removeRuntimeStatus( RuntimeLocationStatus_Bitmap_IsPending );
        }
    }

    /**
     * A pending rule stays pending while none of the 0x24 runtime bits is set.
     */
    public final void applyPendingRule()
    {
        if ( pendingDisplayRule == null )
        {
            return;
        }

        // 0x24: a rule change set by applyRule() is pending
        if ( ( runtimeStatus & 0x24 ) != 0 )
        {
            // Unless the IconFlag runtime bit is set, the whole bitmapInfo is pushed to the marker
            // through MarkerIconFactory.
            if ( ( runtimeStatus & RuntimeLocationStatus_RuleFlag_IconFlag ) == 0 )
            {
                final Marker marker = this.marker;

                if ( marker != null && bitmapInfo != null )
                {
                    MarkerIconFactory.applyIconToMarker( marker, bitmapInfo );
                }
            }

            displayRule = pendingDisplayRule;
            ruleCode    = displayRule.clusterId;
            pendingDisplayRule = null;

            removeRuntimeStatus( 0x24 );

            // A tinted rule defers opacity plus the display-rule flags; any other rule defers
            // opacity plus the bitmap.
            if ( displayRule != null && displayRule.hasTintFlag() )
            {
                addDeferredChanges( DeferredLocationProp_Opacity |
                                    DeferredLocationProp_Display_Rule_Flags );
            }
            else
            {
                addDeferredChanges( DeferredLocationProp_Opacity |
                                    DeferredLocationProp_Bitmap );
            }

        }

    }

    /**
     * Always returns true; it only records the wanted state in ruleFlags and marks it pending,
     * leaving the marker as it is.
     */
    public final boolean setEnabled( boolean enabled )
    {
        boolean willUpdate = true;
        if ( enabled )
        {
            ruleFlags |= DeferredLocationProp_Enabled;
        }
        else
        {
            ruleFlags &= ~DeferredLocationProp_Enabled;
        }
        addRuntimeStatus( RuntimeLocationStatus_Enabled_IsPending );

        return willUpdate;
    }

    /**
     * With a marker the value goes straight to it, so 40 becomes alpha 0.4f; setAlpha is skipped
     * when the value is unchanged, and the pending bit is cleared either way. Without a marker the
     * value is deferred.
     */
    public final void setOpacity( byte opacityValue )
    {
        Marker m = marker;
        if ( m != null )
        {
            if ( opacityValue != this.opacity )
            {
                m.setAlpha( opacityValue * 0.01f );
                this.opacity = opacityValue;
            }
            removeRuntimeStatus( RuntimeLocationStatus_Opacity_IsPending );
        }
        else
        {
            setPendingOpacity( opacityValue );
        }
    }

    /**
     * Returns false and records nothing when the value already matches the applied opacity.
     */
    public final boolean setPendingOpacity( byte opacityValue )
    {
        if ( opacityValue == opacity )
        {
            return false;
        }
        pendingOpacity = opacityValue;
        addRuntimeStatus( RuntimeLocationStatus_Opacity_IsPending );
        return true;
    }

    /**
     * Location-based variant: the name, external id and tint setting come from loc.
     */
    public final void setRuleForLocation(final LocationDisplayRule rule, final MPLocation loc, boolean tintMarkerFlag )
    {
        applyRule( rule, loc, null, tintMarkerFlag );
    }

    /**
     * Category variant: with no location, the category string is used as the name and the tint
     * follows the rule alone.
     */
    public final void setRule( final LocationDisplayRule rule, @Nullable final String locationCategory )
    {
        applyRule( rule, null, locationCategory, false );
    }

    /**
     * bitmapInfo is rebuilt unless the rule has the icon flag without an icon size, in which case
     * the old bitmaps stay. With a location, tint applies only if the rule has the tint flag and
     * the location has not disabled tinting. Display_Rule_Flags and Bitmap end up mutually
     * exclusive in deferredChanges.
     */
    private void applyRule(final @NonNull LocationDisplayRule rule, @Nullable final MPLocation loc, @Nullable final String category, boolean tintMarkerFlag )
    {
        final boolean locationOrNull = loc != null;

        boolean hasTintFlag = rule.hasTintFlag();
        boolean applyTint = false;
        boolean update = !( !rule.hasIconSizeSet() && rule.hasIconFlag() );
        String  locationName = category;
        String  locationId = null;
        if ( locationOrNull )
        {
            locationName = loc.getName();
            locationId   = loc.getExternalId();
            if ( !loc.isTintDisabled() )
            {
                applyTint = hasTintFlag;
            }
        }
        else
        {
            applyTint = hasTintFlag;
        }

        if ( rule.isVisible() ) parentLocationProps |= ParentDisplayRuleProp_IsIconVisible;

        // marks the rule change as pending; resolved in applyPendingRule()
        addRuntimeStatus( 0x24 );

        pendingDisplayRule = rule;
        if ( applyTint )
        {
            addDeferredChanges( DeferredLocationProp_Display_Rule_Flags );
            clearDeferredChanges( DeferredLocationProp_Bitmap );
        }
        else
        {
            clearDeferredChanges( DeferredLocationProp_Display_Rule_Flags );
            addDeferredChanges( DeferredLocationProp_Bitmap );
        }

        if ( update )
        {
            bitmapInfo = MarkerIconFactory.createMarkerBitmapInfo( rule, loc, locationName, locationId, tintMarkerFlag );
        }
    }

    /**
     * A hide request is dropped unless the marker is marked visible in the deferred mask. Area
     * locations whose rule icon is hidden are skipped entirely. On the main or custom thread with
     * a marker the change is applied directly; otherwise it is only recorded through setEnabled.
     */
    public final void updateVisibility( boolean visible )
    {
        if ( isVisibilityDeferred() || visible )
        {
            // Area locations without a visible icon are skipped
            if ( ( parentLocationProps & ParentLocationProps_IsAreaLocation ) != 0 && ( parentLocationProps & ParentDisplayRuleProp_IsIconVisible ) == 0 )
            {
                return;
            }

            if ( ThreadManager.isOnMainOrCustomThread() )
            {
                if ( marker != null )
                {
                    if ( ( isVisibilityDeferred() == !visible ) || visible )
                    {
                        // When showing, the marker is hidden and then shown, so the
                        // MarkerVisibleOnTheMap bit is cleared and set again along with the
                        // marker.
                        if (visible) setMarkerVisible( false );
                        setMarkerVisible( visible );
                    }
                    removeRuntimeStatus( RuntimeLocationStatus_Enabled_IsPending );
                }
                else
                {
                    setEnabled( visible );
                }
            }
            else
            {
                setEnabled( visible );
            }
        }
    }

    /**
     * Clears the enabled and visible deferred bits and runtime bit 1 << 6, removes the marker from
     * the map and nulls the field, so later marker calls become no-ops.
     */
    public final void removeMarker()
    {
        if ( marker != null )
        {
            clearDeferredChanges( DeferredLocationProp_Enabled | DeferredLocationProp_MarkerVisibleOnTheMap );
            removeRuntimeStatus( 1 << 6 );
            marker.remove();
            marker = null;
        }
    }

    /**
     * True if any bit of the given mask is set; for example, passing 0x24 matches either of its
     * two bits.
     */
    public final boolean hasRuntimeStatus( @RuntimeStatusFlags int runtimeStatusFlag )
    {
        return ( runtimeStatusFlag & runtimeStatus ) != 0;
    }

    private void  clearDeferredChanges( @DeferredChangesFlags int deferredChangesFlag )
    {
        deferredChanges &= ~deferredChangesFlag;
    }

    public final void addRuntimeStatus( @RuntimeStatusFlags int runtimeStatusFlag )
    {
        this.runtimeStatus |= runtimeStatusFlag;
    }

    /**
     * Only adds a bit and never clears the opposite one, so alternating calls leave both bits set;
     * always returns true.
     */
    public final boolean setInteractive( boolean interactive )
    {
        addRuntimeStatus( interactive ? RuntimeLocationStatus_AssociatedMarker_IsInteractive
                                         : RuntimeLocationStatus_AssociatedMarker_IsNoninteractive );
        return true;
    }

    public final void removeRuntimeStatus( @RuntimeStatusFlags int runtimeStatusFlag )
    {
        runtimeStatus &= ~runtimeStatusFlag;
    }

    public final void addDeferredChanges( @DeferredChangesFlags int deferredChangesFlag )
    {
        deferredChanges |= deferredChangesFlag;
    }

    // Bitmap states: 0 = icon and label, 1 = icon only, 2 = label only
    public final boolean setBitmapState( int state )
    {
        // getBitmapState counts a pending state, so asking again for a state already requested
        // returns false.
        if ( bitmapInfo == null || getBitmapState() == state )
        {
            return false;
        }

        // markerType 2 cannot take state 1, and markerType 1 cannot take state 2.
        if ( bitmapInfo.markerType == 2 && state == 1 )
        {
            return false;
        }

        if ( bitmapInfo.markerType == 1 && state == 2 )
        {
            return false;
        }
        pendingBitmapState = state;
        addRuntimeStatus( RuntimeLocationStatus_Bitmap_IsPending );
        return true;
    }

    /**
     * Maps zoom onto a bitmap state: icon and label visible gives 0, icon only gives 1, label only
     * gives 2. If neither is visible, it returns false and leaves the state unchanged. The return
     * value is that of setBitmapState, so a state that is already current or pending also gives
     * false.
     */
    public final boolean updateRuleForZoom( boolean zoomSupportFlag, float zoom )
    {
        if ( displayRule == null || !zoomSupportFlag )
        {
            return false;
        }

        if ( displayRule.isIconVisibleAtZoom( zoom ) )
        {
            if ( displayRule.isLabelVisibleAtZoom( zoom ) )
            {
                return setBitmapState( 0 );
            }
            else
            {
                return setBitmapState( 1 );
            }
        }

        if ( displayRule.isLabelVisibleAtZoom( zoom ) )
        {
            return setBitmapState( 2 );
        }

        return false;
    }

    /**
     * Without a marker the bitmap is dropped; the caller still clears its pending state.
     */
    private void applyIcon( Bitmap bitmap, float anchorX, float anchorY )
    {
        final Marker marker = this.marker;
        if ( marker == null )
        {
            return;
        }
        marker.setIcon( BitmapDescriptorFactory.fromBitmap(bitmap) );
        marker.setAnchor( anchorX, anchorY );

        // *****************************************************************************************************************
        // Reset the infoWindowAnchor to the horizontal anchor of the icon/bitmap, at its very top.
        // *****************************************************************************************************************

        marker.setInfoWindowAnchor(anchorX, 0.0f);
    }


    /**
     * The InfoWin deferred bit holds the requested state. Turning it on also asks updateVisibility
     * to show the marker, and turning it off marks the on-map visibility as pending. Separately,
     * toggleVisibility shows or hides the marker's info window at once.
     */
    public final void updateInfoWindow( boolean showInfoWindow, boolean toggleVisibility )
    {
        final boolean infoWinVisible = ( deferredChanges & DeferredLocationProp_InfoWin ) != 0;

        if ( showInfoWindow )
        {
            if ( !infoWinVisible )
            {
                addDeferredChanges( DeferredLocationProp_InfoWin );
                updateVisibility( true );
            }
        }
        else if ( infoWinVisible )
        {
            clearDeferredChanges( DeferredLocationProp_InfoWin );
            addRuntimeStatus( RuntimeLocationStatus_InfoWinVisibilityOnTheMap_IsPending );
        }

        if ( toggleVisibility )
        {
            showInfoWindow();
        }
        else
        {
            hideInfoWindow();
        }
    }
}
