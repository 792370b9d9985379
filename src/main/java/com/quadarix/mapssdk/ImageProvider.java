package com.quadarix.mapssdk;

import java.util.List;

/**
 * Loads the images of the venue data (icons) by url.
 */
public interface ImageProvider {
    void loadImageAsync(String url, OnSingleImageLoadedListener listener);

    void loadImagesAsync(List<String> urls, OnMultipleImagesLoadedListener listener);

    void clearCache();

    void terminate();
}
