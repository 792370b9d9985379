/*
 * Shows an icon with a text caption, set either from XML attributes at inflation or from code. The
 * constructor inflates and binds the layout, takes the font provider from the application's
 * component, applies the two styled attributes through the public setters and sets the caption
 * font. setImage(String) maps an amenity type name to a bundled drawable.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.BookAStay.HotelFacility;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.AgIconWithDescriptionComponentBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import javax.inject.Inject;

public class IconWithDescription extends ConstraintLayout {

    /**
     * Although annotated for injection, it is assigned directly from the application component in
     * the constructor.
     */
    @Inject public FontProvider fontProvider;

    public final AgIconWithDescriptionComponentBinding binding;

    public IconWithDescription(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater layoutInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.ag_icon_with_description_component, this, false);
        binding = AgIconWithDescriptionComponentBinding.bind(view);

        addView(view);

        // The application context must be an AeroGuestApplication; any other type makes this cast
        // throw ClassCastException.
        AeroGuestApplication application = (AeroGuestApplication) context.getApplicationContext();

        fontProvider = application.component.fontProvider.get();
        Context baseContext = application.component.providesContextProvider.get();

        // Index 0 is read as the icon drawable and index 1 as the caption text of the
        // IconWithDescription styleable. An attribute left out yields null, which both setters
        // ignore, so the layout's defaults stay.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, ag.app.android.aeroguest.R.styleable.IconWithDescription, 0, 0);

        setImage(attributes.getDrawable(0));
        setIconDescription(attributes.getString(1));

        fontProvider.setFont(binding.iconDescription, "Poppins-Regular");

        // Releases the TypedArray after both reads, so it must not be read after this point.
        attributes.recycle();
    }

    public void setIconDescription(String text) {
        if(text != null) {
            binding.iconDescription.setText(text);
        }
    }

    public void setImage(Drawable drawable) {
        if(drawable != null) {
            binding.iconImageView.setImageDrawable(drawable);
        }
    }

    /**
     * The string must match an AmenityTypes constant name exactly: valueOf throws
     * IllegalArgumentException for an unknown name and NullPointerException for null. SmallPets
     * and LargePets share the pets icon, and a constant with no case here leaves the current icon
     * unchanged.
     */
    public void setImage(String type) {
        AgIconWithDescriptionComponentBinding binding = this.binding;
        switch (HotelFacility.AmenityTypes.valueOf(type)) {
            case Breakfast:
                binding.iconImageView.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_breakfast));
                break;
            case Pool:
                binding.iconImageView.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_pool));
                break;
            case Parking:
                binding.iconImageView.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_parking));
                break;
            case Restaurant:
                binding.iconImageView.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_restaurant));
                break;
            case WiFi:
                binding.iconImageView.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_wi_fi_icon));
                break;
            case AC:
                binding.iconImageView.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_ac));
                break;
            case HotelBar:
                binding.iconImageView.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_hotel_bar));
                break;
            case SmallPets:
            case LargePets:
                binding.iconImageView.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_pets));
                break;
        }
    }
}
