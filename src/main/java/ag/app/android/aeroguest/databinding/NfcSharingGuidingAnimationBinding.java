/*
 * Binds the nfc_sharing_guiding_animation layout, which exposes no child fields, only its
 * LinearLayout root. inflate inflates the layout and passes the root to bind. bind does no
 * lookups, so it cannot raise the missing-view error.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class NfcSharingGuidingAnimationBinding implements ViewBinding {
    public final LinearLayout rootView;

    public NfcSharingGuidingAnimationBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NfcSharingGuidingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NfcSharingGuidingAnimationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. The addView below needs it non-null.
        View root = inflater.inflate(R.layout.nfc_sharing_guiding_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NfcSharingGuidingAnimationBinding bind(@NonNull View rootView) {
        // The only check is this cast, which throws ClassCastException if the given view is not a
        // LinearLayout.
        return new NfcSharingGuidingAnimationBinding((LinearLayout) rootView);
    }
}
