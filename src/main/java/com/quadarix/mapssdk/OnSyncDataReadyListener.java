package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * A content synchronization has ended: null on success, else the error.
 */
public interface OnSyncDataReadyListener {
    void onSyncReady(MIError error);
}
