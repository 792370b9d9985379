package com.quadarix.mapssdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Makes the bitmaps of the markers: icons from resources or display rules, with their labels,
 * and the marker options that show them. Icons made from resources are cached.
 */
final class MarkerIconFactory {

    /** Marker bitmap kinds, see {@link MarkerBitmapInfo}: icon, icon with label, label only. */
    static final int TYPE_ICON = 0;
    static final int TYPE_ICON_LABEL = 1;
    static final int TYPE_LABEL = 2;

    private static Typeface typeface;
    private static int defaultLabelSize;
    private static boolean shadowEnabled = true;
    private static final LruCache<String, Bitmap> iconCache = new LruCache<>(64);

    private MarkerIconFactory() {}

    static void setTypeface(Typeface newTypeface) {
        typeface = newTypeface;
    }

    static Typeface getTypeface() {
        return typeface;
    }

    static void setDefaultLabelSize(int size) {
        defaultLabelSize = size;
    }

    static int getDefaultLabelSize() {
        return defaultLabelSize;
    }

    /**
     * Turns the shadow of the labels on or off.
     */
    static void setEnabled(boolean enabled) {
        shadowEnabled = enabled;
    }

    static boolean isEnabled() {
        return shadowEnabled;
    }

    /**
     * Sets the text size of the labels, in dp.
     */
    static void setCacheSize(int size) {
        TextBitmapRenderer.init(size);
        clearCache();
    }

    static void clearCache() {
        iconCache.evictAll();
    }

    /**
     * @param resId a bitmap or vector drawable
     * @param tintColor a color to tint the icon with, or 0 for none
     * @param inDp true when width and height are in dp, else in pixels
     */
    static Bitmap createIconBitmap(int resId, int tintColor, int width, int height, boolean inDp) {
        int w = inDp ? DensityHelper.toPixels(width) : width;
        int h = inDp ? DensityHelper.toPixels(height) : height;
        String key = resId + "_" + tintColor + "_" + w + "x" + h;
        Bitmap cached = iconCache.get(key);
        if (cached != null) {
            return cached;
        }
        Context context = QuadaRix.getContext();
        Drawable drawable = context != null ? ContextCompat.getDrawable(context, resId) : null;
        if (drawable == null || w <= 0 || h <= 0) {
            return null;
        }
        drawable = drawable.mutate();
        if (tintColor != 0) {
            drawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        iconCache.put(key, bitmap);
        return bitmap;
    }

    static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, int newWidth, int newHeight, boolean filter) {
        if (bitmap == null || newWidth <= 0 || newHeight <= 0 || (width == newWidth && height == newHeight)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, filter);
    }

    /**
     * @return the rule's icon: its bitmap, else its drawable resource, at the rule's icon size
     */
    private static Bitmap createRuleIcon(LocationDisplayRule rule, boolean tint) {
        int tintColor = tint && rule.hasTintFlag() ? rule.getIconTintColor() : 0;
        int size = LocationDisplayRule.getIconUniformSizeInDp();
        int width = rule.getIconWidth() > 0 ? rule.getIconWidth() : size;
        int height = rule.getIconHeight() > 0 ? rule.getIconHeight() : size;
        Bitmap icon = rule.getIcon();
        if (icon != null) {
            return scaleBitmap(icon, icon.getWidth(), icon.getHeight(), width, height, true);
        }
        if (rule.getIconResourceId() != 0) {
            return createIconBitmap(rule.getIconResourceId(), tintColor, width, height, false);
        }
        return null;
    }

    /**
     * @param label the text drawn beside the icon, or null for the icon alone
     */
    static Bitmap createMarkerBitmap(LocationDisplayRule rule, String label, boolean tint) {
        Bitmap icon = rule.isIconVisible() || label == null ? createRuleIcon(rule, tint) : null;
        if (label == null || label.isEmpty()) {
            return icon;
        }
        return TextBitmapRenderer.createTextBitmap(label, icon, rule.getLabelMaxWidth());
    }

    static BitmapDescriptor createIconDescriptor(LocationDisplayRule rule, Context context) {
        Bitmap icon = createRuleIcon(rule, true);
        return icon != null ? BitmapDescriptorFactory.fromBitmap(icon) : BitmapDescriptorFactory.defaultMarker();
    }

    /**
     * Makes the bitmaps of a location's marker for its rule: the icon, the icon with the label,
     * and the label alone.
     */
    static MarkerBitmapInfo createMarkerBitmapInfo(LocationDisplayRule rule, MPLocation location, String name, String locationId, boolean tint) {
        MarkerBitmapInfo info = MarkerBitmapInfo.createTemplate();
        Bitmap icon = createRuleIcon(rule, tint);
        String label = rule.isShowLabel() ? name : null;
        if (icon != null) {
            info.setBitmap(TYPE_ICON, icon);
            info.defaultWidth = icon.getWidth();
            info.defaultHeight = icon.getHeight();
            info.defaultAnchorX = rule.getIconAnchorU() > 0 ? rule.getIconAnchorU() : 0.5f;
            info.defaultAnchorY = rule.getIconAnchorV() > 0 ? rule.getIconAnchorV() : 0.5f;
        }
        if (label != null && !label.isEmpty()) {
            Bitmap withLabel = TextBitmapRenderer.createTextBitmap(label, icon, rule.getLabelMaxWidth());
            if (withLabel != null) {
                info.setBitmap(TYPE_ICON_LABEL, withLabel);
                info.width1 = withLabel.getWidth();
                info.height1 = withLabel.getHeight();
                // The icon's center stays on the location.
                info.anchorX1 = icon != null ? icon.getWidth() / 2f / withLabel.getWidth() : 0.5f;
            }
            Bitmap labelOnly = TextBitmapRenderer.createTextBitmap(label, null, rule.getLabelMaxWidth());
            if (labelOnly != null) {
                info.setBitmap(TYPE_LABEL, labelOnly);
                info.width2 = labelOnly.getWidth();
                info.height2 = labelOnly.getHeight();
            }
            info.markerType = icon != null ? TYPE_ICON_LABEL : TYPE_LABEL;
        } else {
            info.markerType = TYPE_ICON;
        }
        info.activeType = info.markerType;
        return info;
    }

    static MarkerOptions createMarkerOptions(MarkerBitmapInfo info, MPLocation location) {
        MarkerOptions options = new MarkerOptions()
                .position(location.getLatLng())
                .title(location.getName())
                .anchor(info.getAnchorX(info.activeType), info.getAnchorY(info.activeType))
                .visible(false);
        BitmapDescriptor icon = info.getIcon();
        if (icon != null) {
            options.icon(icon);
        }
        return options;
    }

    static void applyIconToMarker(Marker marker, MarkerBitmapInfo info) {
        BitmapDescriptor icon = info.getIcon();
        if (icon != null) {
            marker.setIcon(icon);
        }
        marker.setAnchor(info.getAnchorX(info.activeType), info.getAnchorY(info.activeType));
    }
}
