/*
 * Shows the last check-in screen, where the guest picks an expected arrival hour and taps to
 * finish. onCreateView injects dependencies, attaches the presenter and hands it the booking read
 * from BookingsDb by the "BookingId" argument. The presenter calls setupView back with the hotel
 * colour only when that booking exists. setupView fills an hour picker, styles the booking's start
 * time in the description, and offers a notifications prompt when the current player has them off.
 * Moving the picker writes the hour into presenter.time, and tapping the bookings button has the
 * presenter submit it before the activity is notified and finished.
 */
package ag.app.android.view.Hotel.CheckIn.CheckInComplete;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.CustomTypeFaceSpan;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.OneSignal.Player;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.CheckInCompleteBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Hotel.CheckIn.CheckInView;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Implements CheckInCompleteView so the presenter can drive setupView.
 * CheckInCompleteConfirmationListener reads the public presenter and binding fields.
 */
public class CheckInCompleteFragment extends BaseFragment implements CheckInCompleteView {
    @Inject
    public CheckInCompletePresenter presenter;

    @Inject
    public FontProvider fontProvider;

    @Inject
    public Preferences preferences;

    @Inject
    public BookingsDb bookingsDb;

    @Inject
    public AGLogger logger;

    public int hotelColor = Utils.getColor(getContext(), R.color.AG_Black);

