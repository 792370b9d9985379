/*
 * Runs one of two actions, chosen by an integer id, and casts the target to suit that action.
 */
package ag.app.android.Service.Key.AssaAbloy;

import ag.app.android.view.Components.Hotelbeds.BookAStayHotelItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DispatchRunnable implements Runnable {
    private final int classId;
    private final Object target;

    public DispatchRunnable(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public void run() {
        // Id 0 expects a KeyChainService target and any other id expects a BookAStayHotelItem, so
        // pairing an id with the wrong kind of target throws ClassCastException.
        switch (this.classId) {
            case 0: {
                KeyChainService service = (KeyChainService) this.target;
                // The update runs on a one-thread pool. shutdown still lets the submitted task
                // finish, but run returns without waiting for it.
                ExecutorService executor = Executors.newFixedThreadPool(1);
                executor.submit(service.updateEndpoint);
                executor.shutdown();

                return;
            }
            default: {
                ((BookAStayHotelItem) this.target).setEnabled(true);
            }
        }
    }
}
