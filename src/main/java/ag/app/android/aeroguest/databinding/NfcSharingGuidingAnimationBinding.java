package ag.app.android.aeroguest.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Only the root LinearLayout is exposed, and no child view is bound here.
 */
public final class NfcSharingGuidingAnimationBinding {
    public final LinearLayout rootView;

    public NfcSharingGuidingAnimationBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }
}
