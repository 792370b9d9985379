/*
 * Dialog answers for the scan fragment's picture prompt: confirming resets the picture count and
 * takes a new picture, and skipping goes back through the activity.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import ag.app.android.Control.Dialog.ConfirmOnlyDialogListener;

public class ScanVerificationPictureActionListener extends ConfirmOnlyDialogListener {
    private final ScanVerificationFragment fragment;

    public ScanVerificationPictureActionListener(ScanVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionConfirmed() {
        // The count is reset before capturing, so the retry starts from zero.
        fragment.pictureCount = 0;
        fragment.takePicture();
    }

    @Override
    public void onActionSkipped() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
