/*
 * Binds the nfc_sharing_not_enabled layout's single text view under a LinearLayout root. bind
 * requires nfc_not_enabled_text somewhere below the root and throws a NullPointerException naming
 * it when it is absent. inflate funnels into bind.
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

public final class NfcSharingNotEnabledBinding implements ViewBinding {
    public final TextView nfcNotEnabledText;
    public final LinearLayout rootView;

    public NfcSharingNotEnabledBinding(@NonNull LinearLayout rootView, @NonNull TextView nfcNotEnabledText) {
        this.rootView = rootView;
        this.nfcNotEnabledText = nfcNotEnabledText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NfcSharingNotEnabledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NfcSharingNotEnabledBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent sets layout params only. Attaching is the explicit
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.nfc_sharing_not_enabled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NfcSharingNotEnabledBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, a break can only leave id on nfc_not_enabled_text.
        missingId: {
            id = R.id.nfc_not_enabled_text;
            // The search covers rootView's descendants but not rootView itself.
            TextView nfcNotEnabledText = ViewBindings.findChildViewById(rootView, id);
            if (nfcNotEnabledText == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException for a root of another type.
            return new NfcSharingNotEnabledBinding((LinearLayout) rootView, nfcNotEnabledText);
        }
        // getResourceName turns the id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
