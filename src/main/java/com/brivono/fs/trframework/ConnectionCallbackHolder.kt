/*
 * Holds a read listener under MarkerInterface and adds no behaviour.
 */
package com.brivono.fs.trframework

class ConnectionCallbackHolder(val callback: TRBrokerSession.ReadListener) : MarkerInterface {
}
