package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;

import android.view.View;

/**
 * Tap handler that records the service's metric through ServiceMetrics.
 */
public final class ServiceComponentMetricClickListener implements View.OnClickListener {
    public final ServiceComponent f$0;
    public final Service f$1;

    public ServiceComponentMetricClickListener(ServiceComponent serviceComponent, Service service) {
        this.f$0 = serviceComponent;
        this.f$1 = service;
    }

    @Override
    public final void onClick(View view) {
        ServiceComponent serviceComponent = this.f$0;
        Service service = this.f$1;
        serviceComponent.logger.withMetricI(new ServiceMetrics(serviceComponent, service));
        serviceComponent.view.getClass();
    }
}
