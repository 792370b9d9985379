package com.quadarix.mapssdk;

/**
 * Size of the floor plan tiles.
 */
public enum TileSize {
    X1(256),
    X2(512);

    final int pixelSize;

    TileSize(int pixelSize) {
        this.pixelSize = pixelSize;
    }

    static TileSize validate(int size) {
        for (TileSize tileSize : values()) {
            if (tileSize.pixelSize == size) {
                return tileSize;
            }
        }
        throw new IllegalArgumentException("Unsupported tile size: " + size);
    }
}
