package com.brivono.fs.trframework;

import android.os.Parcel;

import org.json.JSONObject;

/**
 * A codec whose parcel form is the JSON text.
 */
public abstract class JsonByteCodec<T> implements ByteCodecT<T> {

    @Override
    public void writeToParcel(T obj, Parcel target) {
        target.writeString(toJson(obj).toString());
    }

    /**
     * Null, or text that is not a JSON object, gives null.
     */
    @Override
    public T readFromParcel(Parcel source) {
        JSONObject parsed = source == null ? null : JsonUtils.parseJsonOrNull(source.readString());
        return parsed == null ? null : fromJson(parsed);
    }
}
