/*
 * Shows check-in and check-out labels with optional dates and times. The constructor inflates the
 * layout and sets both labels from string resources; setupBooking then fills all four value
 * fields, while setupSmallBooking fills only the dates and hides both times.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.HotelCheckInOutViewBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Objects;

public class CheckInOutText extends LinearLayout {

    public final HotelCheckInOutViewBinding binding;

    public CheckInOutText(Context context) {
        // Passes null attributes, so both constructors share the same setup.
        this(context, null);
    }

    public CheckInOutText(Context context, AttributeSet attrs) {
        super(context, attrs);

        final View root =
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.hotel_check_in_out_view, this, false);
        addView(root);

        binding = HotelCheckInOutViewBinding.bind(root);

        // Inflation comes first, so the layout editor previews the layout, but the component check
        // and the label text are skipped there.
        if(isInEditMode()) return;

        // Fails right away with a NullPointerException if the application component has not been
        // created.
        Objects.requireNonNull(((AeroGuestApplication) context.getApplicationContext()).component);

        setBookingState();
    }
    
    public void setBookingState() {
        binding.checkInLabel.setText(Utils.getString(this.getContext(), R.string.bookings_checkIn));
        binding.checkOutLabel.setText(Utils.getString(this.getContext(), R.string.bookings_checkOut));
    }

    public void setupBooking(String checkInDate,
                             String checkInTime,
                             String checkOutDate,
                             String checkOutTime) {

        // Each null argument hides its field; any non-null value, including an empty string, is
        // shown as given.
        if (checkInDate != null) {
            binding.checkInDate.setText(checkInDate);
        } else {
            binding.checkInDate.setVisibility(View.GONE);
        }
        if (checkInTime != null) {
            binding.checkInTime.setText(checkInTime);
        } else {
            binding.checkInTime.setVisibility(View.GONE);
        }
        if (checkOutDate != null) {
            binding.checkOutDate.setText(checkOutDate);
        } else {
            binding.checkOutDate.setVisibility(View.GONE);
        }
        if (checkOutTime != null) {
            binding.checkOutTime.setText(checkOutTime);
        } else {
            binding.checkOutTime.setVisibility(View.GONE);
        }
    }

    public void setupSmallBooking(String checkInDate,
                             String checkOutDate) {

        if (checkInDate != null) {
            // Every period is removed, so "Jan. 05" becomes "Jan 05".
            binding.checkInDate.setText(checkInDate.replace(".",""));
        } else {
            binding.checkInDate.setVisibility(View.GONE);
        }
        // Times are always hidden in the small form, whatever was set before.
        binding.checkInTime.setVisibility(View.GONE);
        if (checkOutDate != null) {
            binding.checkOutDate.setText(checkOutDate.replace(".",""));
        } else {
            binding.checkOutDate.setVisibility(View.GONE);
        }
        binding.checkOutTime.setVisibility(View.GONE);
    }

}
