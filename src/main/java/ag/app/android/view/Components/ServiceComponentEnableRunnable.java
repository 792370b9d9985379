/*
 * A Runnable that sets the given ServiceComponent's top layout back to enabled when it runs. It
 * does nothing else.
 */
package ag.app.android.view.Components;

public final class ServiceComponentEnableRunnable implements Runnable {
    public final ServiceComponent serviceComponent;

    public ServiceComponentEnableRunnable(ServiceComponent serviceComponent) {
        this.serviceComponent = serviceComponent;
    }

    @Override
    public final void run() {
        this.serviceComponent.binding.topLayout.setEnabled(true);
    }
}
