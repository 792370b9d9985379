/*
 * Binds the nfc_passport_scanning_progress layout's four ImageViews under a LinearLayout root.
 * bind looks up image_1 to image_4 in order and passes the root to the five-argument constructor.
 * That constructor delegates to the four-argument one and then overwrites the root. The
 * four-argument constructor on its own takes image1's parent as the root when that parent is a
 * LinearLayout. A missing image makes bind throw a NullPointerException naming its id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NfcPassportScanningProgressBinding implements ViewBinding {
    /**
     * Not final, because one constructor sets it conditionally and the other reassigns it.
     */
    private LinearLayout rootView;

    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;

    public NfcPassportScanningProgressBinding(@NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4) {
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        // Only a LinearLayout parent is accepted. If image1 is detached or sits in another type of
        // container, rootView is not assigned here.
        if (image1.getParent() instanceof LinearLayout) {
            this.rootView = (LinearLayout) image1.getParent();
        }
    }

    public NfcPassportScanningProgressBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
            @NonNull ImageView image4) {
        this(image1, image2, image3, image4);
        // Overwrites whatever the parent check picked. Bindings from bind therefore use the
        // inflated root itself, even if image1's parent is a different LinearLayout.
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NfcPassportScanningProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NfcPassportScanningProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nfc_passport_scanning_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NfcPassportScanningProgressBinding bind(@NonNull View rootView) {
        int id;
        // The searches run from image_1 through image_4. A break at image_3, for instance, leaves
        // id there and skips image_4.
        missingId: {
            id = R.id.image_1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image_2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image_3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image_4;
            ImageView image4 = ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }

            // Throws ClassCastException if the top element is not a LinearLayout.
            return new NfcPassportScanningProgressBinding((LinearLayout) rootView, image1, image2,
                    image3, image4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
