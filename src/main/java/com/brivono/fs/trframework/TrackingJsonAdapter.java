package com.brivono.fs.trframework;

import org.json.JSONObject;

/**
 * DKTracking to and from its JSON.
 */
public final class TrackingJsonAdapter extends JsonByteCodec<DKTracking> {

    @Override
    public DKTracking fromJson(JSONObject json) {
        return new DKTracking(json);
    }

    @Override
    public JSONObject toJson(DKTracking tracking) {
        return tracking.json;
    }
}
