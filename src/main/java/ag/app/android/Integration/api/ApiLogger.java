/*
 * OkHttp interceptor that logs the encoded path of each outgoing request through the injected
 * AGLogger. It then passes the request on unchanged.
 */
package ag.app.android.Integration.api;

import ag.app.android.Control.Logging.AGLogger;

import android.net.TrafficStats;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class ApiLogger implements Interceptor {
    @Inject
    public AGLogger logger;

    @Inject
    public ApiLogger() {

    }

    @NotNull
    @Override
    public final Response intercept(@NotNull Chain chain) throws IOException {
        // Tags this thread's socket traffic so TrafficStats can account for it before the request
        // is sent.
        TrafficStats.setThreadStatsTag(0x12340001);
        Request request = chain.request();

        logger.logI("ApiRequest: " + request.url().encodedPath());

        return chain.proceed(request);
    }
}
