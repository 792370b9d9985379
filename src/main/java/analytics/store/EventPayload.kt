/*
 * Immutable bundle of analytics events, their serialized content and custom IDs.
 */
package analytics.store

data class EventPayload(
    val analyticsMessage: List<AnalyticsEvent>,
    val contentString: String,
    val customIds: Array<String>,
)
