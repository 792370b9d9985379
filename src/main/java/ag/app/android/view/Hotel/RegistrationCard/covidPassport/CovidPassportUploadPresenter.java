/*
 * Presenter for the COVID pass upload screen. uploadClicked wraps the Base64 image in a
 * CovidPassportMap inside a VerifyRequest and posts it for the current user's booking. The call is
 * queued asynchronously, and CovidPassportUploadCallback later updates the view and this
 * presenter's user field.
 */
package ag.app.android.view.Hotel.RegistrationCard.covidPassport;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.VerifyHotelApi;
import ag.app.android.Model.RegistrationCard.verification.VerifyRequest;
import ag.app.android.Model.User.User;
import ag.app.android.mvp.BasePresenter;

import javax.inject.Inject;

public final class CovidPassportUploadPresenter extends BasePresenter<CovidPassportUploadView> {
    @Inject
    public VerifyHotelApi verifyHotelApi;
    @Inject
    public Preferences preferences;

    /**
     * Written by CovidPassportUploadCallback after a successful upload, not by this class.
     */
    public User user;

    public void uploadClicked(String covidPassBase64, String bookingId) {
        // preferences.getCurrentUser() must return a user here, because getUserId() is called on
        // it directly.
        verifyHotelApi.uploadImageToRegistrationCard(preferences.getCurrentUser().getUserId(), bookingId, new VerifyRequest(new CovidPassportMap(this, covidPassBase64)))
                .enqueue(new CovidPassportUploadCallback(this, covidPassBase64));
    }
}
