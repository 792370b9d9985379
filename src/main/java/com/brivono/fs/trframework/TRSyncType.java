package com.brivono.fs.trframework;

/**
 * What a sync with the server covers. The ordinals of Activity and Tracking mark the types that
 * run in the background (TRSyncRequest.isAsync).
 */
public enum TRSyncType {
    TRSyncTypeFull,
    TRSyncTypeActivity,
    TRSyncTypeTracking,
    TRSyncTypeCredentials
}
