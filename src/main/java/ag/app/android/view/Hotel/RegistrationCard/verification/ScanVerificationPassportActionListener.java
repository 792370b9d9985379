/*
 * Handles the answer to a passport dialog in the scan fragment. Confirming reuses a passport image
 * already stored for the current user and sends it straight to the OCR check. Skipping attaches a
 * camera listener, so each new photo is scaled, encoded and checked, and a failed photo or a
 * camera error leads to another capture.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import ag.app.android.Control.Dialog.ConfirmOnlyDialogListener;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Hotel.Passport.ScanPassportPresenter;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

public class ScanVerificationPassportActionListener extends ConfirmOnlyDialogListener {
    private final ScanVerificationFragment fragment;

    public ScanVerificationPassportActionListener(ScanVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionConfirmed() {
        // Reuse needs a stored passport for the current user, and applies only when the scan
        // context is Verification; otherwise confirming does nothing.
        if (fragment.userDb.getPassport(fragment.preferences.getCurrentUser().getUserId()) != null &&
        fragment.scanContext.equals(ScanVerificationFragment.ScanContext.Verification)) {
            // The stored value is base64 and is decoded into a Bitmap for the fragment, while the
            // same string goes unchanged to checkOCR.
            fragment.passportImage = Utils.base64DecodeBitmap(fragment.userDb.getPassport(fragment.preferences.getCurrentUser().getUserId()));
            ScanPassportPresenter presenter = fragment.presenter;
            presenter.checkOCR( fragment.userDb.getPassport( fragment.preferences.getCurrentUser().getUserId() ) );
        }
    }

    @Override
    public void onActionSkipped() {
        /* Set listener */
        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                try {
                    // The Bitmap is produced in a callback; the scaled copy is encoded to base64
                    // before the check.
                    result.toBitmap((Bitmap bitmap) -> fragment.presenter.checkOCR(
                            Utils.base64EncodeBitmap(Utils.scaleDownPassport(bitmap))
                    ));
                } catch (Exception e) {
                    // Any exception while converting the result starts another capture instead of
                    // ending the scan.
                    fragment.takePicture();
                }
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                // Retries only while the camera is open; the capture is posted to the UI thread,
                // and only if the fragment is still attached to an activity.
                if (fragment.binding.cameraView.isOpened()) {
                    Log.d("PASSPORT", "Took picture after failure");
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.takePicture();
                            }
                        });
                    }
                }
            }
        };
        fragment.binding.cameraView.addCameraListener(cameraListener);
    }
}
