package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.NavBar;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the add card form's views: the card number, cardholder name, expiry date and CVC fields,
 * plus the done button and the navigation bar.
 */
public final class AddCardContentFragmentLayoutBinding {

    public final NavBar addCardNavbar;

    public final MaterialEditText cardNumberField;

    public final MaterialEditText cardholderNameField;

    public final MaterialEditText cvcField;

    public final AgButton doneButton;

    public final MaterialEditText expiryDateField;

    public final FrameLayout fragmentContainer;

    public final NestedScrollView scrollView;

    /**
     * Four arguments share the MaterialEditText type, so swapping two of them compiles but binds
     * the wrong field. All fields are final, so replacing a view needs a new binding.
     */
    public AddCardContentFragmentLayoutBinding(ConstraintLayout rootView,
                                                NavBar addCardNavbar,
                                                MaterialEditText cardNumberField,
                                                MaterialEditText cardholderNameField,
                                                MaterialEditText cvcField,
                                                AgButton doneButton,
                                                MaterialEditText expiryDateField,
                                                FrameLayout fragmentContainer,
                                                NestedScrollView scrollView) {
        this.addCardNavbar = addCardNavbar;
        this.cardNumberField = cardNumberField;
        this.cardholderNameField = cardholderNameField;
        this.cvcField = cvcField;
        this.doneButton = doneButton;
        this.expiryDateField = expiryDateField;
        this.fragmentContainer = fragmentContainer;
        this.scrollView = scrollView;
    }


}
