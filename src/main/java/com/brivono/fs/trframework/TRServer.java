package com.brivono.fs.trframework;

import android.util.Base64;
import android.util.JsonReader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.StringReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The credential server's API, over HttpTask: authorizing this phone with the code the hotel
 * gave the guest, then syncing (recorded activity up, credentials down). Each reply is handled on
 * the task's background thread.
 */
public final class TRServer {
    static final int AUTHORIZE = 0;
    static final int SYNC = 1;

    public final TRFramework framework;

    public TRServer(TRFramework framework) {
        this.framework = framework;
    }

    private HttpRequest newRequest(String dns, String path, JSONObject body) {
        HttpRequest request = new HttpRequest();
        request.method = "POST";
        request.url = dns + path;
        request.contentType = "application/json";
        request.body = body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        request.timeout = (int) TRDatabase.sharedInstance().getSyncTimeout();
        request.headers = new HashMap<>();
        return request;
    }

    private void run(HttpRequest request, TRServerResponseHandler callback) {
        HttpTask task = new HttpTask();
        task.callback = callback;
        task.execute((Object[]) new HttpRequest[]{request});
    }

    public void authorize(String dns, String authorizationCode, TRFramework.TRErrorDelegate delegate) {
        JSONObject body = new JSONObject();
        JsonUtils.putValue(body, "AuthorizationCode", authorizationCode);
        JsonUtils.putValue(body, "KeySerialNumber", TRDatabase.sharedInstance().getKeySerialNumber());
        run(newRequest(dns, "/api/v1/authorization", body), new TRServerResponseHandler(this, AUTHORIZE, dns, delegate));
    }

    void onAuthorized(HttpResponse response, String dns, TRFramework.TRErrorDelegate delegate) {
        TRError error = errorOf(response);
        if (error == null) {
            JSONObject body = (JSONObject) response.body;
            TRDatabase db = TRDatabase.sharedInstance();
            byte[] kPinToken = JsonUtils.optBytes(body, "KPinToken", null);
            String syncToken = JsonUtils.optString(body, "SyncToken", null);
            if (kPinToken == null) {
                error = TRError.missingBodyField("KPinToken", response);
            } else if (syncToken == null) {
                error = TRError.missingBodyField("SyncToken", response);
            } else {
                db.saveDns(dns);
                db.saveAuthorizationId(JsonUtils.optBytes(body, "AuthorizationId", null));
                db.saveEncryptionKey(JsonUtils.optBytes(body, "EncryptionKey", null));
                db.saveKPinToken(kPinToken);
                db.saveSyncToken(syncToken);
                db.saveKeySerialNumber(JsonUtils.optLong(0L, "KeySerialNumber", body));
                db.setPendingUserPin(JsonUtils.optString(body, "UserPin", null));
                SyncManager.getInstance().reload();
            }
        }
        delegate.onComplete(error);
    }

    public void sync(TRSyncRequest sync) {
        TRDatabase db = TRDatabase.sharedInstance();
        ArrayList<TrackingEntry> trackings = db.listOldestTrackings(100);
        JSONArray uploads = new JSONArray();
        for (TrackingEntry tracking : trackings) {
            uploads.put(tracking.buildJsonObject(false));
        }
        JSONObject body = new JSONObject();
        JsonUtils.putValue(body, "AuthorizationId", Base64.encodeToString(db.getAuthorizationId(), Base64.NO_WRAP));
        JsonUtils.putValue(body, "SyncType", sync.syncType.name());
        JsonUtils.putValue(body, "Trackings", uploads);
        HttpRequest request = newRequest(db.getDns(), "/api/v1/sync", body);
        request.headers.put("Authorization", "Bearer " + db.getSyncToken());
        run(request, new TRServerResponseHandler(this, SYNC, sync, trackings));
    }

    void onSynced(HttpResponse response, TRSyncRequest sync, ArrayList<TrackingEntry> uploaded) {
        TRError error = errorOf(response);
        if (error == null) {
            TRDatabase db = TRDatabase.sharedInstance();
            db.deleteTrackingList(uploaded);
            if (sync.syncType == TRSyncType.TRSyncTypeFull || sync.syncType == TRSyncType.TRSyncTypeCredentials) {
                db.bulkInsertCookiesFromJsonReader(new JsonReader(new StringReader(response.body.toString())));
            }
        }
        framework.syncCompleted(sync, error);
    }

    /** The reply's error: none for a 2xx JSON reply. */
    static TRError errorOf(HttpResponse response) {
        Exception exception = response.exception;
        if (exception instanceof SocketTimeoutException) {
            return TRError.serverTimeout(response);
        }
        if (exception != null || response.statusCode <= 0) {
            return TRError.networkFailure(response);
        }
        JSONObject body = response.body instanceof JSONObject ? (JSONObject) response.body : null;
        if (!response.isSuccessful()) {
            HashMap<String, String> details = new HashMap<>();
            details.put("ErrorCode", JsonUtils.optString(body, "ErrorCode", null));
            details.put("Message", JsonUtils.optString(body, "Message", null));
            return TRError.fromServerResponse(body, response, details);
        }
        return body == null ? TRError.unexpectedResponse("Body is not JSON", response, null) : null;
    }
}
