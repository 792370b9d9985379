package com.quadarix.mapssdk;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;

import com.quadarix.mapssdk.errors.MIError;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The MPDataSetCacheManager is a singleton object responsible for the handling of synchronizing of resources related to QuadaRix solutions.
 * Those resources could be tiles for the map and/or data for the venue.
 * <p/>
 * Instances of the MPDataSetCache class are created using the {@link #addDataSetWithCachingScope(String, MPDataSetCacheScope)} method.
 * Each instance of the MPDataSetCache represents one QuadaRix solution and the resources available for it.
 * <p/>
 * Synchronizing the resources is done with the {@link #synchronizeDataSets()} method. The status of the synchronizing can be followed by adding an
 * instance of a MPDataSetCacheSyncListener implementing object to the manager.
 * <p/>
 * The manager reports when a synchronizing data set is ready for use through MPDataSetCacheSyncListener.onDataSetSyncStatusChanged().
 * The MPDataSetCacheSyncListener can be added by using the {@link #addMPDataSetCacheSyncListener(MPDataSetCacheSyncListener)} method.
 * <p/>
 * This singleton class is lazy loaded when calling {@link #getInstance()}
 */
@SuppressWarnings("WeakerAccess")
public class MPDataSetCacheManager {

	/**
	 * Everything static here is shared by the single instance, so data sets loaded or added live
	 * as long as the class does.
	 */
	private static final String                         logTag                      = MPDataSetCacheManager.class.getSimpleName();
	private static MPDataSetCacheManager                instance                    = null;
	/**
	 * Held weakly so the manager does not keep the context alive; get() returns null once the
	 * context has been collected.
	 */
	private static WeakReference<Context>               contextRef                  = null;
	private static ComponentName                        unzipTaskComponent          = null;
	private static ComponentName                        downloadTaskComponent       = null;
	/**
	 * Filled by addDataSetWithCachingScope under the solution id and by loadDataSetsFromStorage
	 * under getDataSetId().
	 */
	private static HashMap<String, MPDataSetCache>      dataSetsById                = new HashMap<>();
	private static boolean                              initialized                 = false;
	private final List<MPDataSetCacheSyncListener>      dataSetSyncListeners        = new ArrayList<>();
	private final List<MPDataSetCacheManagerSyncListener> managerSyncListeners      = new ArrayList<>();
	private final List<MPDataSetCacheListener>            dataSetListeners           = new ArrayList<>();
	/**
	 * Only stored and returned here; setConcurrentTaskLimits accepts any int without a range
	 * check.
	 */
	private int                            concurrentTaskLimit         = 90;
	/**
	 * Set only when a single-data-set download reports FINISHED. On the next synchronizeDataSet
	 * call, if it contains "appUserRoleIds", its cached file is deleted and the field is cleared.
	 */
	private String pendingSyncParam;

	/**
	 *  getDataSetByID - Get an MPDataSetCache instance, by using the obtained ID of the create method
	 * @param dataSetID the id of the MPDataSetCache
	 * @return null if the MPDataSetCache cannot be found
	 **/
	@SuppressWarnings("unused")
	public MPDataSetCache getDataSetByID(String dataSetID) {
		// Returns null for an unknown id, including ids added under a different key.
		return dataSetsById.get(dataSetID);
	}

	/**
	 *  addMPDataSetCacheSyncListener: Add a listener to receive status updates of the synchronizing process
	 * @param cacheListener the listener that gets called when a data set is synchronized and ready for use
	 **/
	public void addMPDataSetCacheSyncListener(MPDataSetCacheSyncListener cacheListener) {
		// Listeners are kept unique by equals(), so adding one twice has no effect and a single
		// remove detaches it.
		if (dataSetSyncListeners.contains(cacheListener)) {
			return;
		}
		dataSetSyncListeners.add(cacheListener);
	}

	/**
	 *  addMPDataSetManagerSyncListener: Add a listener for synchronizing rounds of the manager
	 * @param managerListener the listener to start receiving events
	 **/
	@SuppressWarnings("unused")
	public void addMPDataSetManagerSyncListener(MPDataSetCacheManagerSyncListener managerListener) {
		if (managerSyncListeners.contains(managerListener)) {
			return;
		}
		managerSyncListeners.add(managerListener);
	}

	/**
	 *  addMPDataSetCacheListener: Add a listener to receive events on an MPDataSetCache instance
	 * @param cacheListener the listener to receive the events
	 **/
	@SuppressWarnings("unused")
	public void addMPDataSetCacheListener(MPDataSetCacheListener cacheListener) {
		if (dataSetListeners.contains(cacheListener)) {
			return;
		}
		dataSetListeners.add(cacheListener);
	}

	/**
	 *  synchronizeDataSets: Will start a round of synchronizing of all data sets managed by this manager
	 **/
	public void synchronizeDataSets() {
		synchronizeDataSets(getManagedDataSets());
	}

	/**
	 *  synchronizeDataSet: synchronize a single data set
	 * @param solutionId The id of the solution that will be synchronized
	 * @param paramKey the parameter key that is kept once the data set download has finished
	 **/
	@SuppressWarnings("unused")
	public final void synchronizeDataSet(String solutionId, String paramKey) {
		// An unknown id still triggers QuadaRix.synchronizeContent, whose callback ignores the
		// result.
		MPDataSetCache dataSet = getDataSetByID(solutionId);
		if (dataSet != null) {
			// Resolve the folder holding the JSON resources of the data set
			String jsonPath = null;
			UrlResourceGroupType urlResourceGroupType = UrlResourceGroupType.TYPE_JSON;
			if (dataSet.urlResources != null && dataSet.urlResources.getGroup(urlResourceGroupType) != null) {
				UrlResourceGroup urlResourceGroup = dataSet.urlResources.getGroup(urlResourceGroupType);
				if (urlResourceGroup != null) {
					jsonPath = urlResourceGroup.type.folderName;
				}
			}

			// With cache path "p" and JSON group url "j", destDir is "p/j". Without a JSON group,
			// the cache path alone is used.
			String destDir = jsonPath != null ? dataSet.getFileCache().path + File.separator + jsonPath : dataSet.getFileCache().path;
			// A previously kept user role parameter has its cached file removed
			if (pendingSyncParam != null && pendingSyncParam.contains("appUserRoleIds")) {
				FileManager.getInstance().deleteFile(FileCache.toFileName(pendingSyncParam), destDir);
				pendingSyncParam = null;
			}

			DataSetDownloadTask dataSetDownloadTask = new DataSetDownloadTask(dataSet.getCacheItem());
			dataSetDownloadTask.addListener(taskStatus -> {
				if (taskStatus == MPDataSetCacheTaskStatus.FINISHED) {
					// Only FINISHED stores the key. Other statuses leave the earlier value in
					// place.
					pendingSyncParam = paramKey;
					QuadaRix.synchronizeContent(MPDataSetCacheManager::onPendingSyncReady);
				}});
			dataSetDownloadTask.execute(null, null);
		} else {
			QuadaRix.synchronizeContent(MPDataSetCacheManager::onInitialSyncReady);
		}
	}

	/**
	 * loadGateway always reports a null error, so a failed load shows as a still missing gateway:
	 * it is logged and not retried. Otherwise every managed data set is synchronized again, not
	 * only the one that was waiting.
	 */
	private void onSyncRetry(MIError error) {
		if (UrlClient.getGateway() == null) {
			if (dbglog.isDeveloperMode()) {
				dbglog.LogI(logTag, "Gateway load failed");
			}
			return;
		}
		synchronizeDataSets();
	}

	/**
	 *  getInstance: Get the singleton instance. Throws if {@link #initialize(Context)} hasn't been called
	 * @return instance
	 **/
	@SuppressWarnings("unused")
	public static MPDataSetCacheManager getInstance() {
		// initialize(Context) must run first. The instance is created on the first call after that
		// and reused afterwards.
		if (!initialized) {
			throw new IllegalStateException("MPDataSetCacheManager must be initialized before calling getInstance()");
		}
		if (instance == null) {
			instance = new MPDataSetCacheManager();
		}
		return instance;
	}

	/**
	 *  initialize: static initializer.
	 * Calls to getInstance() will result in exceptions if the static initializer hasn't been called
	 * @param  context context
	 **/
	@SuppressWarnings("WeakerAccess")
	public static void initialize(Context context) {
		// Calling this again replaces the context and components, but an instance that already
		// exists is not rebuilt.
		initialized = true;
		contextRef = new WeakReference<>(context);
		unzipTaskComponent = new ComponentName(context, DSCUnzipFileTask.class);
		downloadTaskComponent = new ComponentName(context, DSCUrlDownloadingTask.class);
	}

	/**
	 *  addDataSetWithCachingScope: add an MPDataSetCache
	 * @param solutionId the ID of the data set cache to create
	 * @param cachingScope the scope that determines the synchronizing behaviour
	 * @return the existing MPDataSetCache for this ID, or a new instance of a MPDataSetCache
	 **/
	@SuppressWarnings("unused")
	public MPDataSetCache addDataSetWithCachingScope(String solutionId, MPDataSetCacheScope cachingScope) {
		// An existing entry is returned unchanged, even when cachingScope differs. No log entry or
		// notification is sent in that case.
		MPDataSetCache dataSetCache = dataSetsById.get(solutionId);
		if (dataSetCache != null) {
			return dataSetCache;
		}
		LogEntry logEntry = LogEntry.create(LogDomain.DATASET_MANAGER, Event.DATASET_ADDED);
		logEntry.addParameter("sync_scope", scopeToString(cachingScope));
		LogManager.getInstance().addEntry(logEntry);
		FileCache fileCache = new FileCache(solutionId);
		dataSetCache = new MPDataSetCache(solutionId, fileCache, cachingScope);
		dataSetsById.put(solutionId, dataSetCache);
		// Data set listeners get status 0 on add and 1 on removal, see removeDataSetCache.
		notifyDataSetStatus(dataSetCache, 0);
		return dataSetCache;
	}

	/**
	 *  removeDataSetCache: Remove a data set cache and those resources related to it
	 * @param dataSetCache the instance of the MPDataSetCache to remove
	 **/
	@SuppressWarnings("unused")
	public void removeDataSetCache(MPDataSetCache dataSetCache) {
		// The entry is dropped from memory, then from the stored "datasets" list, then its
		// directory is cleared. If no stored list exists, the file is not rewritten.
		dataSetsById.remove(dataSetCache.getSolutionId());
		LogEntry logEntry = LogEntry.create(LogDomain.DATASET_MANAGER, Event.DATASET_REMOVED);
		logEntry.addParameter("sync_scope", scopeToString(dataSetCache.getScope()));
		LogManager.getInstance().addEntry(logEntry);
		List<MPDataSetCache> dataSetsFromFile = readStoredDataSets();
		if (dataSetsFromFile != null) {
			MPDataSetCache found = null;
			synchronized (this) {
				// The loop keeps the last match, so if several stored entries share the id, only
				// that one is removed.
				for (MPDataSetCache fileCacheItem : dataSetsFromFile) {
					if (fileCacheItem.getSolutionId().equals(dataSetCache.getSolutionId())) {
						found = fileCacheItem;
					}
				}
				if (found != null) {
					dataSetsFromFile.remove(found);
				}
			}
			FileManager.getInstance().writeJsonFile("datasets", null, dataSetsFromFile);
		}
		FileManager.getInstance().clearDirectory(dataSetCache.getDataSetId());
		notifyDataSetStatus(dataSetCache, 1);
	}

	/**
	 *  removeListeners: Remove all of the MPDataSetCache related listeners.
	 **/
	@SuppressWarnings("unused")
	public void removeListeners() {
		dataSetListeners.clear();
		managerSyncListeners.clear();
		dataSetSyncListeners.clear();
	}

	/**
	 *  removeMPDataSetCacheSyncListener: Remove this particular MPDataSetCacheSyncListener
	 * @param listener the listener to remove
	 **/
	@SuppressWarnings("unused")
	public void removeMPDataSetCacheSyncListener(MPDataSetCacheSyncListener listener) {
		dataSetSyncListeners.remove(listener);
	}

	/**
	 *  removeMPDataSetManagerSyncListener: Remove this particular MPDataSetCacheManagerSyncListener
	 * @param managerListener the manager to remove
	 **/
	@SuppressWarnings("unused")
	public void removeMPDataSetManagerSyncListener(MPDataSetCacheManagerSyncListener managerListener) {
		managerSyncListeners.remove(managerListener);
	}

	/**
	 *  removeMPDataSetCacheListener: Remove this particual MPDataSetCacheListener
	 * @param listener the listener to remove
	 **/
	@SuppressWarnings("unused")
	public void removeMPDataSetCacheListener(MPDataSetCacheListener listener) {
		dataSetListeners.remove(listener);
	}

	/**
	 *  getManagedDataSets: Get all the data set caches that this manager knows of
	 * @return DataSetCache model objects managed by the manager
	 **/
	@SuppressWarnings("unused")
	public List<MPDataSetCache> getManagedDataSets() {
		// This is a new list on each call, in HashMap iteration order, which is unspecified.
		List<MPDataSetCache> objects = new ArrayList<>();
		for (Map.Entry<String, MPDataSetCache> item : dataSetsById.entrySet()) {
			objects.add(item.getValue());
		}
		return objects;
	}

	/**
	 *  getSyncSizesForDataSetCaches: Gets the size of the data set caches, before doing the actual synchronizing.
	 * @param dataSetCaches the desired data set caches to receive size information for
	 * @param listener The listener to receive the results
	 **/
	@SuppressWarnings("unused")
	public void getSyncSizesForDataSetCaches(List<MPDataSetCache> dataSetCaches, final MPDataSetCacheManagerSizeListener listener) {
		// Called before any task exists. With an empty list this is the only callback.
		listener.onGettingSyncSizesWillStart();

		ArrayList<UrlDownloadTask> sizeTasks = new ArrayList<>();
		for (final MPDataSetCache dataSetCacheObject : dataSetCaches) {
			UrlDownloadTask task = dataSetCacheObject.createSyncTask();
			// Per-data-set size callbacks fire only for successful tasks. Failures are silent
			// here.
			task.addListener(status -> {
				if (status == MPDataSetCacheTaskStatus.FINISHED) {
					listener.onDataSetCacheSizeReady(dataSetCacheObject);
					listener.onDataSetCacheItemSizeReady(dataSetCacheObject.getCacheItem());
				}
			});
			sizeTasks.add(task);
		}

		final AtomicInteger remaining = new AtomicInteger(sizeTasks.size());
		for (UrlDownloadTask task : sizeTasks) {
			// The done callback fires once, after the last task completes.
			task.execute(null, () -> {
				if (remaining.decrementAndGet() == 0) {
					listener.onGettingSyncSizesDone();
				}
			});
		}
	}

	/**
	 *  setConcurrentTaskLimits: set the number of tasks allowed to be executed in parallel.
	 * @param concurrentLimit the maximum number of tasks running in parallel
	 **/
	public void setConcurrentTaskLimits(int concurrentLimit) {
		concurrentTaskLimit = concurrentLimit;
	}

	/**
	 * getConcurrentTaskLimit: get the maximum number of parallel tasks allowed
	 * @return maximum running tasks
	 **/
	public int getConcurrentTaskLimit() {
		return concurrentTaskLimit;
	}

	public void synchronizeDataSets(List<MPDataSetCache> dataSets) {
		for (MPDataSetCache dataSet : dataSets) {
			// While solution data is missing, the data set is skipped, and onSyncRetry restarts
			// synchronizing for all of them once loading succeeds.
			if (UrlClient.getGateway() == null) {
				// Not available yet: synchronizing starts again from the callback
				UrlClient.loadGateway(dataSet.getDataSetId(), this::onSyncRetry);
				continue;
			}

			if (QuadaRix.isOnline()) {
				// Sync status values: 1 when a data set starts, 2 when it is done, 3 when offline.
				notifySyncStatus(dataSet, 1);
				UrlDownloadTask scopingTask = dataSet.createSyncTask();
				final MPDataSetCacheItem cacheItem = dataSet.getCacheItem();

				scopingTask.addListener(state -> {
					if (state.isSuccessful()) {
						if (dbglog.isDeveloperMode()) {
							dbglog.LogI(logTag, "Scoping task done");
						}

						LogEntry logEntry = LogEntry.create(LogDomain.DATASET_MANAGER, Event.DATASET_SYNCHRONIZED);
						logEntry.addParameter("sync_scope", scopeToString(dataSet.getScope()));
						LogManager.getInstance().addEntry(logEntry);

						DataSetDownloadTask dataSetUpdateTask = new DataSetDownloadTask(cacheItem);
						// The cache item status goes to 2 when the download starts and to 3 when
						// it finishes.
						dataSetUpdateTask.execute(() -> cacheItem.status = 2,
												  () -> {
													cacheItem.status = 3;
													cacheItem.cachedTimestamp = System.currentTimeMillis();
													// Saving here persists the new cachedTimestamp along
													// with all other managed data sets.
													saveDataSets();
													if (dataSet.isTilesAvailable() && dataSet.getTilesFilePath() != null) {
														TileCacheSyncTask tileCacheSyncTask = new TileCacheSyncTask(dataSet);
														// Status 2 is sent when the tile task reports
														// FINISHED.
														tileCacheSyncTask.addListener(taskStatus -> {
															if (taskStatus == MPDataSetCacheTaskStatus.FINISHED) {
																notifySyncStatus(dataSet, 2);
															}
														});
														tileCacheSyncTask.execute(null, null);
													} else {
														notifySyncStatus(dataSet, 2);
													}
													// Post the task's runnable on the main thread
													Context context = contextRef.get();
													if (context != null) {
														ContextTask contextTask = new ContextTask(context);
														// The runnable is posted to the main looper of the
														// stored context.
														new Handler(contextTask.context.getMainLooper()).post(contextTask.runnable);
													}
													// This runs right after the tile task is started and
													// does not wait for it to finish.
													cacheItem.clearForScope(dataSet.getScope());
												});
					} else {
						// A failed scoping task is only logged, so listeners that received status
						// 1 get no follow-up status.
						if (dbglog.isDeveloperMode()) {
							dbglog.LogI(logTag, "Scoping task failed with status: " + state.toString());
						}
					}
				});
				scopingTask.execute(null, null);
			} else {
				notifySyncStatus(dataSet, 3);
			}
		}
	}

	private void notifySyncStatus(MPDataSetCache dataSet, int status) {
		for (MPDataSetCacheSyncListener listener : dataSetSyncListeners) {
			listener.onDataSetSyncStatusChanged(dataSet, status);
		}
	}

	private void notifyDataSetStatus(MPDataSetCache dataSet, int status) {
		for (MPDataSetCacheListener listener : dataSetListeners) {
			listener.onDataSetStatusChanged(dataSet, status);
		}
	}

	/**
	 * The labels become the "sync_scope" log parameter. The scope must be non-null, because a
	 * switch on null throws NullPointerException.
	 */
	private static String scopeToString(MPDataSetCacheScope scope) {
		String cacheScope;
		switch (scope) {
			case FULL:
				cacheScope = "full";
				break;
			case DETAILED:
				cacheScope = "detailed";
				break;
			case BASIC:
				cacheScope = "basic";
				break;
			default:
				cacheScope = "no_scope";
				break;
		}
		return cacheScope;
	}

	public static ComponentName getDownloadTaskComponent() {
		return downloadTaskComponent;
	}

	public static ComponentName getUnzipTaskComponent() {
		return unzipTaskComponent;
	}

	private MPDataSetCacheManager() {
		// FileManager has to be ready before loadDataSetsFromStorage, which reads through
		// FileManager.getInstance().
		if (!FileManager.isInitialized()) {
			FileManager.init(contextRef.get());
		}

		if (!LanguageManager.isInitialized()) {
			LanguageManager.initialize();
		}
		loadDataSetsFromStorage();
	}

	private static void loadDataSetsFromStorage() {
		List<MPDataSetCache> list = readStoredDataSets();
		if (list == null) {
			return;
		}
		for (MPDataSetCache item : list) {
			// A stored entry replaces any in-memory entry that has the same key.
			dataSetsById.put(item.getDataSetId(), item);
		}
	}

	private static List<MPDataSetCache> readStoredDataSets() {
		// "datasets" is the same file that saveDataSets and removeDataSetCache write. A null
		// result means nothing is stored.
		return FileManager.getInstance().readJsonList("datasets", MPDataSetCache.class);
	}

	public final void saveDataSets() {
		FileManager.getInstance().writeJsonFile("datasets", null, getManagedDataSets());
	}

	private static void onPendingSyncReady(MIError error) {
	}

	private static void onInitialSyncReady(MIError error) {
	}

}
