package com.quadarix.mapssdk;

/**
 * Kinds of log entries.
 */
enum EventType {
    LOG_EVENT
}
