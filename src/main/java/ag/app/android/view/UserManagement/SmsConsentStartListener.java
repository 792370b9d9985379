/*
 * Completion listener for the task that starts SMS User Consent listening. It logs success with
 * the fragment's TAG and prints the exception on failure, mirroring the inline listener in
 * ConfirmationCodeFragment.
 */
package ag.app.android.view.UserManagement;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SmsConsentStartListener implements OnCompleteListener {
    public final ConfirmationCodeFragment fragment;

    public SmsConsentStartListener(ConfirmationCodeFragment confirmationCodeFragment) {
        this.fragment = confirmationCodeFragment;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        ConfirmationCodeFragment confirmationCodeFragment = this.fragment;
        // Both outcomes are only logged; nothing in the fragment changes either way.
        if (task.isSuccessful()) {
            Log.d(confirmationCodeFragment.TAG, "Success");
        } else {
            task.getException().printStackTrace();
        }
    }
}
