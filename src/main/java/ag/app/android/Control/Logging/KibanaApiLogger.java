package ag.app.android.Control.Logging;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.BroadcastApi;
import ag.app.android.Model.Request.LogRequest;
import ag.app.android.Utils.Utils;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public final class KibanaApiLogger {

    @Inject public Preferences preferences;
    @Inject public Context context;
    @Inject public Gson gson;

    /**
     * Not injected: it must be assigned before postLog runs, and AGLogger's constructor does this.
     */
    public BroadcastApi broadcastApi;

    @Inject public KibanaApiLogger() {
    }

    /**
     * Either metric or what may be null. The post is asynchronous and both callbacks are empty, so
     * callers never learn whether the log arrived.
     */
    public final void postLog(HashMap<String, Integer> metric, String what, String severity) {
        LogRequest logRequest;
        if (preferences.getCurrentUser() != null) {
            logRequest = new LogRequest(
                    "Sample PROD",
                    preferences.getDevId(),
                    severity,
                    metric,
                    "ANDROID",
                    Build.VERSION.RELEASE,
                    preferences.getCurrentUser().getUserId(),
                    what
            );
        } else {
            // With no current user, a constant UUID string takes the user id's place, so the
            // request keeps the same fields.
            logRequest = new LogRequest("Sample PROD",
                    preferences.getDevId(),
                    severity,
                    metric,
                    "ANDROID",
                    Build.VERSION.RELEASE,
                    new UUID(0L, 0L).toString(),
                    what
            );
        }
        // The request is serialized here and posted as raw JSON text, not as a typed body.
        String json = gson.toJson(logRequest);
        broadcastApi.postLogJson(json, preferences.getToken(), Utils.getAppVersion(context), Build.MANUFACTURER, Build.MODEL).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

}
