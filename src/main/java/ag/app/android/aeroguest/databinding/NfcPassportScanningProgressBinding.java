package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Four ImageViews numbered 1 to 4, all required. Code that steps through them relies on exactly
 * these four.
 */
public final class NfcPassportScanningProgressBinding {
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;

    public NfcPassportScanningProgressBinding(@NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4) {
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
    }
}
