package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import java.util.List;

/**
 * Makes the icon of a cluster of locations.
 */
public interface MPLocationClusterImageAdapter {
    Bitmap getImage(String clusterId, List<MPLocation> locations, ImageSize imageSize);

    ImageSize getImageSize(String clusterId, int locationCount);
}
