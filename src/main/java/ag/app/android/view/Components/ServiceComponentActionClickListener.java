/*
 * Handles a tap on a service. It always logs a tap metric keyed by the service's metric name
 * first. When the service has an action URL, it opens that URL through the component's view with
 * showGeneric. Otherwise it opens nothing and logs a second metric instead.
 */
package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;

import android.view.View;

public final class ServiceComponentActionClickListener implements View.OnClickListener {
    public final ServiceComponent serviceComponent;
    public final Service service;

    public ServiceComponentActionClickListener(ServiceComponent serviceComponent, Service service) {
        this.serviceComponent = serviceComponent;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        ServiceComponent serviceComponent = this.serviceComponent;
        Service service = this.service;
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