    /**
     * Assigned in onCreateView before the presenter is attached, because setupView writes to it
     * during that same call.
     */
    public CheckInCompleteBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.check_in_complete, container, false);
        binding = CheckInCompleteBinding.bind(view);

        ((AeroGuestApplication) getActivity().getApplication()).component.inject(this);

        presenter.attachView(this);
        // setupView runs synchronously inside this call when the lookup returns a booking. When it
        // returns null, setupView is never called and the layout keeps its inflated defaults.
        presenter.onViewCreated(bookingsDb.getBooking(getBookingId()));

        return view;
    }

    @Override
    public void onResume() {
        // Sets the arrival-time support context before the base class's resume handling runs.
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.ArrivalTime.label);
        super.onResume();
    }

    public String getBookingId() {
        // Returns null when the fragment was created without arguments.
        return getArguments() != null ? getArguments().getString("BookingId") : null;
    }

    @Override
    public void setupView(String color) {
        ReservationModel booking = bookingsDb.getBooking(getBookingId());

        // The booking is looked up again at click time, so the guest status comes from the
        // database as it is then rather than when the screen was built.
        binding.myBookingsLayout.setOnClickListener(v -> {
            logger.withMetricI(new HashMap<String, Integer>() {{
                put("DidTapFinishCheckInFlow", 1);
            }});

            // Submits the chosen arrival hour, if there is one, before the activity is closed.
            presenter.onMyBookingClicked();

            CheckInView parentFragment = (CheckInView) getActivity();

            if (parentFragment != null && getActivity() != null) {
                // With no guest status for the current user, the activity just finishes.
                // "PreCheckIn" reports pre-check-in completion and any other status reports full
                // check-in; the activity is finished in every branch.
                if (bookingsDb.getBooking(getBookingId()).getGuestStatus(preferences.getCurrentUser().getUserId()) == null) {
                    getActivity().finish();
                } else if (bookingsDb.getBooking(getBookingId()).getGuestStatus(preferences.getCurrentUser().getUserId()).equals("PreCheckIn")) {
                    parentFragment.preCheckInComplete();
                } else {
                    parentFragment.checkInComplete();
                }
                getActivity().finish();
            }
        });

        fontProvider.setFont(binding.titleText, "Poppins-Bold");
        fontProvider.setFont(binding.descriptionText, "Poppins-Regular");
        fontProvider.setFont(binding.myBookingsText, "Poppins-Bold");
        fontProvider.setFont(binding.roomReadyDisclaimer, "Poppins-Regular");
        fontProvider.setFont(binding.roomReadyInformDescription, "Poppins-Regular");
        fontProvider.setFont(binding.notificationsText, "Poppins-Regular");

        binding.arrivalTimePicker.setVisibility(View.VISIBLE);

        binding.arrivalTimePicker.setMinValue(0);
        binding.arrivalTimePicker.setValue(0);

        // One entry per hour of the current day, formatted as HH:mm
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, so the calendar starts
        // at midnight today; field 5 is DAY_OF_MONTH.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        int day = calendar.get(5);
        ArrayList<String> days = new ArrayList<>();
        // Field 10 is HOUR. The hour is added before formatting, so the list runs from "01:00" to
        // "23:00" and then ends with the next midnight, "00:00". Index n therefore shows hour n+1,
        // except the last index.
        while (calendar.get(5) == day) {
            calendar.add(10, 1);
            days.add(DateUtils.formatDate(calendar.getTime(), "HH:mm"));
        }
        String[] times = days.toArray(new String[0]);

        // The picker value ranges over 0 to times.length-1 and labels each value with an hour
        // string, so the value is an index into times.
        binding.arrivalTimePicker.setMaxValue(times.length - 1);
        binding.arrivalTimePicker.setDisplayedValues(times);
        binding.arrivalTimePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Keeps only the hour part: index 13 shows "14:00" and stores "14". presenter.time
            // stays null until the picker is first moved, so an untouched picker submits nothing.
            String value = binding.arrivalTimePicker.getDisplayedValues()[picker.getValue()];
            String[] parts = value.split(":");
            presenter.time = parts[0];
        });

        binding.myBookingsText.setText(Utils.getString(getContext(), R.string.checkin_arrival_chooseArrivalTime));
        binding.titleText.setText(Utils.getString(getContext(), R.string.hotelUniverse_SelectArrivalTimeTitle));

        // The start time is inserted into the description as a format argument. The spans below
        // cover its first occurrence in the formatted text.
        String startTime = booking.getStartTime();
        String bookingArrivalTime = Utils.getString(getContext(), R.string.bookings_expectedTimeFirstDescription, startTime);
        SpannableString hotelTimeColorSpanString = new SpannableString(bookingArrivalTime);
        // Starts from black on every call, so a booking without a colour does not keep one set
        // earlier.
        hotelColor = Utils.getColor(getContext(), R.color.AG_Black);

        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // anything it cannot parse. The hotel colour tints only the start time, the bookings
        // button background and the disclaimer text.
        if (color != null && startTime != null && bookingArrivalTime.contains(startTime)) {
            hotelColor = Color.parseColor(color);
            ForegroundColorSpan hotelColorSpan = new ForegroundColorSpan(hotelColor);
            hotelTimeColorSpanString.setSpan(hotelColorSpan, bookingArrivalTime.indexOf(startTime), bookingArrivalTime.indexOf(startTime) + startTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.myBookingsLayout.setBackgroundColor(hotelColor);
            binding.roomReadyDisclaimer.setTextColor(hotelColor);
        }

        // The start time is bolded whether or not a colour applies. The disclaimer is built as the
        // check-in notice followed by the start time; without a start time, the disclaimer keeps
        // its layout text.
        if (startTime != null && bookingArrivalTime.contains(startTime)) {
            CustomTypeFaceSpan fontSpan = new CustomTypeFaceSpan(Utils.getFont(getContext(), R.font.poppins_bold));
            hotelTimeColorSpanString.setSpan(fontSpan, bookingArrivalTime.indexOf(startTime), bookingArrivalTime.indexOf(startTime) + startTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String disclaimer = Utils.getString(getContext(), R.string.bookings_checkInNB) + " " + startTime;
            SpannableString disclaimerSpannable = new SpannableString(disclaimer);

            if (disclaimer.contains(startTime)) {
                CustomTypeFaceSpan fontSpanSecond = new CustomTypeFaceSpan(Utils.getFont(getContext(), R.font.poppins_bold));
                disclaimerSpannable.setSpan(fontSpanSecond, disclaimer.indexOf(startTime), disclaimer.indexOf(startTime) + startTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.roomReadyDisclaimer.setText(disclaimerSpannable);
            }
        }

        binding.descriptionText.setText(hotelTimeColorSpanString);

        Player player = preferences.getCurrentPlayer();
        // A null player takes the else branch, as does an enabled one, so only a known player with
        // notifications off sees the prompt. Confirming that prompt ends in the same text and
        // hidden layout as the else branch.
        if (player != null && !player.isEnabled()) {
            binding.roomReadyInformDescription.setText(Utils.getString(getContext(), R.string.checkin_arrival_letUsInformYou));
            binding.notificationsLayout.setOnClickListener(v -> showConfirmationDialog(new CheckInCompleteConfirmationListener(this),
                    Utils.getString(getContext(), R.string.settings_notificationsAreTurnedOffTitle),
                    Utils.getString(getContext(), R.string.settings_notificationsAreTurnedOffMessage),
                    Utils.getString(getContext(), R.string.bookings_enableNotification),
                    Utils.getString(getContext(), R.string.bookings_disableNotification),
                    true));
        } else {
            binding.roomReadyInformDescription.setText(Utils.getString(getContext(), R.string.bookings_expectedTimeSecondDescription));
            binding.notificationsLayout.setVisibility(View.GONE);
        }

        // Set by the caller when this screen follows a payment.
        if (getArguments() != null && getArguments().getBoolean("FromPaymentKey")) {
            showSnackbar(getString(R.string.payment_successMessage), "SuccessSnackBar");
        }

        // Preselects the booking's start hour and defaults to 15. The first two characters must be
        // digits: "14:00" gives 14, and index 13 displays "14:00".
        int i = 15;
        if (booking.getStartTime() != null) {
            i = Integer.parseInt(booking.getStartTime().substring(0, 2));
        }
        binding.arrivalTimePicker.setValue(i-1);
    }

    /**
     * Copies the arguments onto a ConfirmationDialog.Builder and shows the dialog; the listener
     * receives the confirm or skip result.
     */
    public void showConfirmationDialog(ConfirmationDialog.IConfirmationDialogListener listener, String title, String infoText, String confirmationText, String skipText, boolean showSkip) {
        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(fontProvider, getContext());
        builder.title = title;
        builder.infoText = infoText;
        builder.confirmationText = confirmationText;
        builder.skipText = skipText;
        builder.showSkipTextButton = showSkip;
        builder.confirmationDialogListener = listener;
        builder.show();
    }
}
