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
     * Transient, so Gson neither writes nor restores it.
     */
    private transient List<MPDataSetCacheTask> cacheTasks = new ArrayList<>();
    @SerializedName("id")
    private String id;
    @SerializedName("fileCache")
    FileCache fileCache;
    @SerializedName("scope")
    MPDataSetCacheScope scope;

    public MPDataSetCacheItem(String str, FileCache fileCache2, MPDataSetCacheScope mPDataSetCacheScope) {
        this.id = str;
        this.fileCache = fileCache2;
        this.scope = mPDataSetCacheScope;
    }

    /**
     * Recursively sums the file lengths under a directory. A path that is neither a file nor a
     * directory counts as 0.
     */
    private long sizeOf(File file) {
        long j = 0;
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                if (file2.isFile()) {
                    j += file2.length();
                } else {
                    j += sizeOf(file2);
                }
            }
            return j;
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
        // BASIC deletes the external images (stored in the images folder) and the whole tiles
        // folder. DETAILED deletes only the tiles. Other scopes delete nothing. The paths are
        // relative to this item's id folder.
        String id2 = getId();
        switch (mPDataSetCacheScope) {
            case BASIC: {
                UrlResourceGroup group = urlResources != null ? urlResources.getGroup(UrlResourceGroupType.TYPE_EXT_IMAGES) : null;
                String str2 = UrlResourceGroupType.TYPE_IMAGES.folderName;
                if (group != null) {
                    for (String url : group.getUrls()) {
                        String str = FileCache.fileNameFromUrl(url);
                        String str3 = File.separator;
                        String path = id2 + str3 + str2 + str3 + str;
                        FileManager.getInstance();
                        FileManager.deleteRootFile(path);
                    }
                }
                FileManager.getInstance().clearDirectory(id2 + File.separator + UrlResourceGroupType.TYPE_TILES.folderName);
                return;
            }
            case DETAILED:
                FileManager.getInstance().clearDirectory(id2 + File.separator + UrlResourceGroupType.TYPE_TILES.folderName);
                break;
            default:
                break;
        }
    }

    /**
     * Sums every file under the cache root, recursing into subfolders. Returns 0 without a file
     * cache.
     */
    public long getCacheSize() {
        FileCache fileCache2 = this.fileCache;
        long j = 0;
        if (fileCache2 != null) {
            FileManager.getInstance();
            File ensureDirectory = FileManager.ensureDirectory(this.fileCache.rootPath);
            if (ensureDirectory.isDirectory()) {
                for (File file : ensureDirectory.listFiles()) {
                    if (file.isFile()) {
                        j += file.length();
                    } else {
                        j += sizeOf(file);
                    }
                }
            } else if (ensureDirectory.isFile()) {
                j = ensureDirectory.length();
            }
        }
        return j;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Without a manifest, returns the stored sync size. With one, it sums only the groups the
     * current scope includes. For groups of 100 and 50 where only the first is included, the
     * result is 100.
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
