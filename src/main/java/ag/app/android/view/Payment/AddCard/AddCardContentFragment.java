/*
 * Collects a payment card's number, holder name, expiry and CVC, mirrors each value onto a child
 * card-face fragment, and submits the number and expiry through the presenter. Text watchers store
 * typed values in the shared fields cardName, cardNumber, cardExpiry and cardCVV and repaint the
 * front or back face. The presenter reports the detected brand back through setCardType, which
 * sets supportedType against the bill's accepted cards. The done button checks these fields and
 * either flags empty inputs or hands off to the presenter, which later calls showError or
 * cardStored. onCreateView must build the presenter and both card faces before any watcher or
 * callback runs.
 */
package ag.app.android.view.Payment.AddCard;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.CreditCardUtils;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.AddCardContentFragmentLayoutBinding;
import ag.app.android.aeroguest.databinding.FragmentCardBackBinding;
import ag.app.android.view.Base.BaseActivityView;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Payment.AddCard.SubComponents.CardBackFragment.CardBackFragment;
import ag.app.android.view.Payment.AddCard.SubComponents.CardFrontFragment.CardFrontFragment;
import ag.app.android.view.Payment.AddCard.Utils.CreditCardExpiryTextWatcher;
import ag.app.android.view.Payment.AddCard.Utils.CreditCardFormattingTextWatcher;
import ag.app.android.view.Profile.CreditCard.NewCard.NewCardPresenter;
import ag.app.android.view.Profile.CreditCard.NewCard.NewCardView;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

public class AddCardContentFragment extends BaseFragment implements AddCardView, NewCardView {

    /**
     * Told to dismiss once the presenter reports the card stored; if it is null, a stored card
     * triggers nothing here.
     */
    public AddCardResultListener listener;
    @Inject
    public PaymentDb paymentDb;
    public AddCardContentFragmentLayoutBinding binding;
    /**
     * Filled in onCreateView in the order number, holder, CVC, expiry; the done handler walks it
     * to mark every empty field.
     */
    public final ArrayList<MaterialEditText> editTextList = new ArrayList<>();
    @Inject
    public NewCardPresenter presenter;
    /**
     * Latest values from the inputs, read by the done check and by frontFragmentRendered to
     * repaint a recreated front face.
     */
    public String cardName, cardNumber, cardExpiry, cardCVV;
    /**
     * Written only by setCardType; it stays false until a recognised brand passes the bill check,
     * and while false the done button never submits.
     */
    public boolean supportedType = false;
    public CardFrontFragment cardFrontFragment;
    public CardBackFragment cardBackFragment;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registered with the base class for blurring; onDestroy asks the activity to empty that
        // list again.
        addViewsToBlur(binding.cardNumberField);
        addViewsToBlur(binding.fragmentContainer);
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        binding = AddCardContentFragmentLayoutBinding.inflate(inflater, container, false);

        // dependency injections
        DaggerIApplicationsComponent.IApplicationsComponentImpl component =
                ((AeroGuestApplication) requireActivity().getApplication()).component;
        // The presenter is wired by hand from the application component's providers, and the
        // injected fields are overwritten with these instances.
        NewCardPresenter newCardPresenter = new NewCardPresenter();
        newCardPresenter.context = component.providesContextProvider.get();
        newCardPresenter.v3PaymentApi = component.providesPaymentApiProvider3.get();
        newCardPresenter.v2PaymentApi = component.providesPaymentApiProvider2.get();
        newCardPresenter.paymentApi = component.providesPaymentApiProvider.get();
        component.providesLoggerProvider.get();
        newCardPresenter.preferences = component.preferences();
        presenter = newCardPresenter;
        paymentDb = component.paymentDbProvider.get();

        // bind the presenter
        presenter.attachView(this);

        editTextList.add(binding.cardNumberField);
        editTextList.add(binding.cardholderNameField);
        editTextList.add(binding.cvcField);
        editTextList.add(binding.expiryDateField);

        // Load the bill if one was passed in
        if (getBillId() != null) {
            // With a bill id, the presenter gets it as its reservation key and is bound to the
            // stored bill for that id.
            presenter.setReservationApiKey(getBillId());
            presenter.bindPaymentApiKey(paymentDb.getBill(getBillId()));
        }

