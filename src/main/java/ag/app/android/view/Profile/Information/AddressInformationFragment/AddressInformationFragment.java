/*
 * Shows the signed-in user's stored address in editable fields and lets the user pick a country
 * and, for countries that have states, a state, each from a dialog; the save button then hands the
 * edited user to the hosting activity. onCreateView binds the views by hand and takes the font
 * provider and preferences from the application component, and onViewCreated then fills the fields
 * and wires the listeners. The chosen state code is kept in `state` and the country's alpha-2 code
 * in countryContext, and the dialog callbacks update both. getUser builds a new Address from the
 * field text on every call, and hasChanges compares that address with the stored one.
 */
package ag.app.android.view.Profile.Information.AddressInformationFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.Model.User.Address;
import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.Model.User.State;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.AddressInformationFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Profile.CountryCode.CountryCodeAdapter;
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment;
import ag.app.android.view.Profile.Information.UserUpdatedListener;
import ag.app.android.view.Profile.Information.YourDetailsView;
import ag.app.android.view.Profile.state.StatesAdapter;
import ag.app.android.view.Profile.state.StateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

/**
 * Address information fragment
 */
public class AddressInformationFragment extends BaseFragment implements UserUpdatedListener, CountryCodeAdapter.CountryCodeListener, StatesAdapter.StateListener {

    /**
     * Assigned only in onCreateView, once every required child view is found, so all other methods
     * need onCreateView to have run.
     */
    public AddressInformationFragmentBinding binding;

    /**
     * Also overwritten in onCreateView from the application component. It supplies the current
     * user and the full country code list.
     */
    @Inject
    public Preferences preferences;

    @Inject
    public FontProvider fontProvider;
    /**
     * Receives the scroll offset and direction. The scroll callback calls it without a null check,
     * so it must be set before the view scrolls.
     */
    public NavBar.Listener listener;
    /**
     * Alpha-2 code of the stored country or of the one last picked in the country dialog; set by
     * setupState and onCountryCodeListItemClicked and passed to the states dialog.
     */
    public String countryContext;
    /**
     * The state code, not its display name. It is null when no state has been loaded or picked,
     * and it is cleared whenever another country is picked.
     */
    public String state;

    /**
     * Get user
     * @return User
     */
    @Override
    public User getUser() {
        // The address is replaced as a whole by one built from the current text of five fields.
        // The country is stored as the shown country name, not its alpha-2 code.
        User user = preferences.getCurrentUser();
        Address address = new Address();
        address.setStreetName(binding.streetField.getText());
        address.setCity(binding.cityField.getText());
        address.setStreetNumber(binding.streetNumberField.getText());
        address.setPostcode(binding.zipCodeField.getText());
        address.setCountry(binding.countryField.getText());
        // With no state code held, the new Address keeps whatever state it starts with.
        if (state != null) {
            address.setState(state);
        }
        user.setAddress(address);
        return user;
    }

    /**
     * Whether the entered address differs from the stored one
     */
    @Override
    public boolean hasChanges() {

        final Address localAddress = preferences.getCurrentUser().getAddress();

        // A missing stored address is replaced by an empty Address so equals can be called.
        // Changes are reported exactly when Address.equals says the stored and entered addresses
        // differ.
        final Address _address = (localAddress == null) ? new Address() : localAddress;
        final Address address2 = getUser().getAddress();

        return !_address.equals(address2);
    }

