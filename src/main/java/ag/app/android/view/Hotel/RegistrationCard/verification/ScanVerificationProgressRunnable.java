/*
 * Shows NFC read progress on the scanning sheet, switching from the guide layout to the reading
 * layout the first time it runs, then setting the progress value.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import android.view.View;

public class ScanVerificationProgressRunnable implements Runnable {
    private final ScanVerificationFragment fragment;
    private final int progress;

    public ScanVerificationProgressRunnable(ScanVerificationFragment fragment, int progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The layouts are switched only once; later runs only update the progress.
        if (fragment.nfcScanningSheetFragment.binding.readingLayout.getVisibility() != View.VISIBLE) {
            fragment.nfcScanningSheetFragment.binding.guideLayout.setVisibility(View.INVISIBLE);
            fragment.nfcScanningSheetFragment.binding.readingLayout.setVisibility(View.VISIBLE);
        }
        fragment.nfcScanningSheetFragment.binding.scanningProgress.setLoadProgress(progress);
    }
}
