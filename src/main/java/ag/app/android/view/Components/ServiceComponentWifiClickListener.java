/*
 * Each tap first logs a WifiMetrics entry under its fixed key. It then passes the held
 * HotelWifiModel to the component's view through showWIFI. The order means the metric is recorded
 * even if showing the details fails.
 */
package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.HotelWifiModel;

import android.view.View;

public final class ServiceComponentWifiClickListener implements View.OnClickListener {
    public final ServiceComponent serviceComponent;
    public final HotelWifiModel wifi;

    public ServiceComponentWifiClickListener(ServiceComponent serviceComponent, HotelWifiModel hotelWifiModel) {
        this.serviceComponent = serviceComponent;
        this.wifi = hotelWifiModel;
    }

    @Override
    public final void onClick(View view) {
        ServiceComponent serviceComponent = this.serviceComponent;
        HotelWifiModel hotelWifiModel = this.wifi;
        serviceComponent.logger.withMetricI(new WifiMetrics(serviceComponent));
        serviceComponent.view.showWIFI(hotelWifiModel);
    }
}
