package ag.app.android.view.Hotel.RegistrationCard.signature;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RegistrationCard.CheckBoxRules;
import ag.app.android.Model.RegistrationCard.GuestRegistrationModel;
import ag.app.android.Model.RegistrationCard.HotelRegistrationCard;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.SignatureFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Hotel.CheckOut.FragmentClickListener;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Last part of the registration card: the guest signs, and the signed card is sent to the hotel.
 */
public class SignatureFragment extends BaseFragment implements SignatureView {

    // Booking (ordinal 1) is the check-in flow, whose step completes once the card is signed.
    public enum SignatureContext { Locker, Booking }

    public SignatureFragmentBinding binding;
    public SignaturePresenter presenter;
    public BookingsDb bookingsDb;
    public HotelDb hotelDb;
    public AGLogger logger;
    public ReservationModel booking;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignatureFragmentBinding.inflate(inflater, container, false);
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) requireActivity().getApplication()).component;
        presenter = new SignaturePresenter();
        presenter.verifyHotelApi = component.providesVerifyHotelApiProvider2.get();
        presenter.v2UserApi = component.providesUserApiV2Provider.get();
        presenter.registrationCardApi = component.registrationCardApiProvider.get();
        presenter.context = component.providesContextProvider.get();
        bookingsDb = component.bookingsDbProvider.get();
        hotelDb = component.hotelDbProvider.get();
        logger = component.providesLoggerProvider.get();
        presenter.attachView(this);

        booking = bookingsDb.getBooking(requireArguments().getString("ReservationModelKey"));
        if (SignatureContext.Locker.name().equals(requireArguments().getString("SIGNATURE_CONTEXT_KEY"))) {
            setupLockerSignature();
        } else {
            setupBookingSignature();
        }
        if (booking != null) {
            setupColors(booking.getHotelColor());
        }

        binding.bsClearButton.setOnClickListener(new FragmentClickListener(this, 1));
        binding.signRegistrationCardButton.setOnClickListener(v -> sign());
        return binding.getRoot();
    }

    public void sign() {
        if (binding.signaturePad.isEmpty()) {
            showSnackbar(Utils.getString(getContext(), R.string.signature_required));
            return;
        }
        logger.withMetricI(new SignatureTypeMap(this));
        showLoading();

        List<CheckBoxRules> checkBoxRules = null;
        if (getParentFragment() instanceof RegistrationCardFragment && ((RegistrationCardFragment) getParentFragment()).getCheckBoxAdapter() != null) {
            checkBoxRules = ((RegistrationCardFragment) getParentFragment()).getCheckBoxAdapter().checkBoxRules;
        }
        ArrayList<GuestRegistrationModel> guests = (ArrayList<GuestRegistrationModel>) requireArguments().getSerializable("GUEST_REGISTRATIONS_KEY");
        presenter.createGuestCard(booking, Utils.base64EncodeBitmap(binding.signaturePad.getTransparentSignatureBitmap()), checkBoxRules,
                guests == null ? new ArrayList<>() : guests);
    }

    @Override
    public void setupBookingSignature() {
        binding.drawingInstructionsText.setText(Utils.getString(getContext(), R.string.signature_instructions));
        binding.signRegistrationCardButton.setButtonText(Utils.getString(getContext(), R.string.myRewards_signRegistration));
        HotelRegistrationCard card = booking == null ? null : hotelDb.getHotelRegistrationCard(booking.getHotelId());
        if (card != null && card.getText() != null) {
            binding.termsAndConditionsText.setText(card.getText());
        }
    }

    @Override
    public void setupLockerSignature() {
        binding.drawingInstructionsText.setText(Utils.getString(getContext(), R.string.signature_instructions));
        binding.signRegistrationCardButton.setButtonText(Utils.getString(getContext(), R.string.common_confirm));
    }

    @Override
    public void setupColors(String color) {
        if (color != null && !color.isEmpty()) {
            binding.signRegistrationCardButton.setColor(color);
        }
    }

    @Override
    public void onError(String message) {
        hideLoading();
        showSnackbar(message);
    }

    @Override
    public void onSuccess() {
        hideLoading();
        new Handler(Looper.getMainLooper()).post(new SignatureStepRunnable(this));
    }

    @Override
    public void showLoading() {
        binding.signRegistrationCardButton.showLoading();
    }

    @Override
    public void hideLoading() {
        binding.signRegistrationCardButton.hideLoading();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
