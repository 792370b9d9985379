package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A style of the floor plan tiles, kept in its own tile folder.
 */
public class MapStyle {

    @SerializedName("folder") String folder;
    @SerializedName("displayName") String displayName;

    public MapStyle(String folder, String displayName) {
        this.folder = folder;
        this.displayName = displayName;
    }

    public String getFolder() {
        return folder;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MapStyle && Objects.equals(folder, ((MapStyle) o).folder);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(folder);
    }
}