        binding.doneButton.setOnClickListener(v -> {
            // Loading shows at once; local failure hides it below, while on submit it stays on
            // until the presenter calls back, and showError hides it.
            showLoading();
            // The expiry must reach five characters, the most its length filter allows, so a
            // partial entry such as "12/2" fails here. The loop below marks only empty fields, so
            // a filled but partial or unsupported entry gets no new message from it.
            if (StringUtils.isBlank(cardName) || StringUtils.isBlank(cardNumber)
                    || StringUtils.isBlank(cardExpiry)
                    || cardExpiry.length() < 5
                    || StringUtils.isBlank(cardCVV) || !supportedType) {

                for (MaterialEditText editText : editTextList) {
                    if (StringUtils.isBlank(editText.getEditText().getText().toString())) {
                        // A field is identified by comparing its hint with the localised label
                        // strings; a hint that matches none gets showError(null).
                        if (editText.getHint()
                                .equalsIgnoreCase(Utils.getString(getContext(), R.string.cardDetails_cardHolder))) {
                            editText.showError(Utils.getString(getContext(), R.string.addCard_cardholderName_typeIn));
                        } else if (editText.getHint()
                                .equalsIgnoreCase(Utils.getString(getContext(), R.string.addCard_cvcCvv))) {
                            editText.showError(Utils.getString(getContext(), R.string.addCard_cvcCvv_typeIn));
                        } else if (editText.getHint()
                                .equalsIgnoreCase(Utils.getString(getContext(), R.string.cardDetails_cardNumber))) {
                            editText.showError(Utils.getString(getContext(), R.string.addCard_cardNumber_typeIn));
                        } else if (editText.getHint()
                                .equalsIgnoreCase(Utils.getString(getContext(), R.string.addCard_expiryDate))) {
                            editText.showError(Utils.getString(getContext(), R.string.addCard_expiryDate_typeIn));
                        } else {
                            editText.showError(null);
                        }
                    }
                }
                hideLoading();
            } else {
                // Only the number, the expiry and the key from the arguments are passed; name and
                // CVC are not part of this call.
                presenter.sendCardDetails(cardNumber, cardExpiry, getClientEncryptionKey());
            }
        });

        binding.doneButton.setButtonText(Utils.getString(getContext(), R.string.common_save));

        // Both faces are created on every view creation; the back replaces the front while the CVC
        // field has focus.
        cardFrontFragment = new CardFrontFragment();
        cardBackFragment = new CardBackFragment();

