package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.PhoneNumberController;
import ag.app.android.Control.Preferences;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.PhoneInputBinding;
import ag.app.android.view.Profile.CountryCode.CountryCodeAdapter;
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * A phone number input with its country code. The server checks the number: validatePhoneNumber
 * reports to phoneNumberInteractionListener, and leaving the field reports to
 * phoneNumberFocusListener. With a focus listener set, a valid number is also checked for being
 * free ("Available") or taken ("Unavailable"); otherwise a valid number gives "Valid". An invalid
 * one gives "Invalid".
 */
public class PhoneNumberField extends LinearLayout implements PhoneNumberController.PhoneNumberValidCallback,
        PhoneNumberController.PhoneNumberAvailabilityCallback, CountryCodeAdapter.CountryCodeListener {

    /**
     * Read by the shrunk build's lambdas to make sure this class is initialised.
     */
    public static int $r8$clinit;

    public interface PhoneNumberFocusListener {
        void focusNumberResult(String result);
    }

    public interface PhoneNumberInteractionListener {
        void interactionNumberResult(String result);
    }

    public final PhoneInputBinding binding;
    public PhoneNumberController phoneNumberController;
    public PhoneNumberFocusListener phoneNumberFocusListener;
    public PhoneNumberInteractionListener phoneNumberInteractionListener;
    private FragmentManager fragmentManager;
    private boolean validatingOnFocus;
    private boolean awaitingAnswer;

    public PhoneNumberField(Context context) {
        this(context, null);
    }

    public PhoneNumberField(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PhoneInputBinding.inflate(LayoutInflater.from(context), this);
        binding.internationalFormatDisclaimer.setVisibility(GONE);

        // Indices are positions in the PhoneNumberField styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.PhoneNumberField, 0, 0);
        if (a.hasValue(0)) binding.inputPhoneNumber.setHint(a.getString(0));
        if (a.hasValue(1)) setUnderlineColor(a.getColor(1, 0));
        a.recycle();

        if (isInEditMode()) return;
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) context.getApplicationContext()).component;
        phoneNumberController = component.phoneNumberController();
        CountryCode current = component.preferences().getCurrentCountryCode();
        if (current == null) phoneNumberController.getCountryCodes();
        setCountryCode(current != null ? current.getFirstCallingCodeWithPrefix()
                : "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(Utils.getDefaultCountryCode(context).toUpperCase()));

        binding.countryCodeTopView.setOnClickListener(v -> openCountryCodes());
        binding.inputPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && phoneNumberFocusListener != null && !getPhoneNumber().trim().isEmpty()) {
                validatingOnFocus = true;
                validate();
            }
        });
    }

    private void openCountryCodes() {
        CountryCodeFragment fragment = CountryCodeFragment.newInstance(CountryCodeFragment.CountryCodeContexts.ACCOUNT.name(), getCountryCode());
        fragment.listener = this;
        DateUtils.showBottomSheetFragment(fragment, fragmentManager);
    }

    @Override
    public void onCountryCodeListItemClicked(CountryCode countryCode, CountryCodeFragment.CountryCodeContexts context) {
        Preferences preferences = phoneNumberController.preferences;
        preferences.sharedPreferences.edit().putString("CurrentCountryCode", preferences.gson.toJson(countryCode)).apply();
        setCountryCode(countryCode.getFirstCallingCodeWithPrefix());
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void validatePhoneNumber() {
        validatingOnFocus = false;
        validate();
    }

    private void validate() {
        PhoneNumberController controller = phoneNumberController;
        awaitingAnswer = true;
        controller.phoneNumberValidCallback = this;
        controller.phoneNumberAvailabilityCallback = phoneNumberFocusListener != null ? this : null;
        setUnderlineColor(Utils.getColor(getContext(), R.color.AG_LightGrey));
        String countryCode = getCountryCode();
        controller.v2SecurityApi.isValidPhoneNumber(countryCode + getPhoneNumberWithoutPrefix())
                .enqueue(new ag.app.android.Control.PhoneNumberValidationCallback(controller, countryCode));
    }

    /**
     * Hands one answer per started check to the listener of the last one started: a check still
     * under way from leaving the field answers for a tap right after it, and the tap's own answer is
     * then dropped, so one tap gives one answer.
     */
    public void triggerResponseCallback(String result) {
        if (!awaitingAnswer) return;
        awaitingAnswer = false;
        if (validatingOnFocus) {
            if (phoneNumberFocusListener != null) phoneNumberFocusListener.focusNumberResult(result);
        } else if (phoneNumberInteractionListener != null) {
            phoneNumberInteractionListener.interactionNumberResult(result);
        }
    }

    public void phoneNumberError(String message) {
        setUnderlineColor(Utils.getColor(getContext(), R.color.AG_Red));
        Utils.showErrorSnackbar(getContext(), message);
        triggerResponseCallback("Invalid");
    }

    public String getPhoneNumber() {
        return binding.inputPhoneNumber.getText().toString();
    }

    public void setPhoneNumber(String phoneNumber) {
        binding.inputPhoneNumber.setText(phoneNumber);
    }

    /**
     * The number as typed, digits only.
     */
    public String getPhoneNumberWithoutPrefix() {
        return getPhoneNumber().replaceAll("[^0-9]", "");
    }

    public String getE164PhoneNumberNoCountryCode() {
        return getPhoneNumberWithoutPrefix().replaceFirst("^0+", "");
    }

    /**
     * For example "+45" and "12 34 56 78" give "+4512345678".
     */
    public String getE164PhoneNumber() {
        return getCountryCode() + getE164PhoneNumberNoCountryCode();
    }

    public String getInternationalPhoneNumber() {
        return getCountryCode() + " " + getPhoneNumber();
    }

    /**
     * The calling code with its plus, such as "+45".
     */
    public String getCountryCode() {
        return binding.countryCodePrefix.getText().toString();
    }

    public void setCountryCode(String countryCode) {
        binding.countryCodePrefix.setText(countryCode);
    }

    public void setOnTextChangedListener(TextWatcher textWatcher) {
        binding.inputPhoneNumber.addTextChangedListener(textWatcher);
    }

    public void setUnderlineColor(int color) {
        binding.phoneNumberUnderline.setBackgroundColor(color);
    }
}
