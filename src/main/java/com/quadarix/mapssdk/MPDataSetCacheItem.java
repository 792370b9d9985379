/*
 * Persisted record of one data set's cache: its id, file cache, scope, manifest, estimated sync
 * size, timestamp and status. Gson saves each field under its SerializedName key and skips the
 * transient task list. The class measures disk use by walking the cache's root directory,
 * estimates download size from the manifest groups its scope includes, and deletes files for a
 * narrower scope.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MPDataSetCacheItem {
    static final String LOG_TAG = "MPDataSetCacheItem";
    @SerializedName("cachedTimestamp")
    long cachedTimestamp;
    @SerializedName("syncSize")
    long syncSize;
    @SerializedName("urlResourceCollection")
    UrlResourceManifest urlResources;
    @SerializedName("status")
    int status = 0;
    /**
     * Transient, so Gson leaves it out of the saved JSON.
     */
    private transient List<MPDataSetCacheTask> cacheTasks = new ArrayList<>();
    @SerializedName("id")
    private String id;
    @SerializedName("fileCache")
    FileCache fileCache;
    @SerializedName("scope")
    MPDataSetCacheScope scope;

    public MPDataSetCacheItem(String id, FileCache fileCache, MPDataSetCacheScope mPDataSetCacheScope) {
        this.id = id;
        this.fileCache = fileCache;
        this.scope = mPDataSetCacheScope;
    }

    /**
     * Walks the tree recursively. For example, a folder holding a 10-byte file and a subfolder
     * with a 5-byte file gives 15. A path that is neither a file nor a directory counts as 0.
     */
    private long sizeOf(File file) {
        long size = 0;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isFile()) {
                    size += child.length();
                } else {
                    size += sizeOf(child);
                }
            }
            return size;
        } else if (!file.isFile()) {
            return 0;
        } else {
            return file.length();
        }
    }

    /**
     * Deletes the cached files that the given, narrower scope no longer covers.
     */
    public final void clearForScope(MPDataSetCacheScope mPDataSetCacheScope) {
        String itemId = getId();
        switch (mPDataSetCacheScope) {
            // Names come from the external-images group's urls, but the files are deleted from the
            // images folder. The tiles folder is then cleared as well.
            case BASIC: {
                UrlResourceGroup group = urlResources != null ? urlResources.getGroup(UrlResourceGroupType.TYPE_EXT_IMAGES) : null;
                String imagesFolder = UrlResourceGroupType.TYPE_IMAGES.folderName;
                if (group != null) {
                    for (String url : group.getUrls()) {
                        String fileName = FileCache.fileNameFromUrl(url);
                        String separator = File.separator;
                        String path = itemId + separator + imagesFolder + separator + fileName;
                        FileManager.getInstance();
                        FileManager.deleteRootFile(path);
                    }
                }
                FileManager.getInstance().clearDirectory(itemId + File.separator + UrlResourceGroupType.TYPE_TILES.folderName);
                return;
            }
            // Only the tiles folder is cleared. Every other scope deletes nothing.
            case DETAILED:
                FileManager.getInstance().clearDirectory(itemId + File.separator + UrlResourceGroupType.TYPE_TILES.folderName);
                break;
            default:
                break;
        }
    }

    /**
     * Sums file lengths under the file cache's root path, going into subfolders through sizeOf. It
     * returns 0 when there is no file cache, and the file's own length when the root is a single
     * file.
     */
    public long getCacheSize() {
        FileCache fileCache2 = this.fileCache;
        long size = 0;
        if (fileCache2 != null) {
            FileManager.getInstance();
            File ensureDirectory = FileManager.ensureDirectory(this.fileCache.rootPath);
            if (ensureDirectory.isDirectory()) {
                for (File file : ensureDirectory.listFiles()) {
                    if (file.isFile()) {
                        size += file.length();
                    } else {
                        size += sizeOf(file);
                    }
                }
            } else if (ensureDirectory.isFile()) {
                size = ensureDirectory.length();
            }
        }
        return size;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Without a manifest, the stored syncSize is returned. Otherwise, for example, groups
     * estimated at 100 and 50 with only the first included by the scope give 100.
     */
    public long getSyncSize() {
        UrlResourceManifest urlResourceManifest = this.urlResources;
        if (urlResourceManifest == null) {
            return this.syncSize;
        }
        // Only the resource groups included by the current scope count towards the size
        long size = 0;
        for (UrlResourceGroup urlResourceGroup : urlResourceManifest.resources) {
            if (this.scope.typeIsIncluded(urlResourceGroup.type)) {
                size += urlResourceGroup.estimatedSize;
            }
        }
        return size;
    }

    public long getTimestamp() {
        return this.cachedTimestamp;
    }
}
