/*
 * Enumerates the processing status values a key can have.
 */
package ag.app.android.Model.Key

enum class AssaAbloyKeyProcessingStatusType {
    Initiated,
    Processing,
    Invitation,
    Endpoint_Activated ,
    Credential,
}
