package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;

import android.view.View;

/**
 * Service tap handler. It logs the service metric and opens the action URL when one exists.
 */
public final class ServiceComponentActionClickListener implements View.OnClickListener {
    public final ServiceComponent f$0;
    public final Service f$1;

    public ServiceComponentActionClickListener(ServiceComponent serviceComponent, Service service) {
        this.f$0 = serviceComponent;
        this.f$1 = service;
    }

    @Override
    public final void onClick(View view) {
        ServiceComponent serviceComponent = this.f$0;
        Service service = this.f$1;
        serviceComponent.logger.withMetricI(new ServiceTapMetrics(serviceComponent, service));
        if (service.getActionUrl() != null) {
            serviceComponent.view.showGeneric(service.getActionUrl());
            return;
        }
        // With no action URL nothing opens, and the same metric name is logged a second time
        // through ServiceWithoutActionMetrics.
        serviceComponent.logger.withMetricI(new ServiceWithoutActionMetrics(serviceComponent, service));
    }
}
