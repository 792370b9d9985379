package com.brivono.fs.trframework;

import org.json.JSONObject;

/**
 * The tracking record of one device operation, as handed to the app and uploaded to the server:
 * the JSON form of its TrackingEntry.
 */
public final class DKTracking {
    public static final TrackingJsonAdapter serializer = new TrackingJsonAdapter();

    public final JSONObject json;

    public DKTracking(TrackingEntry record) {
        this(record.toJsonObject());
    }

    DKTracking(JSONObject json) {
        this.json = json;
    }
}
