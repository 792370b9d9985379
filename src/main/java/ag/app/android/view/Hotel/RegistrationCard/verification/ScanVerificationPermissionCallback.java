/*
 * Permission result callback for the scan fragment: it starts the camera when the permission is
 * granted and does nothing on denial.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import androidx.activity.result.ActivityResultCallback;

public class ScanVerificationPermissionCallback implements ActivityResultCallback<Boolean> {
    private final ScanVerificationFragment fragment;

    public ScanVerificationPermissionCallback(ScanVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean result) {
        if(result) {
            fragment.startCamera();
        }
    }
}
