/*
 * A HashMap from String to Int whose overrides only call the HashMap versions, so it behaves as a
 * plain HashMap. The logging listener fills one with a single metric.
 */
package ag.app.android.view.Components

class ReservationLayoutMetricMap : HashMap<String, Int>() {

    //region Containers
    override fun containsKey(key: String) = super.containsKey(key)
    //endregion

    override fun containsValue(value: Int) = super.containsValue(value)

    override fun get(key: String) = super.get(key)

    override fun getOrDefault(key: String, defaultValue: Int) = super.getOrDefault(key, defaultValue)

    override fun remove(key: String) = super.remove(key)

    override fun remove(key: String, value: Int) = super.remove(key, value)
}
