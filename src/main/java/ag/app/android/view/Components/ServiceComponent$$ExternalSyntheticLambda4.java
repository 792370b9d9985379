package ag.app.android.view.Components;

/**
 * Runnable that re-enables the ServiceComponent's topLayout when it runs.
 */
public final class ServiceComponent$$ExternalSyntheticLambda4 implements Runnable {
    public final ServiceComponent f$0;

    public ServiceComponent$$ExternalSyntheticLambda4(ServiceComponent serviceComponent) {
        this.f$0 = serviceComponent;
    }

    @Override
    public final void run() {
        this.f$0.binding.topLayout.setEnabled(true);
    }
}
