package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.CheckInLoadingFragmentBinding;
import ag.app.android.view.Base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Full screen loader of a flow ("CheckIn", "CheckOut", ...). showCompleted swaps it to the
 * completed state with a short vibration.
 */
public class LoaderFragment extends BaseFragment {
    public CheckInLoadingFragmentBinding binding;
    public Vibrator vibrator;

    public static LoaderFragment newInstance(String loaderContext, boolean completed) {
        Bundle bundle = new Bundle();
        bundle.putString("LoaderContextKey", loaderContext);
        bundle.putBoolean("CompletedKey", completed);
        LoaderFragment fragment = new LoaderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CheckInLoadingFragmentBinding.inflate(inflater, container, false);
        vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);

        String loaderContext = requireArguments().getString("LoaderContextKey", "");
        boolean checkOut = loaderContext.equals("CheckOut");
        boolean checkIn = loaderContext.equals("CheckIn");
        binding.loadingText.setText(Utils.getString(getContext(), checkIn ? R.string.loader_checkingIn : checkOut ? R.string.loader_checkingOut : R.string.loader_loading));
        binding.completeText.setText(Utils.getString(getContext(), checkIn ? R.string.loader_checkedIn : checkOut ? R.string.booking_checkedOut : R.string.loader_completed));

        if (requireArguments().getBoolean("CompletedKey")) {
            showCompletedView();
        } else {
            binding.completeText.setVisibility(View.GONE);
            binding.completedLayout.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    public void showCompleted() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new LoaderFragment$$ExternalSyntheticLambda1(this, 0));
        handler.post(new LoaderVibrateRunnable(this));
    }

    public void showCompletedView() {
        binding.loadingImage.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.loadingText.setVisibility(View.GONE);
        binding.completeText.setVisibility(View.VISIBLE);
        binding.completedLayout.setVisibility(View.VISIBLE);
    }
}