    /**
     * Create view
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.address_information_fragment, container, false);
        // Bind the child views; the first one missing from the layout is reported below
        int id;
        // Each lookup stores its id in `id` before the null check, so a break leaves the id of the
        // first missing view. For example, if city_field is absent, the block stops there and the
        // exception names city_field.
        missingId:
        {
            id = R.id.address_information_description;
            TextView addressInformationDescription = (TextView) ViewBindings.findChildViewById(root, id);
            if (addressInformationDescription == null) {
                break missingId;
            }
            id = R.id.address_information_title;
            TextView addressInformationTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (addressInformationTitle == null) {
                break missingId;
            }
            id = R.id.city_field;
            MaterialEditText cityField = (MaterialEditText) ViewBindings.findChildViewById(root, id);
            if (cityField == null) {
                break missingId;
            }
            id = R.id.country_clickable_view;
            View countryClickableView = ViewBindings.findChildViewById(root, id);
            if (countryClickableView == null) {
                break missingId;
            }
            id = R.id.country_field;
            MaterialEditText countryField = (MaterialEditText) ViewBindings.findChildViewById(root, id);
            if (countryField == null) {
                break missingId;
            }
            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = R.id.save_button;
            AgButton saveButton = (AgButton) ViewBindings.findChildViewById(root, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.save_button_container;
            // This container only has to be present; it is not passed to the binding.
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.state_clickable_view;
            View stateClickableView = ViewBindings.findChildViewById(root, id);
            if (stateClickableView == null) {
                break missingId;
            }
            id = R.id.state_field;
            MaterialEditText stateField = (MaterialEditText) ViewBindings.findChildViewById(root, id);
            if (stateField == null) {
                break missingId;
            }
            id = R.id.state_field_container;
            ConstraintLayout stateFieldContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (stateFieldContainer == null) {
                break missingId;
            }
            id = R.id.street_field;
            MaterialEditText streetField = (MaterialEditText) ViewBindings.findChildViewById(root, id);
            if (streetField == null) {
                break missingId;
            }
            id = R.id.street_number_field;
            MaterialEditText streetNumberField = (MaterialEditText) ViewBindings.findChildViewById(root, id);
            if (streetNumberField == null) {
                break missingId;
            }
            id = R.id.zip_code_field;
            MaterialEditText zipCodeField = (MaterialEditText) ViewBindings.findChildViewById(root, id);
            if (zipCodeField == null) {
                break missingId;
            }

            // The layout root is cast to ConstraintLayout, so the layout must have one at its
            // root.
            binding = new AddressInformationFragmentBinding((ConstraintLayout) root, addressInformationDescription,
                    addressInformationTitle, cityField, countryClickableView, countryField, nestedScrollView,
                    saveButton, stateClickableView, stateField, stateFieldContainer, streetField, streetNumberField,
                    zipCodeField);

            // getActivity() must be attached here, and its application must be an
            // AeroGuestApplication. The fields marked for injection are filled by hand from its
            // component.
            DaggerIApplicationsComponent.IApplicationsComponentImpl component =
                    ((AeroGuestApplication) getActivity().getApplication()).component;
            fontProvider = component.fontProvider.get();
            preferences = component.preferences();
            UserDb userDb = component.userDbProvider.get();

            return root;
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * View created
     * @param view View
     * @param savedInstanceState Bundle
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fontProvider.setFont(binding.addressInformationTitle, "Poppins-Bold");
        fontProvider.setFont(binding.addressInformationDescription, "Poppins-Regular");

        // Any exception while filling the fields or wiring the scroll listener is printed and
        // skipped. The save, country and state click listeners below are wired either way.
        try {
            final Address address = preferences.getCurrentUser().getAddress();
            if (address != null) {
                // Blank stored values leave a field as the layout set it.
                if (!StringUtils.isBlank(address.getStreetName())) {
                    binding.streetField.setText(address.getStreetName());
                }
                if (!StringUtils.isBlank(address.getStreetNumber())) {
                    binding.streetNumberField.setText(address.getStreetNumber());
                }
                if (!StringUtils.isBlank(address.getCity())) {
                    binding.cityField.setText(address.getCity());
                }
                if (!StringUtils.isBlank(address.getPostcode())) {
                    binding.zipCodeField.setText(address.getPostcode());
                }
                if (!StringUtils.isBlank(address.getCountry())) {
                    binding.countryField.setText(address.getCountry());

                    // State setup runs only when a country is stored, because it needs the country
                    // name to find the country code.
                    setupState(address);
                }
            }
            binding.streetField.setImeOption(EditorInfo.IME_ACTION_NEXT);
            binding.zipCodeField.setImeOption(EditorInfo.IME_ACTION_NEXT);
            binding.cityField.setImeOption(EditorInfo.IME_ACTION_DONE);
            // A positive change counts as DOWN. For example, scrollY 120 after 100 gives +20, so
            // DOWN, while a change of 0 counts as UP.
            binding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> listener.onScrollChanged(scrollY, (scrollY - oldScrollY) > 0 ? NavBar.Direction.DOWN : NavBar.Direction.UP));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The button keeps showing loading until stopLoading is called. The hosting activity must
        // implement YourDetailsView for the cast to work.
        binding.saveButton.setOnClickListener(current -> {
            ((AgButton) binding.saveButton).showLoading();
            ((YourDetailsView) getActivity()).saveUser(getUser());
        });

        binding.countryClickableView.setOnClickListener(view1 -> {
            // Registering this fragment as the listener routes the picked country to
            // onCountryCodeListItemClicked.
            CountryCodeFragment countryCodeFragment = new CountryCodeFragment(CountryCodeFragment.CountryCodeContexts.ACCOUNT, 0, 0);
            countryCodeFragment.listener = this;
            countryCodeFragment.show(getChildFragmentManager(), CountryCodeFragment.TAG);
        });

        binding.stateClickableView.setOnClickListener(view12 -> {
            // countryContext is null until a country has been stored or picked.
            StateFragment statesFragment = StateFragment.newInstance(StateFragment.StateContexts.Apexx, countryContext);
            statesFragment.setListener(this);
            statesFragment.show(getChildFragmentManager(), StateFragment.TAG);
        });
    }

    /**
     * Setup state
     * @param address Address
     */
    public void setupState(Address address) {
        // The stored country name is looked up in the full country code list from preferences. The
        // result is used without a null check, so the name must match an entry.
        CountryCode countryCode = User.getCountryCodeFromCountry(preferences.getAllCountryCode(), address.getCountry());
        countryContext = countryCode.getAlpha2Code();
        // This method only ever shows the state row; for countries without states it leaves the
        // visibility as it was.
        if (Utils.countryHasStatesAccordingToApexx(countryCode.getAlpha2Code())) {
            binding.stateFieldContainer.setVisibility(View.VISIBLE);
            if (!StringUtils.isBlank(address.getState())) {
                // The field shows the text State.doCodeParse makes from the country and the state
                // code, while `state` keeps the raw code, so getUser writes the code back
                // unchanged.
                binding.stateField.setText(State.doCodeParse(address.getCountry(), address.getState()));
                state = address.getState();
            }
        }
    }

