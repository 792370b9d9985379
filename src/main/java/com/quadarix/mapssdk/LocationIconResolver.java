/*
 * Loads a location's display-rule icon asynchronously at a pixel size derived from the rule. When
 * a bitmap arrives, it is applied to the location and the renderer is asked to update. If no
 * bitmap is obtained, the location's display rule is removed and its icon flags are cleared. The
 * static resolve method does not use the lazily created singleton.
 */
package com.quadarix.mapssdk;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;

/**
 * Class responsible for fetching advanced icons, setting the image to the loaded
 * location and updating/refresh the map.
 */
final class LocationIconResolver {
    static final String TAG = "av";
    static final int errorIconResId = R.drawable.misdk_ic_error_24dp;

    @SuppressLint("StaticFieldLeak")
    private static volatile LocationIconResolver instance = null;
    private List<String> cachedNames = new ArrayList<>();

    public static LocationIconResolver getInstance() {
        if (instance == null) {
            synchronized (LocationIconResolver.class) {
                if (instance == null) {
                    instance = new LocationIconResolver();
                }
            }
        }
        return instance;
    }

    private LocationIconResolver() {}

    /**
     * Returns true once a load has started, not once the icon is applied. It returns false,
     * loading nothing, when the location, display rule or image size is missing.
     */
    public static boolean resolveAdvancedIcon(MPLocation location, MapLocationRenderer renderer) {
        if (location == null) {
            if (dbglog.isDeveloperMode()) { dbglog.LogI(TAG, "resolveLocationAdvancedIcon location is null : returning false"); }
            return false;
        }

        final DisplayRule displayRule = location.properties.displayRule;
        if (displayRule == null) { return false; }

        final String locId = location.getId();
        final IconRequest iconRequest = new IconRequest(locId);

        final ImageSize size = displayRule.imageSize;
        if (size == null) return false;

        // The rule's size is scaled by screen density, so 24x24 at density 2.5 becomes 60x60
        // pixels, kept on the request for the callback.
        float density = DensityHelper.getDensity();
        int mWidth = Math.round(size.width * density);
        int mHeight = Math.round(size.height * density);
        iconRequest.width = mWidth;
        iconRequest.height = mHeight;

        String url = null;
        // With bit 2 set, the icon URL is passed through getSizedImageUrl with the pixel height
        // and width. Otherwise the rule's URL is used unchanged.
        if ((location.iconFlags & 2) != 0) {
            url = Utils.getSizedImageUrl(displayRule.icon, mHeight, mWidth, Utils.UrlSizeMode.DEFAULT);
        } else {
            url = displayRule.icon;
        }

        String iconUrl = url != null ? url : "";

        QuadaRix.getImageProvider().loadImageAsync(iconUrl, (Bitmap bitmap, MIError urlImageError) -> {
            if (iconRequest == null) return;
            // The location is looked up by id when the callback runs, and the result is dropped if
            // none is found then.
            MPLocation l_final = QuadaRix.getLocationById(iconRequest.name);

            if (l_final != null) {
                if (bitmap == null) {
                    int s = LocationDisplayRule.getIconUniformSizeInDp();
                    // Outside developer mode no error icon is drawn, so a failed load leaves
                    // bitmap null and reaches the clearing branch.
                    if (dbglog.isDeveloperMode()) {
                        bitmap = MarkerIconFactory.createIconBitmap(errorIconResId, 0, s, s, true);
                    }
                }

                if (bitmap != null) {
                    l_final.applyIcon(bitmap, iconRequest.width, iconRequest.height);
                    if (renderer != null) { renderer.requestUpdate(256); }
                } else {
                    // No icon could be loaded: drop the display rule and clear the icon related flags
                    l_final.properties.displayRule = null;
                    l_final.setDeferredChange(1);
                    l_final.stateFlags &= ~0x10;
                    // The mask 0x17 clears bits 1, 2, 4 and 16, including the bit 2 tested above
                    // for sized URLs.
                    l_final.iconFlags &= ~0x17;
                    LocationView locationView = l_final.locationView;
                    if (locationView != null) {
                        locationView.parentLocationProps &= ~0x60;
                    }
                }
            }
        });
        return true;
    }
}
