// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): one
// namespace's values, read from the defaults file assets/remote_config_defaults.json.
package com.google.firebase.remoteconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private final JsonObject values;

    FirebaseRemoteConfig(JsonObject values) {
        this.values = values;
    }

    /**
     * The value as text (an object value as its JSON), or "" for an unknown key.
     */
    public String getString(String key) {
        JsonElement value = values.get(key);
        if (value == null || value.isJsonNull()) {
            return DEFAULT_VALUE_FOR_STRING;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