    /**
     * Country code list item clicked
     * @param countryCode CountryCode
     * @param context CountryCodeFragment.CountryCodeContexts
     */
    @Override public void onCountryCodeListItemClicked(CountryCode countryCode, CountryCodeFragment.CountryCodeContexts context) {
        // A new country clears the shown state text and the state code. The state row is visible
        // only for countries that have states.
        binding.stateField.setText("");
        state = null;
        // getUser later stores this display name as the country.
        binding.countryField.setText(countryCode.getName());
        countryContext = countryCode.getAlpha2Code();
        if (Utils.countryHasStatesAccordingToApexx(countryCode.getAlpha2Code())) {
            binding.stateFieldContainer.setVisibility(View.VISIBLE);
        } else {
            binding.stateFieldContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Stop loading
     */
    @Override
    public void stopLoading() {
        binding.saveButton.hideLoading();
    }

    /**
     * On resume
     */
    @Override public void onResume() {
        // The support context is set before super.onResume runs.
        setSupportFeatureContext(SupportEnums.SupportFeatures.Profile.label);
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.AddressInformation.name());
        super.onResume();
    }

    /**
     * The field shows the state's name, while its Code is kept for getUser.
     */
    @Override
    public void onStateListItemClicked(State state) {
        binding.stateField.setText(state.getName());
        this.state = state.Code;
    }
}
