package com.quadarix.mapssdk;

/**
 * Status of a location source.
 */
public enum MPLocationSourceStatus {
    NOT_INITIALIZED,
    INITIALISING,
    AVAILABLE,
    UNAVAILABLE
}
