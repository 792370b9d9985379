/*
 * Provides a sign-up form with a phone number field, a password field, a terms checkbox and a
 * sign-up button. Its terms sentence contains two link phrases that call back into a
 * TermsListener. The constructor inflates the layout, requires seven child views and builds the
 * binding. Outside the layout editor, it then sets fonts, reads the button label from XML
 * attributes and wires the rules that enable the button. The button starts disabled and is checked
 * again whenever either field's text changes or the checkbox toggles. Callers read the entered
 * values through the getters and attach the button's click handler and the terms listener.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.SignUpFieldComponentLayoutBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class SignUpFieldsComponent extends LinearLayout {

    /**
     * Filled from the application component inside the constructor, not by an injector call, so it
     * stays null in the layout editor.
     */
    @Inject
    public FontProvider fontProvider;

    public final SignUpFieldComponentLayoutBinding binding;
    /**
     * Both link spans dereference this field, so it must be set through setOnTermsListener before
     * a link is tapped; otherwise the tap throws NullPointerException.
     */
    public TermsListener listener;

    public SignUpFieldsComponent(Context context) {
        this(context, null);
    }

    public SignUpFieldComponentLayoutBinding getBinding(){
        return binding;
    }

    public String getCountryCode(){
        return binding.phoneNumberField.getCountryCode();
    }

    public String getPassword(){
        return binding.passwordField.getPassword();
    }

    public String getPhoneNumber(){
        // Returns the field's E.164 form, while isThereMissingInfo and the text watcher test the
        // raw getPhoneNumber text.
        return binding.phoneNumberField.getE164PhoneNumber();
    }

    public PhoneNumberField getPhoneNumberField(){
        return binding.phoneNumberField;
    }

    /**
     * Treats whitespace-only input as missing; for example, a password of three spaces makes this
     * return true.
     */
    public final boolean isThereMissingInfo(){
        return binding.passwordField.getPassword().isBlank() ||
                binding.phoneNumberField.getPhoneNumber().isBlank();
    }

    public void setCountryCode(String code){
        binding.phoneNumberField.setCountryCode(code);
    }

    public void setOnButtonClickListener(OnClickListener listener){
        binding.signUpButton.setOnClickListener(listener);
    }

    public void setOnTermsListener(TermsListener listener){
        this.listener = listener;
    }

    public void setPhoneNumber(String phoneNumber){
        binding.phoneNumberField.setPhoneNumber(phoneNumber);
    }

    /**
     * true starts the button's loading display, and false removes it through hideLoading.
     */
    public final void showLoading(boolean show){
        if (show) {
            binding.signUpButton.showLoading(true);
        } else {
            binding.signUpButton.hideLoading();
        }
    }

    public SignUpFieldsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both fields share this watcher, so any edit recomputes the button state from all three
        // inputs. For example, a filled phone, an empty password and a ticked box leave the button
        // disabled. It reads binding, but it is only registered after the binding is built.
        TextWatcher signUpTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.signUpButton.setEnabled(!(
                        binding.phoneNumberField.getPhoneNumber().isEmpty() ||
                                binding.passwordField.getPassword().isEmpty() ||
                                !binding.signupAcceptTermsCheckbox.isChecked()));
            }
        };

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.sign_up_field_component_layout, this, false);
        addView(view);

        // As in the other components, i tracks the id being looked up so the exception at the end
        // names the view that is missing.
        int i = R.id.ag_terms;
        TextView agTerms = ViewBindings.findChildViewById(view, R.id.ag_terms);
        if (agTerms != null) {
            i = R.id.password_field;
            PasswordField passwordField = ViewBindings.findChildViewById(view, R.id.password_field);
            if (passwordField != null) {
                i = R.id.phone_number_field;
                PhoneNumberField phoneNumberField = ViewBindings.findChildViewById(view, R.id.phone_number_field);
                if (phoneNumberField != null) {
                    i = R.id.phone_number_label;
                    TextView phoneNumberLabel = ViewBindings.findChildViewById(view, R.id.phone_number_label);
                    if (phoneNumberLabel != null) {
                        i = R.id.sign_up_button;
                        AgButton signUpButton = ViewBindings.findChildViewById(view, R.id.sign_up_button);
                        if (signUpButton != null) {
                            i = R.id.signup_accept_terms_checkbox;
                            CheckBox signupAcceptTermsCheckbox = ViewBindings.findChildViewById(view, R.id.signup_accept_terms_checkbox);
                            if (signupAcceptTermsCheckbox != null) {
                                i = R.id.wrong_phone_number_warn;
                                TextView wrongPhoneNumberWarn = ViewBindings.findChildViewById(view, R.id.wrong_phone_number_warn);
                                if (wrongPhoneNumberWarn != null) {
                                    LinearLayout layout = (LinearLayout) view;
                                    binding = new SignUpFieldComponentLayoutBinding(agTerms, passwordField, phoneNumberField,
                                            phoneNumberLabel, signUpButton, signupAcceptTermsCheckbox, wrongPhoneNumberWarn);

                                    // In the layout editor, construction stops here: no fonts,
                                    // listeners, link spans or attribute reading, and the button
                                    // keeps its default enabled state.
                                    if (isInEditMode()) return;
                                    AeroGuestApplication component = (AeroGuestApplication) context.getApplicationContext();
                                    // The font provider comes from the application component, so
                                    // the cast requires an AeroGuestApplication.
                                    fontProvider = component.component.fontProvider.get();

                                    // Reads this component's custom attributes from the layout
                                    // XML. Index 0 is taken as the button text, and when the XML
                                    // leaves it out, the button keeps its default label.
                                    TypedArray ta = context.obtainStyledAttributes(attrs,
                                            ag.app.android.aeroguest.R.styleable.SignUpFieldsComponent, 0, 0);

                                    String buttonText = ta.getString(0);
                                    if (buttonText != null) signUpButton.setButtonText(buttonText);
                                    // The button stays disabled until the watcher or the checkbox
                                    // listener finds every input present.
                                    signUpButton.setEnabled(false);

                                    // Applies one named typeface to the terms text, the phone
                                    // label and the wrong-number warning.
                                    fontProvider.setFont(agTerms, "Poppins-Regular");
                                    fontProvider.setFont(phoneNumberLabel, "Poppins-Regular");
                                    fontProvider.setFont(wrongPhoneNumberWarn, "Poppins-Regular");
                                    fontProvider.setFont(agTerms, "Poppins-Regular");

                                    // The same watcher instance goes to both fields, each through
                                    // its own registration method.
                                    phoneNumberField.setOnTextChangedListener(signUpTextWatcher);

                                    passwordField.setTextWatcher(signUpTextWatcher);

                                    // These two localized phrases are inserted into the policy
                                    // sentence and then become its two links.
                                    String privacyPolicy = Utils.getString(getContext(), R.string.appPolicies_privacyPolicy);
                                    String termsOfService = Utils.getString(getContext(), R.string.profile_support_termsOfService);

                                    ClickableSpan termsClick = new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            listener.onTermsClicked();
                                        }
                                    };

                                    ClickableSpan privacyPolicyClick = new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            listener.onPrivacyPolicyClicked();
                                        }
                                    };

                                    // The sentence is formatted from both phrases. value is
                                    // searched for their positions, and output supplies the
                                    // spanned text. Both come from identical calls, so the offsets
                                    // found in one fit the other.
                                    String value = Utils.getString(getContext(), R.string.signUp_acceptingAppPoliciesDescription, new Object[]{privacyPolicy, termsOfService});
                                    String output = Utils.getString(getContext(), R.string.signUp_acceptingAppPoliciesDescription, new Object[]{privacyPolicy, termsOfService});

                                    Spannable spannable = new SpannableString(output);
                                    // Links are added only when both phrases appear in the
                                    // sentence; otherwise the text shows with no links. indexOf
                                    // uses the first occurrence, so a phrase found at index 20
                                    // with length 14 is linked over characters 20 to 33.
                                    if (value.contains(privacyPolicy) && value.contains(termsOfService)) {
                                        spannable.setSpan(privacyPolicyClick, value.indexOf(privacyPolicy), value.indexOf(privacyPolicy) + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannable.setSpan(termsClick, value.indexOf(termsOfService), value.indexOf(termsOfService) + termsOfService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    agTerms.setText(spannable);
                                    // LinkMovementMethod makes the ClickableSpans respond to taps.
                                    // The link colour is set to black, and the highlight is made
                                    // transparent so a tap shows no coloured background.
                                    agTerms.setMovementMethod(LinkMovementMethod.getInstance());
                                    agTerms.setLinkTextColor(Utils.getColor(getContext(), R.color.AG_Black));
                                    agTerms.setHighlightColor(Utils.getColor(getContext(), R.color.transparent));

                                    // Uses isThereMissingInfo, so ticking the box enables the
                                    // button only when neither field is blank, and unticking it
                                    // always disables the button.
                                    signupAcceptTermsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                        binding.signUpButton.setEnabled(isChecked && !isThereMissingInfo());
                                    });

                                    // Recycled only on this success path, after the button text
                                    // has been read from the array.
                                    ta.recycle();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the seven lookups fails. The message names the id held in i.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }

    /**
     * Called from the link spans in the terms sentence: onTermsClicked for the terms-of-service
     * phrase and onPrivacyPolicyClicked for the privacy-policy phrase.
     */
    public interface TermsListener{
        void onTermsClicked();
        void onPrivacyPolicyClicked();
    }

}
