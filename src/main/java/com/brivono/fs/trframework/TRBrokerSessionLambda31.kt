package com.brivono.fs.trframework

/**
 * The reply a sent command waits for: f0 is the session, f1 the command's delegate.
 */
class TRBrokerSessionLambda31(val f0: TRBrokerSession, val f1: TRBrokerSession.BrokerMessageResponseDelegate)
