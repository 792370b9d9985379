package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives an image.
 */
public interface OnSingleImageLoadedListener {
    void onImageLoaded(Bitmap bitmap, MIError error);
}
