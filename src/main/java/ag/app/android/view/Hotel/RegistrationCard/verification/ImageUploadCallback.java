/*
 * Sends the result of a registration card image upload back to the verification screen through its
 * presenter. Each handler first checks that a view is still attached, so a reply that arrives
 * after the view has gone is dropped. Errors show a message, and success tells the view the upload
 * finished.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

public final class ImageUploadCallback extends ApiCallback<Void> {

    public final VerificationFormPresenter verificationFormPresenter;

    public ImageUploadCallback(VerificationFormPresenter verificationFormPresenter) {
        this.verificationFormPresenter = verificationFormPresenter;
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (!this.verificationFormPresenter.isViewAttached()) {
            return;
        }
        // This shows the server-supplied message, while onError shows the message carried by the
        // ApiError.
        this.verificationFormPresenter.getView().showError(serverErrorResponse.getMessage());
    }

    @Override
    public final void onError(ApiError apiError) {
        if (!this.verificationFormPresenter.isViewAttached()) {
            return;
        }
        this.verificationFormPresenter.getView().showError(apiError.getMessage());
    }

    @Override
    public final void onSuccess(Void result) {
        if (this.verificationFormPresenter.isViewAttached()) {
            this.verificationFormPresenter.getView().onImageUploaded();
        }
    }
}
