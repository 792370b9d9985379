package com.quadarix.livesdk;

import com.quadarix.mapssdk.errors.MIError;
import java.util.List;

/**
 * Receives the live state fetched from the live data service.
 */
public interface LiveStateResultListener {
    void onDataReturned(List<LiveUpdate> liveUpdates, MIError error);
}
