package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MPDataSetCache {
    static final String LOG_TAG = "MPDataSetCache";
    /**
     * Filled in by the sync task once the downloaded manifest has been read. It stays null until
     * then.
     */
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

    public MPDataSetCache(String str, FileCache fileCache2, MPDataSetCacheScope mPDataSetCacheScope) {
        this.fileCache = fileCache2;
        this.solutionId = str;
        this.scope = mPDataSetCacheScope;
        this.cacheItem = new MPDataSetCacheItem(str, fileCache2, mPDataSetCacheScope);
    }

    /**
     * Creates the task that downloads the data set manifest; once it is read, the JSON resource urls for
     * every language are added to it and the cache item is updated and saved.
     */
    public final UrlDownloadTask createSyncTask() {
        String datasetUrl = SyncUrls.datasetUrl(this.solutionId);
        String fileNameFromUrl = FileCache.fileNameFromUrl(datasetUrl);
        String str = this.fileCache.rootPath;
        // The manifest is saved in the cache root under the name derived from its url, and the
        // listener reads it back from that same file.
        UrlDownloadTask urlDownloadTask = new UrlDownloadTask(datasetUrl, fileNameFromUrl, str);
        urlDownloadTask.addListener(urlDownloadStatus -> {
            FileManager.getInstance();
            this.urlResources = FileManager.readJsonObject(fileNameFromUrl, str, UrlResourceManifest.class);
            // When the manifest is missing or unreadable, nothing is updated or saved.
            if (this.urlResources == null) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogE(LOG_TAG, "UrlResourceCollection is null");
                }
                return;
            }
            String str2 = this.solutionId;
            // Falls back to the current language only when no default languages are available.
            List arrayList = QuadaRix.getAvailableDefaultLanguages() == null ? Collections.singletonList(QuadaRix.getCurrentLanguage()) : QuadaRix.getAvailableDefaultLanguages();
            ArrayList<String> arrayList2 = new ArrayList<>();
            for (String str3 : (List<String>) arrayList) {
                arrayList2.add(SyncUrls.buildingsUrl(str2, str3));
                arrayList2.add(SyncUrls.appConfigUrl(str2, str3));
                arrayList2.add(SyncUrls.venuesUrl(str2, str3));
                arrayList2.add(SyncUrls.appUserRolesUrl(str2, str3));
                arrayList2.add(SyncUrls.graphUrl(str2, str3));
                arrayList2.add(SyncUrls.locationsUrl(str2, str3));
                arrayList2.add(SyncUrls.categoriesUrl(str2, str3));
                // The solutions url takes no language, so it is added once per language. With 2
                // languages the list holds 18 urls, and the solutions url appears twice.
                arrayList2.add(SyncUrls.solutionsUrl(str2));
                arrayList2.add(SyncUrls.routeLayerUrl(str2, str3));
            }
            UrlResourceGroup group = this.urlResources.getGroup(UrlResourceGroupType.TYPE_JSON);
            // The urls are only added when the manifest already has a JSON group. Otherwise they
            // are dropped.
            if (group != null) {
                if (group.urls == null) {
                    group.urls = new ArrayList<>();
                }
                group.urls.addAll(arrayList2);
            }
            MPDataSetCacheItem mPDataSetCacheItem = this.cacheItem;
            mPDataSetCacheItem.urlResources = this.urlResources;
            // The stored size comes from the manifest total. The scope only limits the size
            // reported while a manifest is present.
            mPDataSetCacheItem.syncSize = this.urlResources.totalEstimatedSize;
            MPDataSetCacheManager.getInstance().saveDataSets();
        });
        return urlDownloadTask;
    }

    /**
     * Requires a manifest, a scope that includes tiles, and at least one tile url.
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
        String str = null;
        if (this.urlResources != null && isTilesAvailable()) {
            UrlResourceGroup group = this.urlResources.getGroup(UrlResourceGroupType.TYPE_TILES);
            if (group != null) {
                // Only the first tile url is used. The result has the form
                // rootPath/folderName/fileName.
                str = this.fileCache.rootPath + File.separator + group.type.folderName + File.separator + FileCache.fileNameFromUrl(group.getUrls().get(0));
            }
        }
        return str;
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

    public void setScope(MPDataSetCacheScope mPDataSetCacheScope) {
        this.scope = mPDataSetCacheScope;
        // Relies on enum declaration order: a lower ordinal is treated as a narrower scope, and
        // only then are files deleted. Widening deletes nothing.
        if (mPDataSetCacheScope.ordinal() < this.cacheItem.scope.ordinal()) {
            this.cacheItem.clearForScope(mPDataSetCacheScope);
        }
        this.cacheItem.scope = mPDataSetCacheScope;
        // Persists every scope change, even when the scope is unchanged.
        MPDataSetCacheManager.getInstance().saveDataSets();
    }
}
