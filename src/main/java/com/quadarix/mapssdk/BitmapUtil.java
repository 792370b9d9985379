package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes downloaded images.
 */
final class BitmapUtil {

    private BitmapUtil() {}

    /**
     * @return the bitmap, or null when the stream holds no image the platform can read
     */
    static Bitmap decodeStream(InputStream stream, String url) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        if (bitmap == null && dbglog.isDeveloperMode()) {
            dbglog.LogW("BitmapUtil", "Could not decode the image of " + url);
        }
        return bitmap;
    }
}
