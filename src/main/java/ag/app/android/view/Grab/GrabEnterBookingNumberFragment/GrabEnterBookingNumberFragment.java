/*
 * Bottom sheet that builds its own presenter from the application component, attaches itself as
 * the view, and reads a stored booking list when it has arguments. An error re-enables the confirm
 * button and swaps the description for the error text. Success passes the typed number to the
 * listener and closes the sheet.
 */
package ag.app.android.view.Grab.GrabEnterBookingNumberFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.aeroguest.databinding.EnterBookingNumberFragmentLayoutBinding;
import ag.app.android.view.Base.BaseSheetFragment;
import ag.app.android.view.Grab.DetermineBookingFragment.GrabDetermineBookingFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ag.app.android.aeroguest.databinding.EnterPmsLayoutBinding;

import java.util.ArrayList;

import javax.inject.Inject;

public final class GrabEnterBookingNumberFragment extends BaseSheetFragment implements EnterBookingNumberView {
    @Inject public FontProvider fontProvider;
    @Inject public BookingsDb bookingsDb;
    @Inject public EnterBookingNumberPresenter presenter;
    public EnterBookingNumberFragmentLayoutBinding binding;
    public interface BookingNoListener {
    }

    public EnterPmsLayoutBinding pmsBinding;
    public final BookingNoListener listener;

    public GrabEnterBookingNumberFragment(BookingNoListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = EnterBookingNumberFragmentLayoutBinding.inflate(inflater, container, false);
        pmsBinding = binding.pmsLayout;

        // Dependencies come straight from the application's component, so the @Inject fields are
        // filled here by hand.
        final DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getActivity().getApplication()).component;

        fontProvider = component.fontProvider.get();
        bookingsDb = component.bookingsDbProvider.get();

        presenter = new EnterBookingNumberPresenter();
        presenter.hotelApi = component.providesHotelApiProvider.get();
        presenter.logger = component.providesLoggerProvider.get();
        // Collaborators are set before attachView, so a callback that reaches presenter.hotelApi
        // or presenter.logger finds them assigned.
        presenter.attachView(this);

        ArrayList list = null;
        if (getArguments() != null) {
            try {
                // The list is read only when the fragment has arguments; without arguments the
                // presenter's booking stays null.
                list = (ArrayList) bookingsDb.db.getData(ArrayList.class, "GRAB_BOOKING_LISTGrabModelKey");
            } catch (Exception e) {
                // an unreadable stored list leaves no bookings
            }
        }
        presenter.booking = list;

        binding.enterBookingNumberNavBar.hideLeftActionIcon();
        binding.enterBookingNumberConfirmBtn.setOnClickListener(view -> {
        });

        fontProvider.setFont(binding.enterBookingNumberDescription, "Poppins-Regular");
        fontProvider.setFont(binding.errorText, "Poppins-Regular");

        return binding.getRoot();
    }

    @Override
    public void onError() {
        // Re-enabling the confirm button lets the user try again after a failed check.
        binding.enterBookingNumberConfirmBtn.setEnabled(true);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.enterBookingNumberDescription.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        // The number is read from the PMS input when success arrives, so any text typed while the
        // request was pending is what gets passed on. The listener must be a
        // GrabDetermineBookingFragment, or the cast throws ClassCastException.
        String bookingNumber = ((EditText) pmsBinding.pmsEditText).getText().toString();
        ((GrabDetermineBookingFragment) listener).onConfirmClicked(bookingNumber);
        dismiss();
    }
}
