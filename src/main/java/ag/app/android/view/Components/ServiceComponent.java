package ag.app.android.view.Components;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Model.Hotel.HotelWifiModel;
import ag.app.android.Model.Hotel.Service;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.UnderlinedItemBinding;
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * One of the hotel's services on the booking dashboard: its Wi-Fi, or a service that opens its
 * page. A tap counts the service's metric and hands it to the dashboard; further taps wait a
 * second.
 */
public class ServiceComponent extends LinearLayout {
    public final UnderlinedItemBinding binding;
    public final AGLogger logger;
    public final HotelUniverseView view;

    public ServiceComponent(Context context, AGLogger logger, HotelUniverseView view) {
        super(context);
        this.logger = logger;
        this.view = view;
        binding = UnderlinedItemBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setupWifi(HotelWifiModel wifi) {
        binding.labelText.setText(Utils.getString(getContext(), R.string.hotelUniverse_wifi));
        binding.topLayout.setOnClickListener(new DelayedClickListener(this, new ServiceComponentWifiClickListener(this, wifi), DelayedClickListener.Type.SERVICE_COMPONENT));
    }

    /**
     * A service with an action URL opens it; one without only counts the tap.
     */
    public void setupService(Service service) {
        binding.labelText.setText(service.getName());
        binding.topLayout.setOnClickListener(new DelayedClickListener(this, service.getActionUrl() != null
                ? new ServiceComponentActionClickListener(this, service)
                : new ServiceComponentMetricClickListener(this, service), DelayedClickListener.Type.SERVICE_COMPONENT));
    }

    /**
     * Takes taps again after DelayedClickListener held them off.
     */
    public void reLoadUI() {
        binding.topLayout.setEnabled(true);
    }
}
