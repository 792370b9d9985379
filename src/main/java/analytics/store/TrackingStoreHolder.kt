/*
 * Lazily creates one shared TrackingStoreImpl and returns it from every getStore call.
 */
package analytics.store

object TrackingStoreHolder {
    private val lazyStore = lazy {
        TrackingStoreImpl()
    }
    fun getStore() :TrackingStore {
        return lazyStore.value
    }
}
