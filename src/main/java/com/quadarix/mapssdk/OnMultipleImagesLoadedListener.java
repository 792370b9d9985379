package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;
import java.util.HashMap;

/**
 * Receives images by url.
 */
public interface OnMultipleImagesLoadedListener {
    void onImagesLoaded(HashMap<String, MPImageBatchItem> images, MIError error);
}
