/*
 * Each tap logs one ServiceMetrics entry for the held service. Unlike the action listener, it
 * checks no action URL and opens no screen.
 */
package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;

import android.view.View;

/**
 * Tap handler that records the service's metric through ServiceMetrics.
 */
public final class ServiceComponentMetricClickListener implements View.OnClickListener {
    public final ServiceComponent serviceComponent;
    public final Service service;

    public ServiceComponentMetricClickListener(ServiceComponent serviceComponent, Service service) {
        this.serviceComponent = serviceComponent;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        ServiceComponent serviceComponent = this.serviceComponent;
        Service service = this.service;
        serviceComponent.logger.withMetricI(new ServiceMetrics(serviceComponent, service));
        // This has no effect beyond throwing NullPointerException when the component's view field
        // is null.
        serviceComponent.view.getClass();
    }
}
