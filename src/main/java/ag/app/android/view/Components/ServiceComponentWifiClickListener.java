package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.HotelWifiModel;

import android.view.View;

/**
 * WiFi tap handler. It logs the WIFI metric and then asks the view to show this HotelWifiModel.
 */
public final class ServiceComponentWifiClickListener implements View.OnClickListener {
    public final ServiceComponent f$0;
    public final HotelWifiModel f$1;

    public ServiceComponentWifiClickListener(ServiceComponent serviceComponent, HotelWifiModel hotelWifiModel) {
        this.f$0 = serviceComponent;
        this.f$1 = hotelWifiModel;
    }

    @Override
    public final void onClick(View view) {
        ServiceComponent serviceComponent = this.f$0;
        HotelWifiModel hotelWifiModel = this.f$1;
        // The metric is logged before showWIFI, so it is recorded even when the display step
        // fails.
        serviceComponent.logger.withMetricI(new WifiMetrics(serviceComponent));
        serviceComponent.view.showWIFI(hotelWifiModel);
    }
}
