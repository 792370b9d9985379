package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;

import java.util.HashMap;

/**
 * Single-entry metric map for the service, logged by ServiceComponent$$ExternalSyntheticLambda3.
 */
class ServiceComponent$5 extends HashMap<String, Integer> {
    final ServiceComponent serviceComponent;
    final Service item;

    public ServiceComponent$5(ServiceComponent serviceComponent, Service item) {
        this.serviceComponent = serviceComponent;
        this.item = item;
        put(item.getMetricName(), 1);
    }
}
