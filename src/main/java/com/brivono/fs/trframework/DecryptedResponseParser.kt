package com.brivono.fs.trframework

/**
 * Parses a decrypted reply, or passes the decryption's error on.
 */
class DecryptedResponseParser(
    private val session: TRBrokerSession,
    private val next: TRBrokerSession.BrokerMessageResponseDelegate
) : TRBrokerSession.BrokerMessageResponseDelegate {
    override fun onComplete(errorCode: Int, parsedMessage: Any?) {
        if (errorCode != 0 || parsedMessage !is ByteArray) {
            TRBrokerSession.respond(next, if (errorCode != 0) errorCode else 39426, null)
        } else {
            session.parseResponse(parsedMessage, next)
        }
    }
}
