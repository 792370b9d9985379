package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.MaterialEditText;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the address form's views: the street, street number, zip code, city, state and country
 * fields, the save button and the title and description texts.
 */
public final class AddressInformationFragmentBinding {
    public final TextView addressInformationDescription;

    public final TextView addressInformationTitle;

    public final MaterialEditText cityField;

    /**
     * Country and state each have a separate View in addition to their MaterialEditText. It is
     * typed only as View, so any View subclass fits here.
     */
    public final View countryClickableView;

    public final MaterialEditText countryField;

    public final NestedScrollView nestedScrollView;

    public final AgButton saveButton;

    public final View stateClickableView;

    public final MaterialEditText stateField;

    /**
     * The state field has its own ConstraintLayout container, kept separately from stateField
     * itself.
     */
    public final ConstraintLayout stateFieldContainer;

    public final MaterialEditText streetField;

    public final MaterialEditText streetNumberField;

    public final MaterialEditText zipCodeField;

    /**
     * Six arguments share the MaterialEditText type and two share plain View. Swapping any two of
     * the same type compiles without error but binds the wrong view.
     */
    public AddressInformationFragmentBinding(ConstraintLayout rootView,
                                              TextView addressInformationDescription,
                                              TextView addressInformationTitle,
                                              MaterialEditText cityField,
                                              View countryClickableView,
                                              MaterialEditText countryField,
                                              NestedScrollView nestedScrollView,
                                              AgButton saveButton,
                                              View stateClickableView,
                                              MaterialEditText stateField,
                                              ConstraintLayout stateFieldContainer,
                                              MaterialEditText streetField,
                                              MaterialEditText streetNumberField,
                                              MaterialEditText zipCodeField) {
        this.addressInformationDescription = addressInformationDescription;
        this.addressInformationTitle = addressInformationTitle;
        this.cityField = cityField;
        this.countryClickableView = countryClickableView;
        this.countryField = countryField;
        this.nestedScrollView = nestedScrollView;
        this.saveButton = saveButton;
        this.stateClickableView = stateClickableView;
        this.stateField = stateField;
        this.stateFieldContainer = stateFieldContainer;
        this.streetField = streetField;
        this.streetNumberField = streetNumberField;
        this.zipCodeField = zipCodeField;
    }


}
