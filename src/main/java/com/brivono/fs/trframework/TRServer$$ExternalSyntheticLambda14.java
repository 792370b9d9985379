package com.brivono.fs.trframework;

import java.util.ArrayList;

/**
 * Hands an HttpTask's response to the TRServer step that sent the request.
 */
public final class TRServer$$ExternalSyntheticLambda14 {
    public final TRServer f$0;
    public final int f$1;
    public final Object f$2;
    public final Object f$3;

    public TRServer$$ExternalSyntheticLambda14(TRServer server, int step, Object first, Object second) {
        this.f$0 = server;
        this.f$1 = step;
        this.f$2 = first;
        this.f$3 = second;
    }

    @SuppressWarnings("unchecked")
    public final void a(HttpResponse response) {
        if (f$1 == TRServer.AUTHORIZE) {
            f$0.onAuthorized(response, (String) f$2, (TRFramework.TRErrorDelegate) f$3);
        } else {
            f$0.onSynced(response, (TRSyncRequest) f$2, (ArrayList<TrackingEntry>) f$3);
        }
    }
}
