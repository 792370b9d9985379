/*
 * Wraps a single takePicture call on the scan fragment as a Runnable, for code that schedules its
 * work as Runnable objects.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

public class ScanVerificationTakePictureRunnable implements Runnable {
    private final ScanVerificationFragment fragment;

    public ScanVerificationTakePictureRunnable(ScanVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.takePicture();
    }
}
