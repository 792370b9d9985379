package com.quadarix.mapssdk;

import android.graphics.Bitmap;

/**
 * The icon of a display rule: a bitmap or a drawable resource, its anchor, size and tint.
 */
final class MPIconInfo {

    static final int FLAG_BITMAP = 1;
    static final int FLAG_ANCHOR = 2;
    static final int FLAG_TINT = 4;
    static final int FLAG_BITMAP_DRAWABLE = 8;
    static final int FLAG_VECTOR_DRAWABLE = 16;
    static final int FLAG_SIZE = 32;

    int flags;
    Bitmap bitmap;
    int resourceId;
    float anchorU = 0.5f;
    float anchorV = 0.5f;
    int tintColor;
    int width;
    int height;

    MPIconInfo() {}

    MPIconInfo(MPIconInfo other) {
        flags = other.flags;
        bitmap = other.bitmap;
        resourceId = other.resourceId;
        anchorU = other.anchorU;
        anchorV = other.anchorV;
        tintColor = other.tintColor;
        width = other.width;
        height = other.height;
    }

    final boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    final boolean isEmpty() {
        return bitmap == null && resourceId == 0;
    }

    final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resourceId = 0;
        flags = (flags | FLAG_BITMAP) & ~(FLAG_BITMAP_DRAWABLE | FLAG_VECTOR_DRAWABLE);
    }

    final void setBitmap(Bitmap bitmap, int width, int height) {
        setBitmap(bitmap);
        setSize(width, height);
    }

    final void setScaledBitmap(Bitmap bitmap, int width, int height) {
        setBitmap(bitmap != null && width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap, width, height);
    }

    final void setBitmapDrawableResId(int resId) {
        resourceId = resId;
        bitmap = null;
        flags = (flags | FLAG_BITMAP_DRAWABLE) & ~(FLAG_BITMAP | FLAG_VECTOR_DRAWABLE);
    }

    final void setBitmapDrawableResId(int resId, int width, int height) {
        setBitmapDrawableResId(resId);
        setSize(width, height);
    }

    final void setVectorDrawableResId(int resId) {
        resourceId = resId;
        bitmap = null;
        flags = (flags | FLAG_VECTOR_DRAWABLE) & ~(FLAG_BITMAP | FLAG_BITMAP_DRAWABLE);
    }

    final void setVectorDrawableResId(int resId, int width, int height) {
        setVectorDrawableResId(resId);
        setSize(width, height);
    }

    final void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        flags |= FLAG_ANCHOR;
    }

    final void setTintColor(int color) {
        tintColor = color;
        flags |= FLAG_TINT;
    }

    private void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        flags |= FLAG_SIZE;
    }
}
