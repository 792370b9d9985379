/*
 * Runnable that picks one of two jobs by an int fixed at construction: 0 passes a QuadaRix and a
 * result listener to a static QuadaRix handler, and any other value shows a profile image file on
 * the attached view and uploads it as Base64.
 */
package com.quadarix.mapssdk;

import ag.app.android.view.Profile.ProfilePresenter;
import ag.app.android.view.Profile.UploadProfilePictureCallback;

import android.graphics.Bitmap;

import java.io.File;

public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda14 implements Runnable {
    /**
     * Any value but 0 takes the profile branch, so first and second must hold that branch's types
     * or the casts throw ClassCastException.
     */
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;

    /** Creates a new runnable instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda14(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                com.quadarix.mapssdk.QuadaRix.$r8$lambda$e8eGAuiQjPH2pTjSZAr6mQwQSAI((com.quadarix.mapssdk.QuadaRix) this.first, (com.quadarix.mapssdk.OnResultReadyListener) this.second);
                return;
            default:
                ProfilePresenter profilePresenter = (ProfilePresenter) this.first;
                File file = (File) this.second;
                // This throws NullPointerException if the presenter is null, before the file is
                // read.
                profilePresenter.getClass();
                String imageFileToBase64 = ag.app.android.Utils.Utils.imageFileToBase64(file);
                // A decode or display failure is only printed, so the upload below still runs.
                try {
                    Bitmap base64DecodeBitmap = ag.app.android.Utils.Utils.base64DecodeBitmap(imageFileToBase64);
                    if (profilePresenter.isViewAttached()) {
                        profilePresenter.getView().setImage(base64DecodeBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uploads the same Base64 string that was used for the preview.
                profilePresenter.v2UserApi.uploadProfilePicture(profilePresenter.user.getUserId(), imageFileToBase64).enqueue(new UploadProfilePictureCallback(profilePresenter));
                return;
        }
    }
}
