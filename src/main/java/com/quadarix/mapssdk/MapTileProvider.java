/*
 * Google Maps tile provider for one floor and one style. It looks for the tile image on disk first
 * and otherwise downloads it. Files are named from floor, x, y and z and kept in a tiles directory
 * that is either flat or split by style folder. A large enough download is written to that same
 * path, so the next request for that tile is served from disk.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.File;
import java.util.HashMap;

class MapTileProvider implements TileProvider {

    private static final String TAG = "bl";

    private final URITemplate       urlTemplate;
    private final String            basePath;
    private final String            styleFolder;
    private final int               floor;
    private final TileSize          tileSize;
    private final boolean           flat;
    /**
     * Fixed to PERSISTENT; getTile writes downloads to disk only when this level is at least
     * TEMPORARY's.
     */
    private final TileCacheStrategy cacheStrategy = TileCacheStrategy.PERSISTENT;

    public MapTileProvider(final String basePath,
                           final String baseUrl,
                           final String mapzenStyleFolder,
                           final int floor,
                           final TileSize tileSize,
                           final boolean useFlatStyleFolder) {
        this.basePath = basePath;
        this.styleFolder = mapzenStyleFolder;
        this.floor = floor;
        this.tileSize = tileSize;
        this.flat = useFlatStyleFolder;
        this.urlTemplate = new URITemplate(baseUrl);
    }

    /**
     * For floor 2 with x=5, y=9 and z=17, this gives l2_z17_x5_y9.png.
     */
    private String tileFileName(int x, int y, int z) {
        final StringBuilder builder = new StringBuilder();
        builder.append("l")
                .append(this.floor)
                .append("_z")
                .append(z)
                .append("_x")
                .append(x)
                .append("_y")
                .append(y)
                .append(".png");
        return builder.toString();
    }


    /**
     * When flat, the result is basePath/tiles. Otherwise a subfolder is named after the style
     * folder with each '/' turned into '_', so a style folder a/b maps to basePath/tiles/a_b.
     */
    private String tileDirectory() {
        StringBuilder tilePathBuilder = new StringBuilder()
                .append(this.basePath)
                .append(File.separator)
                .append("tiles");

        if (this.flat) {
            return tilePathBuilder.toString();
        }
        return tilePathBuilder.append(File.separator)
                .append(this.styleFolder.replace('/', '_'))
                .toString();
    }

    @Override
    public Tile getTile(int x, final int y, int z) {
        Tile fetchedTile;
        Tile localTile = TileProvider.NO_TILE;

        final String fileName = this.tileFileName(x, y, z);
        final String directory = this.tileDirectory();

        if(FileManager.getInstance().fileExists(fileName, directory)) {

            final FileManager manager = FileManager.getInstance();
            byte[] data = manager.readFileBytes(fileName, directory);

            // A missing or zero-length file leaves localTile as NO_TILE, and the code falls
            // through to the download path.
            if (data != null && data.length > 0) {
                localTile = new Tile(this.tileSize.pixelSize, this.tileSize.pixelSize, data);
            }
        }

        if(localTile != TileProvider.NO_TILE) {
            if(dbglog.isDeveloperMode()) {
                dbglog.LogI(TAG, "Returning local tile: x:"+x+"y: "+y+" z:"+z);
            }
            return localTile;
        }

        // The file is not located in local storage.
        // Let's try to download it if there is a network.
        if(!QuadaRix.isOnline()) {
            // Returning null rather than NO_TILE marks the tile as unavailable for now instead of
            // absent, so the map may ask for it again later.
            return null;
        }

        HashMap<String, String> params = new HashMap<>(5);
        // For size X2 the requested style gets an _X2 suffix, while the local file name does not
        // include the size.
        switch (this.tileSize) {
            case X2:
                params.put("style", this.styleFolder + "_X2");
                break;
            default:
                params.put("style", this.styleFolder);
                break;
        }

        params.put("x", Integer.toString(x));
        params.put("y", Integer.toString(y));
        params.put("z", Integer.toString(z));
        params.put("floor", Integer.toString(this.floor));


        final String url = this.urlTemplate.generate(params);
        final String fileNameForCache = this.tileFileName(x, y, z);
        final String dirForCache = this.tileDirectory();
        final ApiRequest.Builder builder = new ApiRequest.Builder(url);
        // A plain GET with no cache file or If-Modified-Since, though build() still adds its fixed
        // headers.
        final ApiRequest request = builder.build();

        byte[] data = UrlClient.fetchBytes(request);

        // Responses of 334 bytes or less are treated as empty tiles
        if(data != null && data.length > 334) {
            fetchedTile = new Tile(this.tileSize.pixelSize, this.tileSize.pixelSize, data);

            // The fetched tile is returned whether or not it is written to disk.
            if(this.cacheStrategy.level >= TileCacheStrategy.TEMPORARY.level) {
                FileManager.getInstance().writeBytesFile(fileNameForCache, dirForCache, data);
            }
            return fetchedTile;
        }

        if(dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "Returning remote empty tile: x:"+x+"y: "+y+" z:"+z+"Tile data: "+(data == null ? 0 : data.length));
        }

        // No fetched tile, no local tile available.
        return null;
    }

}
