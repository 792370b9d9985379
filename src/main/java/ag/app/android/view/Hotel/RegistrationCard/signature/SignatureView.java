/*
 * View contract the signature presenter drives: setup for booking or locker signatures, colors by
 * id, and error or success reporting.
 */
package ag.app.android.view.Hotel.RegistrationCard.signature;

import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

public interface SignatureView extends View, Loading {
    void setupBookingSignature();
    void setupLockerSignature();
    void setupColors(String id);
    void onError(String message);
    void onSuccess();
}
