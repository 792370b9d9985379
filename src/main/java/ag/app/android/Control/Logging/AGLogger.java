package ag.app.android.Control.Logging;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Integration.api.BroadcastApi;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Simple logger which logs errors/warnings/infos to Kibana (through the Broadcast API).
 */
@Singleton
public class AGLogger implements Serializable {

    @Inject
    KibanaApiLogger kibanaApiLogger;

    /**
     * The logger comes from the application component rather than being injected, so the context's
     * application must be an AeroGuestApplication.
     */
    public AGLogger(Context context) {
        kibanaApiLogger = ((AeroGuestApplication) context.getApplicationContext()).component.kibanaApiLoggerProvider.get();
        // broadcastApi must be set before any log call because postLog dereferences it. The
        // scalars converter comes first so String bodies are sent as-is instead of being
        // re-encoded by Gson.
        kibanaApiLogger.broadcastApi = new Retrofit.Builder()
                .baseUrl(AeroGuestApplication.url("https://api.sample.example/Broadcast/API/V1/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BroadcastApi.class);
    }

    /**
     * Logs an error
     */
    public final void logE(String what) {
        kibanaApiLogger.postLog(null, what, "Error");
    }

    /**
     * Logs a warning
     */
    public final void logW(String what) {
        kibanaApiLogger.postLog(null, what, "Warning");
    }

    /**
     * Logs an informational message
     */
    public final void logI(String what) {
        kibanaApiLogger.postLog(null, what, "Information");
    }

    /**
     * Sends only metrics with no message text, always at Information severity.
     */
    public final void withMetricI(HashMap<String, Integer> metrics) {
        kibanaApiLogger.postLog(metrics, null, "Information");
    }
}
