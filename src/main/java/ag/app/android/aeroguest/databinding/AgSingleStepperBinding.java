package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds a stepper with minus and plus signs, each in its own LinearLayout container, plus a number
 * text and a label text.
 */
public final class AgSingleStepperBinding {
    public final ImageView agSingleStepperMinusSign;

    public final LinearLayout agSingleStepperMinusSignContainer;

    public final TextView agSingleStepperNumber;

    public final ImageView agSingleStepperPlusSign;

    public final LinearLayout agSingleStepperPlusSignContainer;

    public final TextView agSingleStepperTextView;

    /**
     * The minus and plus views share types, so swapping their arguments compiles but reverses the
     * two controls.
     */
    public AgSingleStepperBinding(ImageView agSingleStepperMinusSign,
                                   LinearLayout agSingleStepperMinusSignContainer,
                                   TextView agSingleStepperNumber,
                                   ImageView agSingleStepperPlusSign,
                                   LinearLayout agSingleStepperPlusSignContainer,
                                   TextView agSingleStepperTextView) {
        this.agSingleStepperMinusSign = agSingleStepperMinusSign;
        this.agSingleStepperMinusSignContainer = agSingleStepperMinusSignContainer;
        this.agSingleStepperNumber = agSingleStepperNumber;
        this.agSingleStepperPlusSign = agSingleStepperPlusSign;
        this.agSingleStepperPlusSignContainer = agSingleStepperPlusSignContainer;
        this.agSingleStepperTextView = agSingleStepperTextView;
    }


}
