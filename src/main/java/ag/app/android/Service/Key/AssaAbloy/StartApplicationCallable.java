/*
 * Starts the SDK application after taking the async control from callbackKeys. KeyChainService
 * submits it in onCreate and keeps its Future, and the returned true only marks that startup was
 * requested.
 */
package ag.app.android.Service.Key.AssaAbloy;

import android.util.Log;

import java.util.concurrent.Callable;

public final class StartApplicationCallable implements Callable {
    private final KeyChainService service;

    public StartApplicationCallable(KeyChainService service) {
        this.service = service;
    }

    @Override
    public final Object call() throws Exception {
        KeyChainService service = this.service;
        service.callbackKeys.getAsyncControl().acquire();
        Log.i("wstest", "starting application");
        service.mobileKeys.applicationStartup(service.callbackKeys);
        service.logger.logI("starting mobilekeys");
        return true;
    }
}
