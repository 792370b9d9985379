package com.brivono.fs.trframework

/**
 * The reply a sent command waits for: the session and the command's delegate.
 */
class PendingResponse(val session: TRBrokerSession, val delegate: TRBrokerSession.BrokerMessageResponseDelegate)
