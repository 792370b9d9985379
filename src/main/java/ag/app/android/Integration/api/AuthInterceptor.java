/*
 * OkHttp interceptor that adds identifying headers to every request. These are the stored token,
 * app version, device manufacturer and model, OS release, the fixed OS name, language and a device
 * id, plus UserId when a user id is known. The device id is created once as a random UUID and
 * written back to Preferences, so later requests send the same value.
 */
package ag.app.android.Integration.api;

import ag.app.android.Control.Preferences;
import ag.app.android.Model.User.User;
import ag.app.android.Utils.Utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

@Keep
public class AuthInterceptor implements Interceptor {

    @Inject
    Preferences preferences;

    @Inject
    Context context;

    @Inject
    public AuthInterceptor() {

    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        TrafficStats.setThreadStatsTag(0x12340001);
        Request original = chain.request();

        // The token goes into the AGID header as returned. OkHttp's header() rejects a null value,
        // so a request cannot be built without a token.
        String token = preferences.getToken();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;

        String userId = null;
        // UserId is sent only when a current user with an id exists. The user is read once: a
        // log-out on the main thread may clear it while this runs.
        User currentUser = preferences.getCurrentUser();
        if (currentUser != null && currentUser.getUserId() != null) {
            userId = currentUser.getUserId();
        }
        String deviceId = preferences.getDevId();
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        // Runs on every request, even when the id already existed, so the stored id always matches
        // the one sent.
        preferences.setDevId(deviceId);

        // This is the default locale's language code, for example "en" for English.
        String language = Locale.getDefault().getLanguage();


        Request.Builder requestBuilder = original.newBuilder()
                .header("AGID", token)
                .header("ApplicationVersion", Utils.getAppVersion(context))
                .header("DeviceManufacturer", manufacturer)
                .header("DeviceModel", model)
                .header("OsVersion", osVersion)
                .header("OS", "ANDROID")
                .header("Language", language)
                .header("DeviceId", deviceId);

        if (userId != null) {
            requestBuilder = requestBuilder.header("UserId", userId);
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
