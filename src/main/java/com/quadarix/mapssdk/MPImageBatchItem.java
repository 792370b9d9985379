package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import com.quadarix.mapssdk.errors.MIError;

/**
 * One image of a batch load: the bitmap, or the error it failed with.
 */
public class MPImageBatchItem {

    final String url;
    final Bitmap bitmap;
    final MIError error;

    MPImageBatchItem(String url, Bitmap bitmap, MIError error) {
        this.url = url;
        this.bitmap = bitmap;
        this.error = error;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public MIError getError() {
        return error;
    }
}
