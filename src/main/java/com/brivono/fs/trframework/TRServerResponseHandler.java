package com.brivono.fs.trframework;

import java.util.ArrayList;

/**
 * Hands an HttpTask's response to the TRServer step that sent the request.
 */
public final class TRServerResponseHandler {
    public final TRServer server;
    public final int step;
    public final Object first;
    public final Object second;

    public TRServerResponseHandler(TRServer server, int step, Object first, Object second) {
        this.server = server;
        this.step = step;
        this.first = first;
        this.second = second;
    }

    @SuppressWarnings("unchecked")
    public final void onResponse(HttpResponse response) {
        if (step == TRServer.AUTHORIZE) {
            server.onAuthorized(response, (String) first, (TRFramework.TRErrorDelegate) second);
        } else {
            server.onSynced(response, (TRSyncRequest) first, (ArrayList<TrackingEntry>) second);
        }
    }
}
