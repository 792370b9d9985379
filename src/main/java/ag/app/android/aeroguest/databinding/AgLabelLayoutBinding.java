package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a label's text and its ConstraintLayout container.
 */
public final class AgLabelLayoutBinding {
    public final ConstraintLayout agLabelCardViewContainer;

    public final TextView agLabelText;

    public AgLabelLayoutBinding(ConstraintLayout agLabelCardViewContainer, TextView agLabelText) {
        this.agLabelCardViewContainer = agLabelCardViewContainer;
        this.agLabelText = agLabelText;
    }


}
