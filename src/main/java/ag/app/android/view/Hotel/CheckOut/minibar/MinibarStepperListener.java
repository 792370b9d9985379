package ag.app.android.view.Hotel.CheckOut.minibar;

import ag.app.android.view.Components.AgSingleStepper;
import ag.app.android.view.Components.MinibarItem;

import android.view.View;

public final class MinibarStepperListener implements AgSingleStepper.AgStepperListener {
    public final MinibarFragment f$0;
    public final MinibarItem f$1;

    public MinibarStepperListener(MinibarFragment minibarFragment, MinibarItem minibarItem) {
        this.f$0 = minibarFragment;
        this.f$1 = minibarItem;
    }

    /**
     * Back at zero the add button takes the stepper's place again; the total is rebuilt either way.
     */
    @Override
    public final void onValueChanged(AgSingleStepper stepperView) {
        if (stepperView.getValue() == 0) {
            this.f$1.binding.stepper.setVisibility(View.INVISIBLE);
            this.f$1.binding.addItem.setVisibility(View.VISIBLE);
        }
        this.f$0.calculateTotal();
    }
}
