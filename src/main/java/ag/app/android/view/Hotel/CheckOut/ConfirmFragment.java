package ag.app.android.view.Hotel.CheckOut;

import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ConfirmFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.GenericInterfaces.Loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Last screen before checking in or out ("ConfirmContextKey" CheckIn or CheckOut); its button
 * tells the listener.
 */
public class ConfirmFragment extends BaseFragment implements Loading {

    public interface ConfirmListener {
        void clicked();
    }

    public ConfirmListener listener;
    public ConfirmFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConfirmFragmentBinding.inflate(inflater, container, false);

        boolean checkOut = "CheckOut".equals(requireArguments().getString("ConfirmContextKey"));
        binding.headerText.setText(Utils.getString(getContext(), checkOut ? R.string.confirm_checkOut_header : R.string.confirm_checkIn_header));
        binding.bottomText.setText(Utils.getString(getContext(), checkOut ? R.string.confirm_checkOut_description : R.string.confirm_checkIn_description));
        binding.swipeButton.setButtonText(Utils.getString(getContext(), checkOut ? R.string.bookings_checkOut : R.string.bookings_checkIn));
        String color = requireArguments().getString("HotelColorKey");
        if (color != null && !color.isEmpty()) {
            binding.swipeButton.setColor(color);
        }
        binding.swipeButton.setOnClickListener(new FragmentClickListener(this, 0));

        return binding.getRoot();
    }

    @Override
    public void showLoading() {
        binding.swipeButton.showLoading();
    }

    @Override
    public void hideLoading() {
        binding.swipeButton.hideLoading();
    }
}
