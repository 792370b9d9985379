package com.quadarix.mapssdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small helpers shared by the SDK.
 */
public final class Utils {

    private static final AtomicInteger idCounter = new AtomicInteger();

    /**
     * How an icon size is added to an image url: FIXED always sets width and height, DEFAULT
     * only when the url has none.
     */
    enum ImageSizeMode { DEFAULT, FIXED }

    enum UrlSizeMode { DEFAULT, FIXED }

    private Utils() {}

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * @return the coordinate with 7 decimals and a dot, as urls want it
     */
    static String CoordToString(double value) {
        return String.format(java.util.Locale.ROOT, "%.7f", value);
    }

    static String CoordToString(double lat, double lng) {
        return CoordToString(lat) + "," + CoordToString(lng);
    }

    static int generateId() {
        return idCounter.incrementAndGet();
    }

    static int applyAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    static <T> T castAs(Class<T> type, Object value) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    static <T> boolean addIfNotPresent(List<T> list, T item) {
        if (item == null || list.contains(item)) {
            return false;
        }
        return list.add(item);
    }

    static <T> boolean addIfAbsent(List<T> list, T item) {
        return addIfNotPresent(list, item);
    }

    static <T> List<T> copyOf(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static <T> List<T> copyList(List<T> list) {
        return copyOf(list);
    }

    static <T> List<T> toList(Collection<T> collection) {
        return collection == null ? new ArrayList<>() : new ArrayList<>(collection);
    }

    static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    static boolean isUrl(String value) {
        return value != null && Patterns.WEB_URL.matcher(value).matches();
    }

    static String getSizedImageUrl(String url, int height, int width, UrlSizeMode mode) {
        return sizeUrl(url, height, width, mode == UrlSizeMode.FIXED);
    }

    static String getResizedImageUrl(String url, int height, int width, ImageSizeMode mode) {
        return sizeUrl(url, height, width, mode == ImageSizeMode.FIXED);
    }

    private static String sizeUrl(String url, int height, int width, boolean fixed) {
        if (url == null || height <= 0 || width <= 0 || (!fixed && url.contains("width="))) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height;
    }
}
