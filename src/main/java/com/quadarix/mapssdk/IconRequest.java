/*
 * Records the name of a display rule waiting for an icon, and its optional pixel width and height.
 */
package com.quadarix.mapssdk;

final class IconRequest {
    String name;
    int height;
    int width;
    boolean hasSize;

    public IconRequest(String name) {
        this.name = name;
        this.height = 0;
        this.width = 0;
        this.hasSize = false;
    }
}
