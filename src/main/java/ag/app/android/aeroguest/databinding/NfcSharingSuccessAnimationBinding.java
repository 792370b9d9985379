package ag.app.android.aeroguest.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * animationStateText is the only child exposed, so any change to the state text goes through it.
 */
public final class NfcSharingSuccessAnimationBinding {
    public final TextView animationStateText;
    public final LinearLayout rootView;

    public NfcSharingSuccessAnimationBinding(@NonNull LinearLayout rootView, @NonNull TextView animationStateText) {
        this.rootView = rootView;
        this.animationStateText = animationStateText;
    }
}
