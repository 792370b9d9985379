package com.quadarix.mapssdk;

/**
 * Areas of the SDK that log entries belong to.
 */
enum LogDomain {
    APP_LIFE_TIME,
    CONFIGURATION,
    DATASET_MANAGER,
    DIRECTIONS,
    LIVE_DATA,
    MAP,
    SEARCH
}
