/*
 * Receives the result of a permission request and, only when the permission was granted, starts
 * the fragment's camera upload path through onUploadFromCameraClicked; a denial does nothing.
 */
package ag.app.android.view.Profile;

import androidx.activity.result.ActivityResultCallback;

public final /* synthetic */ class CameraPermissionCallback implements ActivityResultCallback {
    public final /* synthetic */ UploadImageSelectionSheetFragment fragment;

    public /* synthetic */ CameraPermissionCallback(UploadImageSelectionSheetFragment uploadImageSelectionSheetFragment) {
        this.fragment = uploadImageSelectionSheetFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The untyped result is cast and unboxed, so a null result would throw a
        // NullPointerException.
        Boolean granted = (Boolean) obj;
        if (granted) {
            this.fragment.onUploadFromCameraClicked();
        }
    }
}
