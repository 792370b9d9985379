/*
 * OkHttp interceptor that sets a Cache-Control header on each request from the internet status
 * stored in Preferences. When that status is present and is anything other than "Connected", the
 * header accepts cached responses up to a week stale. When it is "Connected" or null, the header
 * asks for responses no older than a minute.
 */
package ag.app.android.Integration.api;

import ag.app.android.Control.Preferences;

import android.net.TrafficStats;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class CacheControlInterceptor implements Interceptor {

    @Inject
    public Preferences preferences;

    @Inject
    public CacheControlInterceptor() {
        DeviceBandwidthSampler mDeviceBandwidthSampler = DeviceBandwidthSampler.getInstance();

        ConnectionClassManager mConnectionClassManager = ConnectionClassManager.getInstance();

    }

    @NotNull
    @Override
    public final Response intercept(@NotNull Chain chain) throws IOException {
        TrafficStats.setThreadStatsTag(0x12340001);
        Request originalRequest = chain.request();
        Request request = null;

        String internetStatus = preferences.getInternetStatus();

        // A null status counts as connected. Example: 604800 seconds is 7 days of 86400 seconds
        // each, while the connected branch uses max-age=60.
        if(internetStatus != null && !internetStatus.equals("Connected")) {
            request = originalRequest.newBuilder()
                    .header("Cache-Control", "public, max-stale=" + "604800") //1 week
                    .build();
        } else {
            request = originalRequest.newBuilder()
                    .header("Cache-Control", "public, max-age=" + "60") //1 minute
                    .build();
        }

        return chain.proceed(request);
    }
}
