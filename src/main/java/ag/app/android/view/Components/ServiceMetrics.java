/*
 * A map subclass built with one entry, the service's metric name mapped to the count 1.
 */
package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;

import java.util.HashMap;

/**
 * Single-entry metric map for the service, logged by ServiceComponentMetricClickListener.
 */
class ServiceMetrics extends HashMap<String, Integer> {
    final ServiceComponent serviceComponent;
    final Service item;

    public ServiceMetrics(ServiceComponent serviceComponent, Service item) {
        this.serviceComponent = serviceComponent;
        this.item = item;
        // If getMetricName returns null, HashMap stores the count under its null key and does not
        // throw.
        put(item.getMetricName(), 1);
    }
}
