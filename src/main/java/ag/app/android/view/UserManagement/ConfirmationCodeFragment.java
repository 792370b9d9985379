/*
 * Shows the screen where the user enters an SMS confirmation code, and tries to fill the code in
 * automatically through the SMS User Consent flow. onCreateView binds the layout, registers
 * SmsVerificationReceiver on the host activity and starts consent listening. When a matching SMS
 * arrives, the receiver opens the consent dialog. onActivityResult then either pastes the digits
 * and submits them, or falls back to manual typing. confirmVerificationCode hands the code to the
 * ConfirmationCodeListener, which the host must put in the listener field; that listener also
 * handles requests for a new code, and the receiver stays registered until onDestroy.
 */
package ag.app.android.view.UserManagement;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ConfirmationCodeFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.SmsConfirmationInput;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import javax.inject.Inject;

public class ConfirmationCodeFragment extends BaseFragment implements SmsConfirmationInput.ConfirmSmsCodeListener {

    public final String TAG = getClass().getSimpleName();
    public String phoneNumber;
    /**
     * Set by the host; while it is null, a submitted code only hides the keyboard and shows the
     * progress bar, and the new-code link does nothing.
     */
    public ConfirmationCodeListener listener;

    public ConfirmationCodeFragmentBinding binding;

    /**
     * Kept in a field so it can be unregistered in onDestroy, or before a fresh receiver is
     * registered when the view is created again.
     */
    public ConfirmationCodeFragment.SmsVerificationReceiver smsVerificationReceiver;

    @Inject
    public FontProvider fontProvider;

    public long lastConfirmationCodeTime = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.confirmation_code_fragment, container, false);

        binding = ConfirmationCodeFragmentBinding.bind(view);

        // Taken straight from the application's component, so it is ready for the setFont calls
        // below.
        fontProvider = ((AeroGuestApplication) getActivity().getApplication()).component.fontProvider.get();

        // The number comes from the "PhoneNumber" argument and is shown with a trailing period, so
        // "5550100" is displayed as "5550100.".
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("PhoneNumber");
        }

        binding.signupExplanationText.setText(Utils.getString(getContext(), R.string.signUp_codeSentToPhone2));
        binding.phoneNumber.setText(phoneNumber + ".");

        fontProvider.setFont(binding.signupHeaderText, "Poppins-Bold");
        fontProvider.setFont(binding.signupExplanationText, "Poppins-Regular");
        fontProvider.setFont(binding.phoneNumber, "Poppins-Regular");
        fontProvider.setFont(binding.sendNewConfirmation, "Poppins-Regular");

        binding.appBar.setVisibility(View.VISIBLE);
        // The back arrow pops this fragment off the activity's back stack.
        binding.appBar.setLeftActionIcon(Icons.backArrow, v -> {
            requireActivity().getSupportFragmentManager().popBackStack();
        });

        // Registering this fragment as the input's listener is what later lets onActivityResult
        // reach confirmVerificationCode through codeLayout.listener.
        binding.codeLayout.setListener(this);

        binding.sendNewConfirmation.setOnClickListener(v -> {
            if(listener != null) {
                listener.sendNewCode();
            }
        });


        // onCreateView can run again for the same fragment instance, so an earlier receiver is
        // unregistered before a new one replaces it.
        if (smsVerificationReceiver != null) {
            getActivity().unregisterReceiver(smsVerificationReceiver);
        }
        smsVerificationReceiver = new ConfirmationCodeFragment.SmsVerificationReceiver();

        final IntentFilter smsVerificationIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

        // From API 33 a runtime-registered receiver must say whether it is exported; it is
        // exported here so the Play services broadcast can reach it, while SEND_PERMISSION limits
        // senders to holders of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(smsVerificationReceiver, smsVerificationIntentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(smsVerificationReceiver, smsVerificationIntentFilter, SmsRetriever.SEND_PERMISSION, null);
        }

        // Start listening for SMS User Consent broadcasts from any sender
        // The Task<Void> will be successful if SmsRetriever was able to start
        // SMS User Consent, and will error if there was an error starting.
        Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsUserConsent(null);
        // Only logs the outcome; a failed start leaves the user to type the code by hand.
        task.addOnCompleteListener(task1 -> {
            if (task1.isSuccessful()) {
                Log.d(TAG, "Success");
            } else {
                task1.getException().printStackTrace();
            }
        });
        // Tags this screen with the name of the Verification sub-feature for BaseFragment's
        // support context.
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.Verification.name());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(smsVerificationReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code of the SMS user consent dialog
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                //That gives all message to us.
                // We need to get the code from inside with regex
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // Every non-digit is stripped, so a message "Your code: 4821." becomes "4821",
                // which is written into the input and submitted at once.
                String fixedCodeString = message.replaceAll("[^0-9]", "");
                SmsConfirmationInput codeLayout = binding.codeLayout;
                codeLayout.binding.input.setText(fixedCodeString);
                ((ConfirmationCodeFragment) codeLayout.listener).confirmVerificationCode();
                // After the automatic fill, every underscore is dimmed to alpha 0.2.
                for (View underscore : (ArrayList<View>) codeLayout.underscores) {
                    underscore.setAlpha(0.2f);
                }
            } else {
                // When the user declines or the dialog returns no result, the text listener is
                // attached again and focus moves to the first slot for manual entry.
                binding.codeLayout.setupTextListener();
                focusFirstNumber();
            }
        }
    }


    /**
     * Highlights the first underscore of the code input and opens the keyboard on the input's text
     * field.
     */
    public void focusFirstNumber() {
        SmsConfirmationInput codeLayout = binding.codeLayout;
        codeLayout.highlightUnderScore((View) codeLayout.underscores.get(0));
        Utils.showKeyboard(codeLayout.binding.input, codeLayout.getContext());
    }

    /**
     * Reads the entered code, hides the keyboard and shows the progress bar before handing the
     * code on. The back button is disabled only when the activity implements BackButtonListener,
     * and a failed cast is caught and printed.
     */
    public void confirmVerificationCode() {

        String code = binding.codeLayout.getConfirmationCode();
        Utils.hideKeyboard(getActivity());
        binding.progressBar.setVisibility(View.VISIBLE);

        if (listener != null) {
            listener.onCodeInput(code);

            try {
                BackButtonListener backButtonListener = (BackButtonListener) getActivity();
                if (backButtonListener != null) {
                    backButtonListener.setBackButtonEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Implemented by the host to check an entered code and to request another SMS.
     */
    public interface ConfirmationCodeListener {
        void onCodeInput(String code);

        void sendNewCode();
    }

    public interface BackButtonListener {
        void setBackButtonEnabled(boolean isEnabled);
    }


    /**
     * On SUCCESS it starts the consent dialog through this fragment with request code 2, so the
     * answer comes back to onActivityResult. On TIMEOUT it only logs, and any other status is
     * ignored.
     */
    class SmsVerificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // EXTRA_STATUS carries the outcome of the consent listening started in
                // onCreateView.
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // Start activity to show consent dialog to user
                            startActivityForResult(consentIntent, 2);
                        } catch (ActivityNotFoundException e) {
                            // No activity can show the consent dialog; ignored
                        }
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        Log.d(TAG, "smsReceiver: TimeOut");
                        break;
                }
            }
        }
    }
}
