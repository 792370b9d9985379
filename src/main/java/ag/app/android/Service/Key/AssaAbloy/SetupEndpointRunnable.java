/*
 * Sets up the SDK endpoint with an invitation code once the SDK application has started. It waits
 * on startedFuture and checks whether an endpoint is already set up. If one is, it runs
 * updateEndpoint and waits for it to finish before calling setupEndpoint. All of this blocks the
 * calling thread, and the code here runs it only from ASYNC event handlers.
 */
package ag.app.android.Service.Key.AssaAbloy;

import android.util.Log;

import com.assaabloy.mobilekeys.api.MobileKeysException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class SetupEndpointRunnable implements Runnable {
    private final KeyChainService service;
    private final String endpoint;

    public SetupEndpointRunnable(KeyChainService service, String endpoint) {
        this.service = service;
        this.endpoint = endpoint;
    }

    @Override
    public void run() {
        String endpoint = this.endpoint;
        try {
            service.applicationStarted = service.startedFuture.get();
            if (service.applicationStarted) {
                Log.i("wstest", "application started");
            }
            boolean endpointSetupComplete = false;
            try {
                // If this check throws, the flag stays false and the update step is skipped.
                endpointSetupComplete = service.mobileKeys.isEndpointSetupComplete();
                Log.d("wstest", String.valueOf(endpointSetupComplete));
            } catch (MobileKeysException e) {
                e.printStackTrace();
            }
            if (endpointSetupComplete) {
                // wait for the endpoint update before setting up again
                ExecutorService executor = Executors.newFixedThreadPool(1);
                Future<?> future = executor.submit(service.updateEndpoint);
                try {
                    future.get();
                } finally {
                    executor.shutdown();
                }
            } else {
                Log.i("wstest", "isEndpointSetup == false");
            }
            // Setup is requested both after an update and when no endpoint existed. A failed or
            // interrupted wait skips it through the catch blocks below.
            service.setupEndpoint(endpoint);
        } catch (ExecutionException e) {
            Log.i("wstest", "task failed");
        } catch (InterruptedException e) {
            Log.i("wstest", "task interrupted");
        }
    }
}
