/*
 * A billing-address form view. It inflates its layout, sets a bold localized heading, and
 * pre-fills the street, street number, postcode, city and country fields from the current user's
 * stored address. Injection supplies the font provider and preferences. In the layout editor,
 * everything after inflation is skipped, so the heading text and fields are left as the layout
 * defines them. The binding is exposed both as a public field and through getBinding, so callers
 * can read the entered values.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.BillingAddressItemBinding;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

public class BillingAddressItem extends ConstraintLayout
{
    public final BillingAddressItemBinding binding;

    @Inject
    public FontProvider fontProvider;

    @Inject
    public Preferences preferences;

    /**
     * The only constructor takes an AttributeSet, so instances come from XML or from callers that
     * pass attributes.
     */
    public BillingAddressItem(Context context, @Nullable  AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.billing_address_item, this, false);
        addView(root);
        binding = BillingAddressItemBinding.bind(root);

        // Returning here leaves fontProvider and preferences null in the editor.
        if(isInEditMode()) return;
        AeroGuestApplication aeroGuestApplication = (AeroGuestApplication) context.getApplicationContext();
        aeroGuestApplication.getComponent().inject(this);

        binding.billingAddressText.setText(Utils.getString(getContext(), R.string.bookAStay_billingAddress));
        fontProvider.setPoppinsBold(binding.billingAddressText);

        User user = this.preferences.getCurrentUser();
        // A missing user or a missing address leaves every field as inflated.
        if(user != null && user.getAddress() != null)
        {
            // Each field is filled only when its stored value is not blank. A blank city, for
            // example, leaves the city field untouched while the others are still filled.
            if(!StringsKt.isBlank(user.getAddress().getStreetName())) binding.streetEditText.setText(user.getAddress().getStreetName());
            if(!StringsKt.isBlank(user.getAddress().getStreetNumber())) binding.streetNumberEditText.setText(user.getAddress().getStreetNumber());
            if(!StringsKt.isBlank(user.getAddress().getPostcode())) binding.postalCodeEditText.setText(user.getAddress().getPostcode());
            if(!StringsKt.isBlank(user.getAddress().getCity())) binding.cityEditText.setText(user.getAddress().getCity());
            if(!StringsKt.isBlank(user.getAddress().getCountry())) binding.countryEditText.setText(user.getAddress().getCountry());
        }
    }

    public BillingAddressItemBinding getBinding() {
        return binding;
    }
}
