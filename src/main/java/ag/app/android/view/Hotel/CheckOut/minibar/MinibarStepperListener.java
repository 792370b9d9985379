package ag.app.android.view.Hotel.CheckOut.minibar;

import ag.app.android.view.Components.AgSingleStepper;
import ag.app.android.view.Components.MinibarItem;

import android.view.View;

public final class MinibarStepperListener implements AgSingleStepper.AgStepperListener {
    public final MinibarFragment fragment;
    public final MinibarItem item;

    public MinibarStepperListener(MinibarFragment minibarFragment, MinibarItem minibarItem) {
        this.fragment = minibarFragment;
        this.item = minibarItem;
    }

    /**
     * Back at zero the add button takes the stepper's place again; the total is rebuilt either way.
     */
    @Override
    public final void onValueChanged(AgSingleStepper stepperView) {
        if (stepperView.getValue() == 0) {
            this.item.binding.stepper.setVisibility(View.INVISIBLE);
            this.item.binding.addItem.setVisibility(View.VISIBLE);
        }
        this.fragment.calculateTotal();
    }
}
