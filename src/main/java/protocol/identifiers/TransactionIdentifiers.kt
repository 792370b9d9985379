/*
 * Holds up to four optional transaction identifiers, wrapping each supplied string in an
 * IdentifierValue and reading it back through that wrapper's value() in the getters.
 */
package protocol.identifiers

import app.xor.IdentifierValue

class TransactionIdentifiers(
    sdkTransactionId: String? = null,
    serverTransactionId: String? = null,
    acsTransactionId: String? = null,
    acsReferenceNumber: String? = null
) {
    /**
     * A null argument stays null instead of being wrapped, so the matching getter returns null.
     */
    private val sdkTransactionId = sdkTransactionId?.let(::IdentifierValue)
    private val serverTransactionId = serverTransactionId?.let(::IdentifierValue)
    private val acsTransactionId = acsTransactionId?.let(::IdentifierValue)
    private val acsReferenceNumber = acsReferenceNumber?.let(::IdentifierValue)

    fun getAcsReferenceNumber(): String? = acsReferenceNumber?.value()

    fun getAcsTransactionId(): String? = acsTransactionId?.value()

    fun getSdkTransactionId(): String? = sdkTransactionId?.value()

    fun getServerTransactionId(): String? = serverTransactionId?.value()
}
