package com.quadarix.livesdk;

/**
 * Connection state of a subscription client.
 */
public enum SubscriptionClientState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED
}
