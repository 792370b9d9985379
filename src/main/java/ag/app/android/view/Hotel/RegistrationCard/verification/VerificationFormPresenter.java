/*
 * Starts a registration card image upload for a user and booking through the injected verification
 * API. The reply goes to an ImageUploadCallback bound to this presenter.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import ag.app.android.Integration.api.VerifyHotelApi;
import ag.app.android.Model.RegistrationCard.verification.VerifyRequest;
import ag.app.android.mvp.BasePresenter;

import javax.inject.Inject;

public final class VerificationFormPresenter extends BasePresenter<VerificationView> {

    @Inject public VerifyHotelApi verifyHotelApi;

    public void uploadImageToHotel(String userId, String bookingId, VerifyRequest request) {
        // The call returns at once, and the outcome reaches the view later through the callback.
        verifyHotelApi.uploadImageToRegistrationCard(userId, bookingId, request).enqueue(new ImageUploadCallback(this));
    }
}
