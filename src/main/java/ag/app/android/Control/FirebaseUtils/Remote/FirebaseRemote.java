/*
 * Reads Remote Config values of the default Firebase app and turns a value holding JSON into an
 * object with Gson. The constructor binds to the config instance for the "firebase" namespace, and
 * parseToInstance reads from it by key.
 */
package ag.app.android.Control.FirebaseUtils.Remote;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

public final class FirebaseRemote {
    public final FirebaseRemoteConfig firebaseRemoteConfig;
    public final Gson gson;

    @Inject
    public FirebaseRemote() {
        FirebaseApp instance = FirebaseApp.getInstance();
        RemoteConfigComponent component = instance.get(RemoteConfigComponent.class);
        FirebaseRemoteConfig firebaseRemoteConfig = component.get("firebase");
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.gson = new Gson();
    }

    public final Object parseToInstance(Class<?> type, String key) {
        try {
            // A value that StringsKt.isBlank reports as blank gives null, and so does malformed
            // JSON below. Callers must cast the returned Object to the class they passed in.
            if (!StringsKt.isBlank(this.firebaseRemoteConfig.getString(key))) {
                return this.gson.fromJson(this.firebaseRemoteConfig.getString(key), type);
            }
            return null;
        }
        catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
            return null;
        }
    }
}
