package com.brivono.fs.trframework;

import android.os.Parcel;

import org.json.JSONObject;

/**
 * Converts objects of one type to and from JSON, and through JSON to parcels.
 */
public interface ByteCodecT<T> {
    T fromJson(JSONObject json);

    JSONObject toJson(T obj);

    void writeToParcel(T obj, Parcel target);

    T readFromParcel(Parcel source);
}
