/*
 * Carries one analytics event's JSON properties with numeric and custom ids.
 */
package analytics.store

import org.json.JSONObject

data class AnalyticsEvent(
    val eventProperties: JSONObject,
    val id: Int,
    val customId: String
)
