package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;

import android.view.View;

/**
 * Tap handler that records the service's metric through ServiceComponent$5.
 */
public final class ServiceComponent$$ExternalSyntheticLambda3 implements View.OnClickListener {
    public final ServiceComponent f$0;
    public final Service f$1;

    public ServiceComponent$$ExternalSyntheticLambda3(ServiceComponent serviceComponent, Service service) {
        this.f$0 = serviceComponent;
        this.f$1 = service;
    }

    @Override
    public final void onClick(View view) {
        ServiceComponent serviceComponent = this.f$0;
        Service service = this.f$1;
        serviceComponent.logger.withMetricI(new ServiceComponent$5(serviceComponent, service));
        serviceComponent.view.getClass();
    }
}
