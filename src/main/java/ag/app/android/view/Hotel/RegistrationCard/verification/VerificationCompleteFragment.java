package ag.app.android.view.Hotel.RegistrationCard.verification;

import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.SpecificVerificationFormFragmentLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.UserManagement.SignUp.SignUpClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tells the guest the identity document was accepted ("FromScan": scanned passport, else a
 * photo); continuing returns to the registration card.
 */
public class VerificationCompleteFragment extends BaseFragment {
    public SpecificVerificationFormFragmentLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SpecificVerificationFormFragmentLayoutBinding.inflate(inflater, container, false);
        boolean fromScan = getArguments() != null && getArguments().getBoolean("FromScan");
        binding.title.setText(Utils.getString(getContext(), fromScan ? R.string.checkIn_IdVerification_passportApproved : R.string.checkIn_IdVerification_uploadSuccessful));
        binding.content.setText(Utils.getString(getContext(), R.string.checkIn_IdVerification_verifyIdentity));
        if (getArguments() != null && getArguments().containsKey("HotelColor")) {
            binding.button.setColor(getArguments().getInt("HotelColor"));
        }
        binding.button.setButtonText(Utils.getString(getContext(), R.string.common_continue));
        binding.button.setOnClickListener(new SignUpClickListener(this, 1));
        return binding.getRoot();
    }
}
