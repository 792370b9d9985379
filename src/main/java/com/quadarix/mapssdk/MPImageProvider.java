package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;

/**
 * The SDK's image provider: loads images by url through bitmap loaders, which keep them in the
 * file cache, and keeps them in memory.
 */
final class MPImageProvider implements ImageProvider {

    private static MPImageProvider instance;
    private final HashMap<String, Bitmap> images = new HashMap<>();

    static synchronized MPImageProvider get() {
        if (instance == null) {
            instance = new MPImageProvider();
        }
        return instance;
    }

    @Override
    public void loadImageAsync(String url, OnSingleImageLoadedListener listener) {
        Bitmap cached;
        synchronized (images) {
            cached = images.get(url);
        }
        if (cached != null) {
            listener.onImageLoaded(cached, null);
            return;
        }
        new BitmapLoader(url).load((data, error) -> {
            Bitmap bitmap = (Bitmap) data;
            if (bitmap != null) {
                synchronized (images) {
                    images.put(url, bitmap);
                }
            }
            listener.onImageLoaded(bitmap, error);
        });
    }

    /**
     * The listener gets all images once the last one is loaded or failed.
     */
    @Override
    public void loadImagesAsync(List<String> urls, OnMultipleImagesLoadedListener listener) {
        HashMap<String, MPImageBatchItem> result = new HashMap<>();
        int[] pending = {urls.size()};
        if (urls.isEmpty()) {
            listener.onImagesLoaded(result, null);
            return;
        }
        for (String url : urls) {
            loadImageAsync(url, (bitmap, error) -> {
                synchronized (result) {
                    result.put(url, new MPImageBatchItem(url, bitmap, error));
                    if (--pending[0] == 0) {
                        listener.onImagesLoaded(result, null);
                    }
                }
            });
        }
    }

    @Override
    public void clearCache() {
        synchronized (images) {
            images.clear();
        }
    }

    @Override
    public void terminate() {
        clearCache();
    }
}
