/*
 * Shows one booking as a pager page: the nested reservation layout renders the booking, and a
 * header above it gives the city and stay dates. Both constructors inflate the same layout and
 * keep the context that setBooking later uses to load strings.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.aeroguest.databinding.BookingListItemNoMarginsBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ag.app.android.Utils.StringUtils;

public class BookingViewPagerItem extends LinearLayout {

    public BookingListItemNoMarginsBinding binding;
    public Context context;

    public BookingViewPagerItem(Context context) {
        super(context);

        this.context = context;

        final View root =
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.booking_list_item_no_margins, this, false);
        addView(root);

        binding = BookingListItemNoMarginsBinding.bind(root);

        // Inflation happens before this check, so the layout editor still previews the layout;
        // only the font provider lookup is skipped there.
        if(isInEditMode()) return;

        ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get().setFont(binding.longCheckInDate,"Poppins-Medium");
    }

    /**
     * Inflates the same layout as the single-argument constructor and sets binding and context.
     */
    public BookingViewPagerItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        final View root =
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.booking_list_item_no_margins, this, false);
        addView(root);

        binding = BookingListItemNoMarginsBinding.bind(root);

        if(isInEditMode()) return;

        ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get().setFont(binding.longCheckInDate,"Poppins-Medium");
    }

    public ReservationLayout getReservationLayout() {
        // Exposes the nested reservation layout so callers can work with it directly.
        return binding.bookingLayout;
    }

    public void setBooking(ReservationModel booking){
        binding.bookingLayout.setBooking(booking);

        // A non-blank city selects the header with location and both dates, each formatted with
        // the "MMM dd" pattern; otherwise the date-only header is used and the location icon is
        // hidden.
        if (!StringUtils.isBlank(booking.getHotelCity())) {
            binding.longCheckInDate.setText(context.getString(R.string.bookings_locationDateHeader, booking.getHotelCity(), DateUtils.formatCheckInDate("MMM dd", booking), DateUtils.formatCheckOutDate("MMM dd", booking)));
        }
        else
        {
            binding.longCheckInDate.setText(context.getString(R.string.bookings_dateHeader, DateUtils.formatCheckInDate("MMM dd", booking), DateUtils.formatCheckOutDate("MMM dd", booking)));
            binding.locationImage.setVisibility(GONE);
        }
    }
}
