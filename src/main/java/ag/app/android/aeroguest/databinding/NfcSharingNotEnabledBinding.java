package ag.app.android.aeroguest.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Root plus one text view for the message shown when NFC is not enabled. Both are required
 * non-null.
 */
public final class NfcSharingNotEnabledBinding {
    public final TextView nfcNotEnabledText;
    public final LinearLayout rootView;

    public NfcSharingNotEnabledBinding(@NonNull LinearLayout rootView, @NonNull TextView nfcNotEnabledText) {
        this.rootView = rootView;
        this.nfcNotEnabledText = nfcNotEnabledText;
    }
}
