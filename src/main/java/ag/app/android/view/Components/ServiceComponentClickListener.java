package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Service;
import ag.app.android.view.Hotel.CheckOut.minibar.MinibarFragment;
import ag.app.android.view.Hotel.CheckOut.minibar.MinibarStepperListener;

import android.view.View;

/**
 * One listener type for two handlers, chosen by classId. 0 is cancel booking on a
 * ServiceComponent; any other value is the minibar add-item tap.
 */
public final class ServiceComponentClickListener implements View.OnClickListener {
    public final int classId;
    public final Object first;
    public final Object second;

    public ServiceComponentClickListener(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // first and second are cast per case. If the id and objects do not match, the click throws
        // ClassCastException at click time, not at construction.
        switch (this.classId) {
            case 0:
                ServiceComponent serviceComponent = (ServiceComponent) this.first;
                Service service = (Service) this.second;
                serviceComponent.logger.withMetricI(new CancelBookingMetrics(serviceComponent, service));
                serviceComponent.view.showCancelBooking();
                return;
            default:
                MinibarFragment minibarFragment = (MinibarFragment) this.first;
                MinibarItem minibarItem = (MinibarItem) this.second;
                int i = MinibarFragment.$r8$clinit;
                minibarFragment.getClass();
                // 4 is View.INVISIBLE and 0 is View.VISIBLE. The add button hides but keeps its
                // space while the stepper appears in its place.
                minibarItem.binding.addItem.setVisibility(View.INVISIBLE);
                minibarItem.binding.stepper.setVisibility(View.VISIBLE);
                minibarItem.getStepper().highlightMinusSign(Boolean.TRUE);
                minibarItem.getStepper().setValue(1);
                // Each tap installs a new stepper listener, replacing any earlier one.
                minibarItem.getStepper().listener = new MinibarStepperListener(minibarFragment, minibarItem);
                minibarFragment.calculateTotal();
                return;
        }
    }
}
