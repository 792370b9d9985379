/*
 * Shows a venue's tiles on a GoogleMap as one tile overlay per floor, with a MapTileProvider per
 * floor made on demand. setFloor shows the chosen floor's overlay and hides the previous one.
 * setMapStyle switches style, removes all overlays and providers, deletes the cached folder of a
 * replaced non-default style and reloads the current floor. venue, map and basePath must be set
 * before tiles can load.
 */
package com.quadarix.mapssdk;

import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.io.File;

final class TileManager {

    boolean fadeIn;
    Venue venue;
    MapStyle mapStyle;

    SparseArray<TileOverlay>      overlays = new SparseArray<>();
    SparseArray<MapTileProvider>  tileProviders = new SparseArray<>();

    String         basePath;
    TileOverlay    tileOverlay;
    GoogleMap      map;

    private boolean     usingDefaultStyle;
    private String      previousStyleFolder;
    private TileSize    tileSize;
    private int         floor;

    TileCacheStrategy   cacheStrategy;

    static boolean      initialized;
    static TileManager  instance;

    public TileManager() {
        this.previousStyleFolder = null;
        this.fadeIn = true;
        this.tileSize = TileSize.X2;
        this.cacheStrategy = TileCacheStrategy.PERSISTENT;
    }

    public static TileManager getInstance() {
        if(!TileManager.initialized) {
            throw new IllegalStateException("MPTileManager not initialized");
        }

        return TileManager.instance;
    }

    private MapTileProvider getTileProvider(int floor) {
        // Providers are cached per floor until clearTiles. usingDefaultStyle is passed as the
        // flat-folder flag, so default-style tiles sit directly in basePath/tiles.
        if(tileProviders.get(floor) == null) {
            String baseUrl = this.venue.getTilesUrl();
            String folder = this.mapStyle.getFolder();
            MapTileProvider provider = new MapTileProvider(this.basePath, baseUrl, folder, floor, this.tileSize, this.usingDefaultStyle);
            this.tileProviders.append(floor, provider);
        }
        return this.tileProviders.get(floor);
    }

    private TileOverlay getOverlay(int floor) {
        return this.overlays.get(floor);
    }

    /**
     * Adds the floor's tile overlay to the map, at the floor's z-index.
     */
    private TileOverlay addOverlay(MapTileProvider tileProvider, int floor) {
        TileOverlayOptions options = new TileOverlayOptions();

        options.tileProvider(tileProvider);
        // Using the floor number as z-index draws higher floors above lower ones.
        options.zIndex(floor);
        options.fadeIn(this.fadeIn);

        GoogleMap map = this.map;

        return map.addTileOverlay(options);
    }

    private void clearTiles() {
        int i = 0;
        while (i < this.overlays.size()) {
            TileOverlay tileOverlay = this.overlays.valueAt(i);

            tileOverlay.clearTileCache();
            tileOverlay.remove();

            i++;
        }

        this.overlays.clear();
        this.tileProviders.clear();
        this.tileOverlay = null;

        // Clear the tile directory if style has changed.
        // If going default style, we need to remove the previous
        if(this.previousStyleFolder != null) {
            // Builds the same per-style path as MapTileProvider, including the '/' to '_' swap.
            // previousStyleFolder is left null when the replaced style was the default, whose
            // flat-folder tiles are kept.
            StringBuilder tilePathBuilder = new StringBuilder();
            tilePathBuilder.append(this.basePath)
                    .append(File.separator)
                    .append("tiles")
                    .append(File.separator)
                    .append(this.previousStyleFolder.replace('/', '_'));
            String tilePath = tilePathBuilder.toString();
            FileManager.getInstance().clearDirectory(tilePath);
        }
        // tileOverlay is null at this point, so setFloor rebuilds the current floor's overlay
        // instead of taking its early return.
        this.setFloor(this.floor);
    }

    public final void setFloor(int floor) {
        TileOverlay currentOverlay = this.tileOverlay;

        // For the same floor with an existing overlay, it only makes sure the overlay is visible.
        if(floor == this.floor && currentOverlay != null) {
            currentOverlay.setVisible(true);
            return;
        }

        if(this.venue == null) {
            return;
        }

        this.floor = floor;

        if(this.mapStyle == null) {
            // With no style set and no venue default, nothing is drawn.
            if(this.venue.getDefaultMapStyle() == null) {
                return;
            }
            // Forces the use of default style
            this.setMapStyle(null);
        }

        // If setMapStyle(null) just ran, its clearTiles already built and showed this floor's
        // overlay through a nested setFloor, so the overlay is found here.
        TileOverlay result = this.getOverlay(floor);
        if(result == null) {
            MapTileProvider provider = getTileProvider(floor);
            result = this.addOverlay(provider, floor);
            this.overlays.append(floor, result);
        }

        // Only show the overlay of the current floor
        if(currentOverlay != null) {
            currentOverlay.setVisible(false);
        }
        result.setVisible(true);

        this.tileOverlay = result;
    }

    private boolean isStyleAvailable(MapStyle style) {
        return this.venue != null && this.venue.getMapStyles().contains(style);
    }

    public final void setMapStyle(MapStyle style) {
        // Setting the same style again is a no-op, so tiles are not cleared.
        if(this.mapStyle != null && this.mapStyle.equals(style)) {
            return;
        }

        if(style == null && this.venue != null && this.venue.getDefaultMapStyle() != null) {
            this.usingDefaultStyle = true;
            this.mapStyle = this.venue.getDefaultMapStyle();
        }

        if((this.venue != null) && (style != null) &&
                this.isStyleAvailable(style)) {
            this.usingDefaultStyle = style.equals(this.venue.getDefaultMapStyle());


            if(this.mapStyle != null) {
                // Only a replaced non-default style's folder is kept for deletion, because the
                // default's tiles are in the flat folder.
                this.previousStyleFolder = this.mapStyle.equals(this.venue.getDefaultMapStyle()) ? null : this.mapStyle.getFolder();
            }
            this.mapStyle = style;
        }

        // Runs even when a non-null style is not among the venue's styles and mapStyle stayed the
        // same, so tiles are dropped and reloaded in every case that gets past the first check.
        this.clearTiles();
    }
}
