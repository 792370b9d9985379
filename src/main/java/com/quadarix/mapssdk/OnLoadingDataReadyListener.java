package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * The data of the SDK or a map has loaded, or failed to.
 */
public interface OnLoadingDataReadyListener {
    void onLoadingDataReady(MIError error);
}
