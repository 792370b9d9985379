// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): hands out
// each namespace's FirebaseRemoteConfig, answering from assets/remote_config_defaults.json
// ({"namespace": {"key": value}}).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {
    public static final String DEFAULTS_FILE = "remote_config_defaults.json";

    private final Context context;
    private final Map<String, FirebaseRemoteConfig> namespaces = new HashMap<>();

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = namespaces.get(namespace);
        if (config == null) {
            JsonObject values = defaults().getAsJsonObject(namespace);
            config = new FirebaseRemoteConfig(values != null ? values : new JsonObject());
            namespaces.put(namespace, config);
        }
        return config;
    }

    private JsonObject defaults() {
        try (Reader reader = new InputStreamReader(context.getAssets().open(DEFAULTS_FILE), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            return new JsonObject();
        }
    }
}
