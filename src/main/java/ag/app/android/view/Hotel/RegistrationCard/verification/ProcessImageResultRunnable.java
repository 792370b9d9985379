/*
 * Delivers one text-recognition result to the scan fragment: a non-null result is stored as the
 * fragment's mrz and passed to the presenter's OCR check, and a null one makes the fragment take
 * another picture.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import android.util.Log;

public class ProcessImageResultRunnable implements Runnable {
    private final ScanVerificationFragment.ProcessImageContinuously processor;
    private final String result;

    public ProcessImageResultRunnable(ScanVerificationFragment.ProcessImageContinuously processor, String result) {
        this.processor = processor;
        this.result = result;
    }

    @Override
    public void run() {
        ScanVerificationFragment fragment = processor.fragment;
        if (result != null) {
            fragment.mrz = result;
            Log.d("PASSPORT", "Processed successfully");
            fragment.presenter.checkOCR(result);
        } else {
            Log.d("PASSPORT", "Process failed");
            fragment.takePicture();
        }
    }
}
