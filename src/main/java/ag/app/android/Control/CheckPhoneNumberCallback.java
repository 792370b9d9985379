/*
 * Reports the result of a phone number availability request to the controller's availability
 * listener, which it treats as a PhoneNumberField. Each of the three outcomes first clears the
 * controller's isRunning flag, so PhoneNumberValidationCallback can start the next check. A
 * success reports "Available" and a custom server error reports "Unavailable". A plain error is
 * decided by its code.
 */
package ag.app.android.Control;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.view.Components.PhoneNumberField;

public final class CheckPhoneNumberCallback extends ApiCallback {
    public final PhoneNumberController controller;
    /**
     * The E.164 number that was checked. On a 409 it becomes the phone number of the stored
     * current user.
     */
    public final String phoneNumber;

    public CheckPhoneNumberCallback(PhoneNumberController phoneNumberController, String phoneNumber) {
        this.controller = phoneNumberController;
        this.phoneNumber = phoneNumber;
    }

    @Override // ag.app.android.Integration.api.ApiCallback
    public final void onError(ApiError reason) {
        PhoneNumberController phoneNumberController = this.controller;
        // Cleared before anything else, so a missing listener cannot leave the flag set and block
        // later checks.
        phoneNumberController.isRunning = false;
        // Only 409 counts as taken. The number is then saved as the current user and the field
        // gets "Unavailable"; other errors leave the availability unknown, so the field gets the
        // "Valid" its validation held back.
        if (reason.getCode() == 409) {
            User user = new User();
            user.setPhoneNumber(this.phoneNumber);
            // Replaces the stored current user with a new User that holds only this number.
            phoneNumberController.preferences.setCurrentUser(user);
            PhoneNumberController.PhoneNumberAvailabilityCallback phoneNumberAvailabilityCallback = phoneNumberController.phoneNumberAvailabilityCallback;
            if (phoneNumberAvailabilityCallback != null) {
                ((PhoneNumberField) phoneNumberAvailabilityCallback).triggerResponseCallback("Unavailable");
            }
        } else if (phoneNumberController.phoneNumberAvailabilityCallback != null) {
            ((PhoneNumberField) phoneNumberController.phoneNumberAvailabilityCallback).triggerResponseCallback("Valid");
        }
    }

    @Override // ag.app.android.Integration.api.ApiCallback
    public final void onCustomServerError(ServerErrorResponse reason) {
        PhoneNumberController phoneNumberController = this.controller;
        phoneNumberController.isRunning = false;
        PhoneNumberController.PhoneNumberAvailabilityCallback phoneNumberAvailabilityCallback = phoneNumberController.phoneNumberAvailabilityCallback;
        if (phoneNumberAvailabilityCallback != null) {
            ((PhoneNumberField) phoneNumberAvailabilityCallback).triggerResponseCallback("Unavailable");
        }
    }

    @Override // ag.app.android.Integration.api.ApiCallback
    public final void onSuccess(Object obj) {
        PhoneNumberController phoneNumberController = this.controller;
        // A success has no body to read, so reaching this method alone means the number is free.
        phoneNumberController.isRunning = false;
        PhoneNumberController.PhoneNumberAvailabilityCallback phoneNumberAvailabilityCallback = phoneNumberController.phoneNumberAvailabilityCallback;
        if (phoneNumberAvailabilityCallback != null) {
            ((PhoneNumberField) phoneNumberAvailabilityCallback).triggerResponseCallback("Available");
        }
    }
}
