package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;

import java.util.HashMap;

/**
 * Same single entry as ServiceTapMetrics. It is logged only when the tapped service has no action
 * URL.
 */
class ServiceWithoutActionMetrics extends HashMap<String, Integer> {
    final ServiceComponent serviceComponent;
    final Service item;

    public ServiceWithoutActionMetrics(ServiceComponent serviceComponent, Service item) {
        this.serviceComponent = serviceComponent;
        this.item = item;
        put(item.getMetricName(), 1);
    }
}
