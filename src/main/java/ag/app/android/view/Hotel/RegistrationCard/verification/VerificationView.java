/*
 * Screen contract for image verification, covering error display and upload confirmation.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import ag.app.android.mvp.View;

public interface VerificationView extends View, ag.app.android.view.GenericInterfaces.Error {

    void onImageUploaded();

}
