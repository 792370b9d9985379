package ag.app.android.view.Payment.AddCard.SubComponents.CardFrontFragment;

import ag.app.android.Utils.CreditCardUtils;
import ag.app.android.aeroguest.databinding.CardFrontLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Payment.AddCard.AddCardView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Front face of the card preview. It tells the parent fragment once its view exists.
 */
public class CardFrontFragment extends BaseFragment {

    public enum CardBrands { VISA, MASTERCARD, AMEX, JCB, DISCOVER, BANCONTACT, CARTEBLEUE, UATP }

    public CardFrontLayoutBinding binding;

    public CardFrontFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CardFrontLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent must implement AddCardView. A failed cast or a missing parent is only logged,
        // so the front face still shows.
        try {
            ((AddCardView) getParentFragment()).frontFragmentRendered();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the brand's logo; a null or unknown brand clears it. While the back face shows there is
     * no view, and frontFragmentRendered sets the brand again.
     */
    public void setCardType(String cardType) {
        if (binding == null) return;
        CreditCardUtils.setCardBrandImage(binding.type, cardType == null ? "none" : cardType.toLowerCase(Locale.ROOT), getContext());
    }
}
