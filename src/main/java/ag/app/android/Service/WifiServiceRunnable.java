/*
 * Runnable that performs one of two deferred calls on two untyped objects, chosen by kind.
 */
package ag.app.android.Service;

import android.app.job.JobParameters;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class WifiServiceRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * target and argument are cast in run according to kind, so a mismatch throws
     * ClassCastException there.
     */
    public WifiServiceRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ConnectivityManager connectivityManager = (ConnectivityManager) this.target;
                ConnectivityManager.NetworkCallback networkCallback = (ConnectivityManager.NetworkCallback) this.argument;
                if (connectivityManager != null) {
                    // The request sets no transport, so any network that meets the default
                    // capabilities triggers the callback.
                    connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
                    return;
                }
                return;
            // Any kind other than 0 finishes the job with needsReschedule set to false.
            default:
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
        }
    }
}
