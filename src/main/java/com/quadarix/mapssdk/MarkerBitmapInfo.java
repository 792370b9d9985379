/*
 * Keeps per-type bitmaps, sizes and anchors for one map marker and turns them into a MarkerOptions
 * icon. Type 1 has its own width, height and anchors. Types 2 and 3 share width2, height2 and
 * anchorY2 but differ in X anchor, and any other value falls back to the default fields.
 * createTemplate builds one shared template from an 8x8 placeholder bitmap on first use and
 * returns a copy on every call. buildMarkerOptions takes its icon from the active type's bitmap,
 * or else the marker type's bitmap.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * Holds an association between a MarkerOptions object and a finished Bitmap image.
 */
final class MarkerBitmapInfo {

    @Retention(RetentionPolicy.SOURCE)
    public @interface MarkerViewType {}

    /**
     * Set by loadPlaceholderBitmap. It is null until that method first runs.
     */
    static Bitmap placeholderBitmap;
    /**
     * Built once by createTemplate and only copied after that.
     */
    static MarkerBitmapInfo template;

    MarkerOptions markerOptions;
    /**
     * The type whose bitmap getIcon tries first. markerType is the fallback.
     */
    @MarkerViewType int activeType;
    @MarkerViewType int markerType;
    /**
     * Bitmaps keyed by type. A missing key makes getBitmap return null.
     */
    HashMap<Integer, Bitmap> bitmapsByType;
    int defaultWidth;
    int defaultHeight;
    int width1;
    int width2;
    int height1;
    int height2;
    float defaultAnchorX;
    float anchorX1;
    float anchorX2;
    float anchorX3;
    float defaultAnchorY;
    float anchorY1;
    float anchorY2;



    /**
     * Both types start as mt and the anchors start at the centre (0.5, 0.5). anchorX3 and all
     * sizes stay 0 until they are set.
     */
    public MarkerBitmapInfo(@MarkerViewType int mt) {
        markerType = mt;
        activeType = markerType;
        bitmapsByType = new HashMap<>(3);
        defaultAnchorX  = 0.5f;
        defaultAnchorY  = 0.5f;
        anchorX1 = anchorY1 = 0.5f;
        anchorX2 = anchorY2 = 0.5f;
    }

    public final void setBitmap(@MarkerViewType int type, Bitmap bitmap) {
        bitmapsByType.put(type, bitmap);
    }
    public final Bitmap getBitmap(@MarkerViewType int type) {
        return bitmapsByType.get(type);
    }
    /**
     * The switch unboxes the Integer, so a null type throws NullPointerException. For example,
     * getWidth(3) returns width2 and getWidth(7) returns defaultWidth.
     */
    public final int getWidth(@MarkerViewType Integer type) {
        int width;

        switch (type) {
            case 1:
                width = width1;
                break;
            case 2:
            case 3:
                width = width2;
                break;
            default:
                width = defaultWidth;
        }

        return width;

    }
    public final int getHeight(@MarkerViewType Integer type) {
        int height;

        switch (type) {
            case 1:
                height = height1;
                break;
            case 2:
            case 3:
                height = height2;
                break;
            default:
                height = defaultHeight;
        }

        return height;

    }
    /**
     * Unlike width, height and anchor Y, type 3 has its own X anchor, anchorX3.
     */
    public final float getAnchorX(@MarkerViewType Integer type) {
        float anchor;

        switch (type) {
            case 1:
                anchor = anchorX1;
                break;
            case 2:
                anchor = anchorX2;
                break;
            case 3:
                anchor = anchorX3;
                break;
            default:
                anchor = defaultAnchorX;
        }

        return anchor;
    }
    public final float getAnchorY(@MarkerViewType Integer type) {
        float anchor;

        switch (type) {
            case 1:
                anchor = anchorY1;
                break;
            case 2:
            case 3:
                anchor = anchorY2;
                break;
            default:
                anchor = defaultAnchorY;
        }

        return anchor;
    }



    /**
     * The copy gets a new HashMap, so setBitmap on the copy leaves the template's map unchanged.
     * The Bitmap objects and the markerOptions reference are shared. anchorX3 is not copied and
     * stays 0, and both types are reset to 1.
     */
    private MarkerBitmapInfo(MarkerBitmapInfo other) {
        markerOptions = other.markerOptions;
        bitmapsByType = new HashMap<>(other.bitmapsByType);
        defaultWidth = other.defaultWidth;
        defaultHeight = other.defaultHeight;
        width1 = other.width1;
        height1 = other.height1;
        width2 = other.width2;
        height2 = other.height2;
        defaultAnchorX = other.defaultAnchorX;
        defaultAnchorY = other.defaultAnchorY;
        anchorX1 = other.anchorX1;
        anchorY1 = other.anchorY1;
        anchorX2 = other.anchorX2;
        anchorY2 = other.anchorY2;
        markerType = 1;
        activeType = 1;
    }

    /**
     * Returns null when no MarkerOptions is set. Otherwise it changes and returns that same
     * instance, so each call applies the anchor and icon to it again.
     */
    public final MarkerOptions buildMarkerOptions() {
        if (markerOptions== null) {
            return null;
        }

        // A type 0 marker shown as type 2 uses the type 2 anchor
        if (markerType == 0 && activeType == 2) {
            markerOptions.anchor(anchorX2, anchorY2);
        }

        markerOptions.icon(getIcon());
        return markerOptions;
    }

    /**
     * For example, with activeType 2, markerType 0 and bitmaps only for keys 0 and 1, key 2 misses
     * and the type 0 bitmap is used. If neither key is present it returns null.
     */
    public final BitmapDescriptor getIcon() {
        if (bitmapsByType.containsKey(activeType)) {
            return BitmapDescriptorFactory.fromBitmap(bitmapsByType.get(activeType));
        } else if (bitmapsByType.containsKey(markerType)) {
            return BitmapDescriptorFactory.fromBitmap(bitmapsByType.get(markerType));
        }

        return null;
    }

    public static void loadPlaceholderBitmap() {
        // Its return value is not used here.
        LocationDisplayRule.getIconUniformSizeInDp();

        boolean doFilter = true;
        Bitmap transparentImage = BitmapFactory.decodeResource(QuadaRix.getEnvironmentInfo().resources, R.drawable.misdk_ph_tr);
        // The bitmap is scaled to 8x8 with filtering, so sizes read from the template come back as
        // 8.
        placeholderBitmap = Bitmap.createScaledBitmap(transparentImage, 8, 8, doFilter);

    }

    /**
     * The placeholder and template are created on the first call. Every call returns a new copy of
     * the template.
     */
    public static MarkerBitmapInfo createTemplate() {
        if (template == null) {
            if (placeholderBitmap == null) {
                loadPlaceholderBitmap();
            }

            template = new MarkerBitmapInfo(1);

            // Types 0 and 1 both get the placeholder, so defaultWidth, defaultHeight, width1 and
            // height1 all become 8, while width2 and height2 stay 0.
            template.setBitmap(0, placeholderBitmap);
            template.setBitmap(1, placeholderBitmap);

            template.defaultWidth = template.getBitmap(0).getWidth();
            template.defaultHeight = template.getBitmap(0).getHeight();

            template.width1 = template.getBitmap(1).getWidth();
            template.height1 = template.getBitmap(1).getHeight();
        }

        // The copy has activeType and markerType set to 1, so its icon resolves to the
        // placeholder.
        return new MarkerBitmapInfo(template);
    }
}
