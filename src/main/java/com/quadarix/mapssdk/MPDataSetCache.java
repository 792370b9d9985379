/*
 * Represents one solution's offline data set: where its files live, which scope is cached, and the
 * MPDataSetCacheItem that MPDataSetCacheManager persists. createSyncTask downloads the manifest,
 * reads it back from disk, adds the per-language JSON urls to it, copies it into the cache item
 * and saves all data sets. The tile queries read the loaded manifest, so they report no tiles
 * until a sync has loaded it. setScope deletes cached files when the new scope has a lower
 * ordinal.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MPDataSetCache {
    static final String LOG_TAG = "MPDataSetCache";
    @SerializedName("urlResourceCollection")
    UrlResourceManifest urlResources;
    @SerializedName("fileCache")
    private FileCache fileCache;
    @SerializedName("solutionId")
    private String solutionId;
    @SerializedName("scope")
    private MPDataSetCacheScope scope;
    @SerializedName("cacheItems")
    private MPDataSetCacheItem cacheItem;

    public MPDataSetCache(String solutionId, FileCache fileCache, MPDataSetCacheScope mPDataSetCacheScope) {
        this.fileCache = fileCache;
        this.solutionId = solutionId;
        this.scope = mPDataSetCacheScope;
        this.cacheItem = new MPDataSetCacheItem(solutionId, fileCache, mPDataSetCacheScope);
    }

    /**
     * Creates the task that downloads the data set manifest; once it is read, the JSON resource urls for
     * every language are added to it and the cache item is updated and saved.
     */
    public final UrlDownloadTask createSyncTask() {
        String datasetUrl = SyncUrls.datasetUrl(this.solutionId);
        String fileNameFromUrl = FileCache.fileNameFromUrl(datasetUrl);
        String rootPath = this.fileCache.rootPath;
        // The listener below reads the manifest back by the same file name and root path that the
        // download writes to.
        UrlDownloadTask urlDownloadTask = new UrlDownloadTask(datasetUrl, fileNameFromUrl, rootPath);
        urlDownloadTask.addListener(urlDownloadStatus -> {
            FileManager.getInstance();
            this.urlResources = FileManager.readJsonObject(fileNameFromUrl, rootPath, UrlResourceManifest.class);
            if (this.urlResources == null) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogE(LOG_TAG, "UrlResourceCollection is null");
                }
                return;
            }
            // When no default languages are available, only the current language is used.
            List languages = QuadaRix.getAvailableDefaultLanguages() == null ? Collections.singletonList(QuadaRix.getCurrentLanguage()) : QuadaRix.getAvailableDefaultLanguages();
            ArrayList<String> urls = new ArrayList<>();
            // Adds nine urls for each language. The solutions url does not depend on the language,
            // so two languages give 18 entries with that url listed twice.
            for (String language : (List<String>) languages) {
                urls.add(SyncUrls.buildingsUrl(solutionId, language));
                urls.add(SyncUrls.appConfigUrl(solutionId, language));
                urls.add(SyncUrls.venuesUrl(solutionId, language));
                urls.add(SyncUrls.appUserRolesUrl(solutionId, language));
                urls.add(SyncUrls.graphUrl(solutionId, language));
                urls.add(SyncUrls.locationsUrl(solutionId, language));
                urls.add(SyncUrls.categoriesUrl(solutionId, language));
                urls.add(SyncUrls.solutionsUrl(solutionId));
                urls.add(SyncUrls.routeLayerUrl(solutionId, language));
            }
            UrlResourceGroup group = this.urlResources.getGroup(UrlResourceGroupType.TYPE_JSON);
            // If the manifest has no JSON group, the extra urls are dropped, but the cache item is
            // still updated and saved.
            if (group != null) {
                if (group.urls == null) {
                    group.urls = new ArrayList<>();
                }
                group.urls.addAll(urls);
            }
            MPDataSetCacheItem mPDataSetCacheItem = this.cacheItem;
            mPDataSetCacheItem.urlResources = this.urlResources;
            // This stored size is what getSyncSize falls back to when the item has no manifest.
            mPDataSetCacheItem.syncSize = this.urlResources.totalEstimatedSize;
            MPDataSetCacheManager.getInstance().saveDataSets();
        });
        return urlDownloadTask;
    }

    /**
     * True only when the scope includes tiles and the manifest has a non-empty tiles group.
     */
    public final boolean isTilesAvailable() {
        UrlResourceManifest urlResourceManifest = this.urlResources;
        if (urlResourceManifest == null) {
            return false;
        }
        boolean hasTiles = this.scope.hasTiles();
        UrlResourceGroup group = this.urlResources.getGroup(UrlResourceGroupType.TYPE_TILES);
        return hasTiles && group != null && !group.getUrls().isEmpty();
    }

    public final String getTilesFilePath() {
        String path = null;
        if (this.urlResources != null && isTilesAvailable()) {
            UrlResourceGroup group = this.urlResources.getGroup(UrlResourceGroupType.TYPE_TILES);
            if (group != null) {
                // isTilesAvailable guarantees the list is not empty. The path is the root path,
                // then the tiles folder name, then the file name taken from the first tile url.
                path = this.fileCache.rootPath + File.separator + group.type.folderName + File.separator + FileCache.fileNameFromUrl(group.getUrls().get(0));
            }
        }
        return path;
    }

    public MPDataSetCacheItem getCacheItem() {
        return this.cacheItem;
    }

    public String getDataSetId() {
        return this.solutionId;
    }

    public FileCache getFileCache() {
        return this.fileCache;
    }

    public MPDataSetCacheScope getScope() {
        return this.scope;
    }

    public String getSolutionId() {
        return this.solutionId;
    }

    /**
     * A new scope with a smaller ordinal than the current one first deletes the files it no longer
     * covers. The item's scope is then updated, and all data sets are saved.
     */
    public void setScope(MPDataSetCacheScope mPDataSetCacheScope) {
        this.scope = mPDataSetCacheScope;
        if (mPDataSetCacheScope.ordinal() < this.cacheItem.scope.ordinal()) {
            this.cacheItem.clearForScope(mPDataSetCacheScope);
        }
        this.cacheItem.scope = mPDataSetCacheScope;
        MPDataSetCacheManager.getInstance().saveDataSets();
    }
}
