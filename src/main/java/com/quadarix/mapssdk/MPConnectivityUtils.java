/*
 * Decides whether the SDK may use the network. A process-wide flag, set through
 * setAllowedToDownload, is checked first, and only then does Android's active network info decide.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MPConnectivityUtils {
    static final String LOG_TAG = "cx";
    /**
     * Static, so one flag covers every caller in the process. It starts as true.
     */
    private static boolean allowedToDownload = true;

    public static boolean isAllowedToDownload() {
        return allowedToDownload;
    }

    /**
     * Returns false when downloads are disallowed, when there is no context, connectivity manager
     * or active network, or when any exception is thrown. A connection that is still being set up
     * already counts as online.
     */
    public static boolean isOnline() {
        if (!allowedToDownload) {
            if (dbglog.isDeveloperMode()) {
                dbglog.Log(LOG_TAG, "\nisOnline(): online check invoked but denied because QuadaRix.sIsAllowedToDownloadData is set to FALSE\n");
            }
            return false;
        }
        boolean online = false;
        try {
            Context context = QuadaRix.getContext();
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                        online = true;
                    }
                }
            }
        } catch (Exception unused) {
        }
        return online;
    }

    public static void setAllowedToDownload(boolean allowed) {
        allowedToDownload = allowed;
    }
}
