package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where a data set's files are cached, and how urls become cache file names.
 */
final class FileCache {

    /** The data set's folder under the SDK's file root. */
    @SerializedName("rootPath") String rootPath;
    @SerializedName("path") String path;

    FileCache(String dataSetId) {
        rootPath = dataSetId;
        path = dataSetId;
    }

    /**
     * @return the url with every character other than letters and digits turned into "_", so
     * "https://x/y.png" gives "https___x_y_png"
     */
    static String toCacheFileName(String url) {
        return url.replaceAll("[^A-Za-z0-9]", "_");
    }

    static String toFileName(String name) {
        return toCacheFileName(name);
    }

    /**
     * @return the last path segment of the url, with its query
     */
    static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * @return the last path segment of the url, without its query
     */
    static String fileNameFromUrl(String url) {
        return getFileName(url).replaceAll("\\?.*", "");
    }

    /**
     * @return the MD5 of the url in hex
     */
    static String hashUrl(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return toCacheFileName(url);
        }
    }
}
