/*
 * Lists the connection lifecycle states, each paired with an integer code from 0 to 11 that is
 * held in its code field.
 */
package com.brivono.fs.trframework;

enum ConnectionStatus {
    Disconnected(0x0),
    Connecting(0x1),
    ServiceDiscovery(0x2),
    CharNotificationSetup(0x3),
    Connected(0x4),
    Authenticating(0x5),
    Authenticated(0x6),
    ClosingConnection(0x7),
    CharNotificationTeardown(0x8),
    Disconnecting(0x9),
    WaitForRestart(0xa),
    Tethered(0xb);

    int code;

    ConnectionStatus(int code) { this.code = code; }
}
