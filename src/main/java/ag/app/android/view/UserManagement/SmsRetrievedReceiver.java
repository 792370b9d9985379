/*
 * Receives SMS_RETRIEVED broadcasts on behalf of one ConfirmationCodeFragment and opens the SMS
 * consent dialog through that fragment when a message was captured. It uses the same literal
 * action and extra keys that the SmsRetriever constants name in the fragment.
 */
package ag.app.android.view.UserManagement;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receiver for SMS_RETRIEVED tied to one fragment.
 */
public final class SmsRetrievedReceiver extends BroadcastReceiver {
    public final ConfirmationCodeFragment fragment;

    public SmsRetrievedReceiver(ConfirmationCodeFragment confirmationCodeFragment) {
        this.fragment = confirmationCodeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast with another action is ignored.
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // The status tells whether consent listening captured a message (SUCCESS) or ran out
            // of time (TIMEOUT).
            Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    Intent consentIntent = (Intent) extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                    try {
                        // Started through the fragment with request code 2, so the user's answer
                        // arrives in that fragment's onActivityResult.
                        this.fragment.startActivityForResult(consentIntent, 2);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        return;
                    }
                case CommonStatusCodes.TIMEOUT:
                    Log.d(this.fragment.TAG, "smsReceiver: TimeOut");
                    return;
                // Any other status code is ignored.
                default:
                    return;
            }
        }
    }
}
