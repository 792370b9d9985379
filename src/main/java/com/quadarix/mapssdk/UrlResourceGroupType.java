package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * Kinds of resources in a data set's manifest, each kept in its own folder.
 */
enum UrlResourceGroupType {
    @SerializedName("json") TYPE_JSON("json"),
    @SerializedName("images") TYPE_IMAGES("images"),
    @SerializedName("extImages") TYPE_EXT_IMAGES("extimages"),
    @SerializedName("tiles") TYPE_TILES("tiles");

    final String folderName;

    UrlResourceGroupType(String folderName) {
        this.folderName = folderName;
    }
}
