package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.ProfileInformationForm;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the additional guest screen: a profile information form to fill in and a next button,
 * under a ConstraintLayout root.
 */
public final class AdditionalGuestFragmentLayoutBinding {
    public final ProfileInformationForm guestInformationFormFill;

    public final AgButton nextButton;

    public final ConstraintLayout rootView;

    public AdditionalGuestFragmentLayoutBinding(ConstraintLayout rootView,
                                                 ProfileInformationForm guestInformationFormFill,
                                                 AgButton nextButton) {
        this.rootView = rootView;
        this.guestInformationFormFill = guestInformationFormFill;
        this.nextButton = nextButton;
    }


}
