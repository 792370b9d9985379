/*
 * Shows the card's back side, and once its view exists it tells the parent fragment through
 * AddCardView that it has rendered.
 */
package ag.app.android.view.Payment.AddCard.SubComponents.CardBackFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.FragmentCardBackBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Payment.AddCard.AddCardView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardBackFragment extends BaseFragment {

    public FragmentCardBackBinding binding;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public CardBackFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_back, container, false);
        binding = FragmentCardBackBinding.bind(view);
        injectDependencies();
        // The CVV label starts fully opaque each time the view is created.
        binding.tvCvv.setAlpha(1f);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no parent fragment, or a parent that does not implement AddCardView, the exception
        // is caught and only printed, so the fragment still shows.
        try {
            ((AddCardView)getParentFragment()).backFragmentRendered();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void injectDependencies() {
        FontProvider fontProvider = ((AeroGuestApplication) requireActivity().getApplication()).component.fontProvider.get();
    }

}
