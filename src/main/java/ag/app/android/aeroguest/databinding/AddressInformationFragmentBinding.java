/*
 * Binds the address information layout into typed fields. inflate builds the tree, and bind looks
 * up thirteen descendants under the ConstraintLayout root: two titles, six MaterialEditText
 * fields, two plain clickable Views, a container, a scroll view and a save button. Each lookup
 * must succeed in turn, or bind throws a NullPointerException naming the first missing id. Nothing
 * else is kept, so the fields point at the views present when bind ran.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.MaterialEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressInformationFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView addressInformationDescription;

    public final TextView addressInformationTitle;

    public final MaterialEditText cityField;

    /**
     * Looked up as a plain View, so any view class with this id satisfies bind; stateClickableView
     * works the same way.
     */
    public final View countryClickableView;

    public final MaterialEditText countryField;

    public final NestedScrollView nestedScrollView;

    public final AgButton saveButton;

    public final View stateClickableView;

    public final MaterialEditText stateField;

    /**
     * A ConstraintLayout distinct from rootView, found below it by id.
     */
    public final ConstraintLayout stateFieldContainer;

    public final MaterialEditText streetField;

    public final MaterialEditText streetNumberField;

    public final MaterialEditText zipCodeField;

    /**
     * Six parameters share the MaterialEditText type, so the argument order in bind's call must
     * match this list exactly. Swapping streetField and streetNumberField, for example, would
     * compile and bind each field to the wrong view.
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
        this.rootView = rootView;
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here. Attaching is done manually when attachToParent is
        // true, and that branch needs parent to be non-null.
        View root = inflater.inflate(R.layout.address_information_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, since its lookups only search below
        // root.
        return bind(root);
    }

    @NonNull
    public static AddressInformationFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Thirteen lookups run in a set order, each setting id first and breaking out on null. If
        // only zip_code_field is missing, the twelve earlier lookups succeed and zip_code_field is
        // reported. If city_field and zip_code_field are both missing, city_field is reported
        // because the search never reaches the later one.
        missingId: {
            id = R.id.address_information_description;
            TextView addressInformationDescription = ViewBindings.findChildViewById(rootView, id);
            if (addressInformationDescription == null) {
                break missingId;
            }

            id = R.id.address_information_title;
            TextView addressInformationTitle = ViewBindings.findChildViewById(rootView, id);
            if (addressInformationTitle == null) {
                break missingId;
            }

            id = R.id.city_field;
            MaterialEditText cityField = ViewBindings.findChildViewById(rootView, id);
            if (cityField == null) {
                break missingId;
            }

            id = R.id.country_clickable_view;
            View countryClickableView = ViewBindings.findChildViewById(rootView, id);
            if (countryClickableView == null) {
                break missingId;
            }

            id = R.id.country_field;
            MaterialEditText countryField = ViewBindings.findChildViewById(rootView, id);
            if (countryField == null) {
                break missingId;
            }

            // nested_scroll_view is also looked up by the account information binding. Each lookup
            // searches only below its own root, so the shared id causes no clash.
            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.save_button;
            AgButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.state_clickable_view;
            View stateClickableView = ViewBindings.findChildViewById(rootView, id);
            if (stateClickableView == null) {
                break missingId;
            }

            id = R.id.state_field;
            MaterialEditText stateField = ViewBindings.findChildViewById(rootView, id);
            if (stateField == null) {
                break missingId;
            }

            id = R.id.state_field_container;
            ConstraintLayout stateFieldContainer = ViewBindings.findChildViewById(rootView, id);
            if (stateFieldContainer == null) {
                break missingId;
            }

            id = R.id.street_field;
            MaterialEditText streetField = ViewBindings.findChildViewById(rootView, id);
            if (streetField == null) {
                break missingId;
            }

            id = R.id.street_number_field;
            MaterialEditText streetNumberField = ViewBindings.findChildViewById(rootView, id);
            if (streetNumberField == null) {
                break missingId;
            }

            id = R.id.zip_code_field;
            MaterialEditText zipCodeField = ViewBindings.findChildViewById(rootView, id);
            if (zipCodeField == null) {
                break missingId;
            }

            // Reached only after every lookup returned a view. The cast requires the root to be a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new AddressInformationFragmentBinding((ConstraintLayout) rootView,
                    addressInformationDescription, addressInformationTitle, cityField,
                    countryClickableView, countryField, nestedScrollView, saveButton,
                    stateClickableView, stateField, stateFieldContainer, streetField,
                    streetNumberField, zipCodeField);
        }
        // getResourceName turns the numeric id of the failing step into a resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
