/*
 * Builds a one-entry metric map, the service's metric name mapped to 1, for the cancel booking tap
 * on a ServiceComponent.
 */
package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;

import java.util.HashMap;

class CancelBookingMetrics extends HashMap<String, Integer> {
    final ServiceComponent serviceComponent;
    final Service item;

    public CancelBookingMetrics(ServiceComponent serviceComponent, Service item) {
        this.serviceComponent = serviceComponent;
        this.item = item;
        put(item.getMetricName(), 1);
    }
}
