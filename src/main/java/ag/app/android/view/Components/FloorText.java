/*
 * Shows a floor label. The constructor inflates the floor text layout into this ConstraintLayout,
 * sets the floor number from the first attribute of the FloorText styleable, and applies a bold
 * font to the number and a regular font to the room amount.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.aeroguest.R;
import ag.app.android.aeroguest.databinding.FloorTextBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import javax.inject.Inject;

public class FloorText extends ConstraintLayout {

    public final FloorTextBinding binding;
    @Inject
    public FontProvider fontProvider;

    public FloorText(Context context, AttributeSet attrs) {
        // The context and attributes are passed up. FloorText attributes are read below from the FloorText styleable.
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated and attached in one call, so no addView is needed.
        binding = FloorTextBinding.inflate(inflater, this, true);

        // Returns before attribute reading and fonts in the layout preview, where the application
        // component does not exist, so the XML floor number is not set there.
        if (isInEditMode()) {
            return;
        }

        fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloorText, 0, 0);
        // Index 0 is the first attribute of the FloorText styleable, and an absent attribute gives
        // null text.
        setFloorNumber(a.getString(0));

        fontProvider.setPoppinsBold(binding.floorNumber);
        fontProvider.setPoppinsRegular(binding.roomAmount);

        a.recycle();
    }

    private void setFloorNumber(String value) {
        binding.floorNumber.setText(value);
    }

    private void setRoomAmount(String value) {
         binding.roomAmount.setText(value);
    }


}
