package ag.app.android.view.Components;

/**
 * Runnable that re-enables the ServiceComponent's topLayout when it runs.
 */
public final class ServiceComponentEnableRunnable implements Runnable {
    public final ServiceComponent f$0;

    public ServiceComponentEnableRunnable(ServiceComponent serviceComponent) {
        this.f$0 = serviceComponent;
    }

    @Override
    public final void run() {
        this.f$0.binding.topLayout.setEnabled(true);
    }
}
