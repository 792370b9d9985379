/*
 * Holds one entry, the service's metric name mapped to 1. It is logged on every service tap before
 * the action URL is checked.
 */
package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;

import java.util.HashMap;

class ServiceTapMetrics extends HashMap<String, Integer> {
    final ServiceComponent serviceComponent;
    final Service item;

    public ServiceTapMetrics(ServiceComponent serviceComponent, Service item) {
        this.serviceComponent = serviceComponent;
        this.item = item;
        put(item.getMetricName(), 1);
    }
}
