/*
 * Inflates the personal details layout into this view and builds its binding from the child views,
 * which must all be present. It then takes a FontProvider from the application component and
 * applies the Poppins fonts. setContent fills the name, address, email and phone text views from a
 * User. The application context must be an AeroGuestApplication whose component is already built,
 * because the constructor casts it and reads the component straight away.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.User.Address;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.PersonalDetailsComponentLayoutBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class PersonalDetailsComponent extends LinearLayout {

    @Inject
    public FontProvider fontProvider;

    public final PersonalDetailsComponentLayoutBinding binding;


    public void setListener(onChangeClickedListener listener) {
    }

    public interface onChangeClickedListener{

    }


    public PersonalDetailsComponent(Context context) {
        this(context, null);
    }

    public PersonalDetailsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.personal_details_component_layout, this, false);
        addView(view);

        // missingId is set before each lookup, so the exception at the end names the first ID not
        // found. For example, if city_text is absent, the two lookups before it succeed and the
        // message names city_text.
        int missingId = R.id.change_button_layout;
        final RelativeLayout changeButtonLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.change_button_layout);
        if (changeButtonLayout != null) {
            missingId = R.id.change_button_text;
            final TextView changeButtonText = (TextView) ViewBindings.findChildViewById(view, R.id.change_button_text);
            if (changeButtonText != null) {
                missingId = R.id.city_text;
                final TextView cityText = (TextView) ViewBindings.findChildViewById(view, R.id.city_text);
                if (cityText != null) {
                    missingId = R.id.country_text;
                    final TextView countryText = (TextView) ViewBindings.findChildViewById(view, R.id.country_text);
                    if (countryText != null) {
                        missingId = R.id.email_text;
                        final TextView emailText = (TextView) ViewBindings.findChildViewById(view, R.id.email_text);
                        if (emailText != null) {
                            missingId = R.id.header;
                            final TextView header = (TextView) ViewBindings.findChildViewById(view, R.id.header);
                            if (header != null) {
                                missingId = R.id.name_text;
                                final TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.name_text);
                                if (nameText != null) {
                                    missingId = R.id.phone_number_text;
                                    final TextView phoneNumberText = (TextView) ViewBindings.findChildViewById(view, R.id.phone_number_text);
                                    if (phoneNumberText != null) {
                                        missingId = R.id.street_address_text;
                                        final TextView streetAddressText = (TextView) ViewBindings.findChildViewById(view, R.id.street_address_text);
                                        if (streetAddressText != null) {
                                            missingId = R.id.text_fields_layout;
                                            final LinearLayout textFieldsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.text_fields_layout);
                                            if (textFieldsLayout != null) {
                                                // The root view is cast to ConstraintLayout, so the
                                                // layout's top-level element must be one or the cast
                                                // throws ClassCastException.
                                                binding = new PersonalDetailsComponentLayoutBinding((ConstraintLayout) view,
                                                        changeButtonLayout, changeButtonText,
                                                        cityText, countryText, emailText, header, nameText, phoneNumberText,
                                                        streetAddressText, textFieldsLayout);
                                                // The fontProvider field is filled here from the
                                                // component's provider, not by an inject call, so it
                                                // is set before the setFont calls below.
                                                AeroGuestApplication application = ((AeroGuestApplication) context.getApplicationContext());
                                                DaggerIApplicationsComponent.IApplicationsComponentImpl component = application.component;
                                                fontProvider = component.fontProvider.get();
                                                component.preferences();

                                                binding.changeButtonLayout.setOnClickListener(v -> {

                                                });

                                                // This runs only after the binding exists, because
                                                // it reads the binding's fields. The header and the
                                                // change button text use the bold face, and the text
                                                // fields container uses the regular face.
                                                fontProvider.setFont(binding.header, "Poppins-Bold");
                                                fontProvider.setFont(binding.textFieldsLayout, "Poppins-Regular");
                                                fontProvider.setFont(binding.changeButtonText, "Poppins-Bold");
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void setContent(User user) {
        // A null user leaves every text view showing whatever it held before.
        if (user == null) return;

        binding.nameText.setText(user.getFullName());
        // Without an address, the street, city and country views keep their earlier text instead
        // of being cleared.
        if (user.getAddress() != null) {
            Address address = user.getAddress();
            binding.streetAddressText.setText(user.getAddress().getStreetName() != null ? user.getAddress().getStreetName() : "");
            // cityText holds the postcode followed by a space and the city. Postcode "10115" with
            // city "Berlin" gives "10115 Berlin". With no postcode the text is " Berlin", leading
            // space included, and with no city it is just "10115".
            binding.cityText.setText(address.getPostcode() != null ? address.getPostcode() : "");
            binding.cityText.append(address.getCity() != null ? " " + address.getCity() : "");
            binding.countryText.setText(address.getCountry() != null ? address.getCountry() : "");
        }
        binding.emailText.setText(user.getCurrentEmail() != null ? user.getCurrentEmail() : "");
        // Unlike the email, the phone number is passed through with no empty-string fallback.
        binding.phoneNumberText.setText(user.getPhoneNumber());
    }

}