        // Autofill hints let the platform offer saved card data; for the CVC they are set on the
        // inner EditText.
        binding.expiryDateField.setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DATE);
        binding.expiryDateField.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);

        binding.cardNumberField.setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_NUMBER);
        binding.cardNumberField.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);

        binding.cardholderNameField.setAutofillHints(View.AUTOFILL_HINT_NAME);
        binding.cardholderNameField.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);

        binding.cvcField.getEditText().setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE);
        binding.cvcField.getEditText().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);

        // On recreation the child fragment manager restores the card face itself. Adding the front
        // again would stack a second copy, so the restored front is used instead.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, cardFrontFragment, "CardFrontFragment")
                    .commitAllowingStateLoss();
        } else {
            Fragment restoredFront = getChildFragmentManager().findFragmentByTag("CardFrontFragment");
            if (restoredFront instanceof CardFrontFragment) {
                cardFrontFragment = (CardFrontFragment) restoredFront;
            }
        }

        binding.addCardNavbar.setRightActionIcon(Icons.support, null);
        binding.addCardNavbar.setActivityTitleBody(Utils.getString(getContext(), R.string.addCard_addCreditCard));
        // The button colour changes only when the arguments carry a HotelColorKey string.
        if ((getArguments() != null ? getArguments().getString("HotelColorKey") : null) != null) {
            binding.doneButton.setColor(getArguments() != null ? getArguments().getString("HotelColorKey") : null);
        }

        // A missing HideNavBarKey reads as false, so the nav bar stays visible by default.
        if (getArguments() != null && getArguments().getBoolean("HideNavBarKey")) {
            binding.addCardNavbar.setVisibility(View.GONE);
        }

        binding.cardNumberField.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Scrolls 50 pixels on focus so the field moves up from under the keyboard; the
                // other fields do the same.
                binding.scrollView.scrollBy(0, 50);
            }
        });
        binding.cardNumberField.setEditTextType(InputType.TYPE_CLASS_NUMBER);
        // Accepts up to 20 characters until setCardType narrows the limit to the brand's maximum.
        binding.cardNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // Paints the placeholder with no highlight and also sets cardNumber to sixteen zeros, so
        // an untouched number is not blank on done; supportedType still blocks it. The add above
        // is committed asynchronously, so the front binding may not exist yet and setNumber's null
        // check then skips the preview.
        setNumber(0, "0000 0000 0000 0000");
        // The formatting watcher receives this fragment so it can call back into the view methods
        // below.
        CreditCardFormattingTextWatcher creditCardFormattingTextWatcher = new CreditCardFormattingTextWatcher(this);
        binding.cardNumberField.setOnTextChangedListener(creditCardFormattingTextWatcher);

        binding.cardholderNameField.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.scrollView.scrollBy(0, 50);
            }
        });
        // The holder name is capped at 99 characters.
        binding.cardholderNameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(99)});
        binding.cardholderNameField.setOnTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the name and copies it onto the front face on every edit, clearing any
                // earlier error.
                cardName = s.toString();
                cardFrontFragment.binding.memberName.setText(s.toString());
                binding.cardholderNameField.removeError();
            }
        });

        binding.expiryDateField.setEditTextType(InputType.TYPE_CLASS_NUMBER);
        // Five characters fit the MM/YY form that the done check requires.
        binding.expiryDateField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        binding.expiryDateField.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.scrollView.scrollBy(0, 50);
            }
        });
        // The expiry watcher gets both the field and this fragment as its callback target.
        CreditCardExpiryTextWatcher creditCardExpiryTextWatcher = new CreditCardExpiryTextWatcher(binding.expiryDateField, this);
        binding.expiryDateField.setOnTextChangedListener(creditCardExpiryTextWatcher);

        binding.cvcField.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus changes before the fragment is resumed, such as during setup or restore, start
            // no transaction. Gaining focus swaps in the back face on the back stack, so losing
            // focus pops it and flips back to the front with the reverse animations.
            if(isResumed()) {
                if (!hasFocus) {
                    getChildFragmentManager().popBackStack();
                } else {
                    // flip the card to show its back side
                    getChildFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                                    R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                            .replace(R.id.fragment_container, cardBackFragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                }
            }
            if (hasFocus) {
                binding.scrollView.scrollBy(0, 50);
            }
        });
        binding.cvcField.setEditTextType(InputType.TYPE_CLASS_NUMBER);
        // The CVC is capped at four digits.
        binding.cvcField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        binding.cvcField.setOnTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.cvcField.removeError();
                cardCVV = s.toString();
                // The back binding is null while the back face is not showing;
                // backFragmentRendered fills in the value once it is.
                FragmentCardBackBinding cardBackBinding = cardBackFragment.binding;
                if (cardBackBinding != null) {
                    cardBackBinding.tvCvv.setText(cardCVV);
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The support context is set before super.onResume runs.
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.AddPaymentCard.label);
        super.onResume();
    }

    @Override
    public void frontFragmentRendered() {
        if (!StringUtils.isBlank(cardExpiry)) {
            setExpiry(cardExpiry.length(), cardExpiry);
        }

        if (!StringUtils.isBlank(cardNumber)) {
            cardFrontFragment.setCardType(presenter.getCurrentBrand());
            setNumber(cardNumber.length() + (cardNumber.length() / 4), StringUtils.insertPeriodically(cardNumber));
        }

        if (!StringUtils.isBlank(cardName)) {
            cardFrontFragment.binding.memberName.setText(cardName);
            binding.cardholderNameField.removeError();
        }
    }


    @Override
    public void backFragmentRendered() {
        FragmentCardBackBinding cardBackBinding = cardBackFragment.binding;
        if (cardBackBinding != null) {
            cardBackBinding.tvCvv.setText(cardCVV);
        }
    }

    @Override
    public void focusNext() {
        binding.cardholderNameField.requestFocus();
    }

    @Override
    public int getCardMaxLength() {
        // Reads the brand from the presenter, so setCardType must store a new brand before calling
        // this. Whitespace is stripped before the enum lookup; a name matching no constant throws,
        // is caught, and leaves 16, as does any constant not listed in the switch.
        String cardType = presenter.getCurrentBrand();
        int length = 16;
        if (cardType != null) {
            try {
                CardFrontFragment.CardBrands card = CardFrontFragment.CardBrands.valueOf(cardType.replaceAll("\\s", ""));
                switch (card) {
                    case VISA:
                    case MASTERCARD:
                    case JCB:
                    case DISCOVER:
                    case BANCONTACT:
                    case CARTEBLEUE:
                    case UATP:
                        length = 19;
                        break;
                    case AMEX:
                        length = 15;
                        break;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return length;
    }

    @Override
    public void formatLength(int length) {
        // Sets the limit to five times length, so a length of 4 allows 20 characters; Math.floor
        // changes nothing on an int.
        cardFrontFragment.binding.tvCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter((int) Math.floor(4 * length) + length)});
    }

    /**
     * Null when there are no arguments or no ClientEncryptionKey entry.
     */
    private String getClientEncryptionKey() {
        String clientEncryptionKey = null;
        if (getArguments() != null) {
            clientEncryptionKey = getArguments().getString("ClientEncryptionKey");
        }

        return clientEncryptionKey;
    }

    /**
     * Null when there are no arguments or no BillIdExtra entry, which skips bill loading in
     * onCreateView.
     */
    private String getBillId() {
        String billId = null;
        if (getArguments() != null) {
            billId = getArguments().getString("BillIdExtra");
        }

        return billId;
    }

    @Override
    public void validateCardType(String cardNumber) {
        // Brand lookup starts only at four characters, such as "4111"; blank or shorter input
        // clears the brand icon on the front face.
        if(StringUtils.isBlank(cardNumber)) {
            cardFrontFragment.setCardType(null);
        } else if(cardNumber.length() >= 4) {
            presenter.validateCardType(cardNumber);
        } else {
            cardFrontFragment.setCardType(null);
        }
    }

    @Override
    public void setNumber(int offset, String number) {
        // Spaces are removed for the stored number, while the preview keeps the spaced text. The
        // colour span covers characters 0 to offset: with "1234 5600 0000 0000" and offset 7,
        // "1234 56" is coloured and the rest keeps the default colour.
        cardNumber = number.replace(" ", "").trim();
        SpannableString builder = new SpannableString(number);
        ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Utils.getColor(getContext(), R.color.AG_PureWhite));
        if (offset > number.length()) {
            offset = number.length();
        }
        builder.setSpan(blackForegroundColorSpan, 0, offset, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The preview is skipped when the front face has no binding, as during the flip, or when
        // the text is blank; the field error is cleared either way.
        if (cardFrontFragment.binding != null && !StringUtils.isBlank(builder.toString())) {
            cardFrontFragment.binding.tvCardNumber.setText(builder);
        }
        binding.cardNumberField.removeError();
    }

    @Override
    public void setExpiry(int offset, String date) {
        // Stores the date as typed and colours its first offset characters, the offset clamped to
        // the date length as in setNumber.
        cardExpiry = date;
        SpannableString builder = new SpannableString(date);
        ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Utils.getColor(getContext(), R.color.AG_PureWhite));
        if (offset > date.length()) {
            offset = date.length();
        }
        builder.setSpan(blackForegroundColorSpan, 0, offset, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        cardFrontFragment.binding.validity.setText(builder);
    }

    @Override
    public void setCardType(String cardType) {
        // The presenter's brand is set first so that getCardMaxLength below reads the new value.
        cardFrontFragment.setCardType(cardType);
        presenter.setCurrentBrand(cardType);

        //check supported type
        if(!StringUtils.isBlank(cardType) && !cardType.equals("Unknown")) {
            String type = CreditCardUtils.formatBrand(cardType);

            // With no bill found, every recognised brand is accepted; with a bill, the formatted
            // brand must be in its accepted cards.
            Bill bill = paymentDb.getBill(getBillId());
            if (bill != null && !CreditCardUtils.isSupported(type, bill.getAcceptedCards())) {
                supportedType = false;
                binding.cardNumberField.showError(Utils.getString(getContext(), R.string.profile_creditCard_unsupported));
            } else {
                binding.cardNumberField.removeError();
                // The input limit becomes the brand's maximum, for example 15 for AMEX or 19 for
                // VISA.
                binding.cardNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getCardMaxLength())});
                supportedType = true;
            }
        } else {
            supportedType = false;
            binding.cardNumberField.showError(Utils.getString(getContext(), R.string.profile_creditCard_unsupported));
        }
    }

    @Override
    public void showError(String message) {
        // The spinner started by the done button is stopped before the message appears as a
        // snackbar.
        hideLoading();
        showSnackbar(message);
    }

    @Override
    public void cardStored() {
        // Nothing else is cleaned up here; the listener decides how the screen closes.
        if (listener != null) listener.handleDismiss();
    }

    @Override
    public void showLoading() {
        binding.doneButton.showLoading();
    }

    @Override
    public void hideLoading() {
        binding.doneButton.hideLoading();
    }

    @Override
    public void onDestroy() {
        // Casting fails if the fragment has no activity or the activity is not a BaseActivityView;
        // the exception is printed and swallowed so super.onDestroy still runs.
        try {
            ((BaseActivityView) getActivity()).emptyListOfViewsToBlur();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Implemented by the host to close this screen once a card has been stored.
     */
    public interface AddCardResultListener {
        void handleDismiss();
    }
}
