// Stand-in for Firebase Performance's URLConnection wrapper (firebase-perf, not served): hands the
// connection back as it is, without recording network metrics.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
