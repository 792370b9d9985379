/*
 * Binds the nfc_sharing_success_animation layout: one state text under a LinearLayout root.
 * inflate hands the inflated root to bind, which looks up animation_state_text. bind either builds
 * the binding or throws a NullPointerException naming that id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NfcSharingSuccessAnimationBinding implements ViewBinding {
    public final TextView animationStateText;
    public final LinearLayout rootView;

    /**
     * Stores the root and the text view with no checks.
     */
    public NfcSharingSuccessAnimationBinding(@NonNull LinearLayout rootView, @NonNull TextView animationStateText) {
        this.rootView = rootView;
        this.animationStateText = animationStateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NfcSharingSuccessAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NfcSharingSuccessAnimationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, shapes only the layout params. addView below requires it to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.nfc_sharing_success_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NfcSharingSuccessAnimationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.animation_state_text;
            // A view under this id that is not a TextView throws ClassCastException here, before
            // it reaches the null check.
            TextView animationStateText = ViewBindings.findChildViewById(rootView, id);
            if (animationStateText == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout.
            return new NfcSharingSuccessAnimationBinding((LinearLayout) rootView,
                    animationStateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
