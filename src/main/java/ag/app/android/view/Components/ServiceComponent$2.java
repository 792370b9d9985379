package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;

import java.util.HashMap;

/**
 * Same single entry as ServiceComponent$1. It is logged only when the tapped service has no action
 * URL.
 */
class ServiceComponent$2 extends HashMap<String, Integer> {
    final ServiceComponent serviceComponent;
    final Service item;

    public ServiceComponent$2(ServiceComponent serviceComponent, Service item) {
        this.serviceComponent = serviceComponent;
        this.item = item;
        put(item.getMetricName(), 1);
    }
}
