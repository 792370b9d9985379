package com.brivono.fs.trframework;

import org.json.JSONObject;

/**
 * Interface for an object that serializes itself to/from JSON
 */
public interface JsonSerializable {

    /**
     * The defaults produce an empty object and ignore input. A class that overrides neither
     * serializes to "{}" and loads nothing.
     */
    default JSONObject toJsonObject() {
        return new JSONObject();
    }

    default void fillFromJson(JSONObject json) {
    }
}
