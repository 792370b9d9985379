/*
 * Handles the validation response for a phone number and updates the controller's PhoneNumberField
 * listener. Failures show a message on the field: no network, an invalid number, or the server's
 * own description. A valid response rewrites the field to its national part. It then either
 * reports "Valid" directly or starts an availability request whose result CheckPhoneNumberCallback
 * reports. The controller's isRunning flag stops a second request from starting while one is in
 * flight.
 */
package ag.app.android.Control;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.PhoneNumberValidation;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Components.PhoneNumberField;

import android.view.View;

import ag.app.android.Utils.ConnectivityUtils;
import ag.app.android.Utils.StringUtils;

/**
 * Handles validation of a number entered under countryCode. A valid number may start an
 * availability check.
 */
public final class PhoneNumberValidationCallback extends ApiCallback {
    public final PhoneNumberController controller;
    /**
     * The prefix text that is stripped, together with a following space, from the international
     * number.
     */
    public final String countryCode;

    public PhoneNumberValidationCallback(PhoneNumberController phoneNumberController, String countryCode) {
        this.controller = phoneNumberController;
        this.countryCode = countryCode;
    }

    @Override // ag.app.android.Integration.api.ApiCallback
    public final void onError(ApiError reason) {
        PhoneNumberController phoneNumberController = this.controller;
        // With no field listening, an error is dropped without a message.
        if (phoneNumberController.phoneNumberValidCallback == null) {
            return;
        }
        // Connectivity alone decides between the two messages. Any error while online counts as an
        // invalid number.
        if (!ConnectivityUtils.isConnected(phoneNumberController.context)) {
            PhoneNumberController.PhoneNumberValidCallback phoneNumberValidCallback = phoneNumberController.phoneNumberValidCallback;
            String message = Utils.getString(phoneNumberController.context, R.string.common_networkNotReachable);
            ((PhoneNumberField) phoneNumberValidCallback).phoneNumberError(message);
            return;
        }
        PhoneNumberController.PhoneNumberValidCallback phoneNumberValidCallback = phoneNumberController.phoneNumberValidCallback;
        String message = Utils.getString(phoneNumberController.context, R.string.common_invalidPhoneNumber);
        ((PhoneNumberField) phoneNumberValidCallback).phoneNumberError(message);
    }

    @Override // ag.app.android.Integration.api.ApiCallback
    public final void onCustomServerError(ServerErrorResponse reason) {
        PhoneNumberController phoneNumberController = this.controller;
        PhoneNumberController.PhoneNumberValidCallback phoneNumberValidCallback = phoneNumberController.phoneNumberValidCallback;
        if (phoneNumberValidCallback == null) {
            return;
        }
        // The server's description is shown as given.
        String description = reason.getDescription();
        ((PhoneNumberField) phoneNumberValidCallback).phoneNumberError(description);
    }

    @Override // ag.app.android.Integration.api.ApiCallback
    public final void onSuccess(Object obj) {
        PhoneNumberValidation response = (PhoneNumberValidation) obj;
        PhoneNumberController phoneNumberController = this.controller;
        // Stored before the listener check, so the latest response is kept even with no field.
        phoneNumberController.latestValidation = response;
        if (phoneNumberController.phoneNumberValidCallback == null) {
            return;
        }
        if (response.isValid()) {
            PhoneNumberController.PhoneNumberValidCallback phoneNumberValidCallback = phoneNumberController.phoneNumberValidCallback;
            String internationalNumber = response.getInternationalNumber();
            // Strip the country prefix to show the national part of the number
            String localNumber = "";
            // Removes "<code> " wherever it occurs. If countryCode is "+1", "+1 555 0100"
            // becomes "555 0100". A null international number throws here and leaves the empty
            // string.
            try {
                localNumber = internationalNumber.replace(this.countryCode + " ", "");
            } catch (Exception e) {
            }
            PhoneNumberField phoneNumberField = (PhoneNumberField) phoneNumberValidCallback;
            // The field is rewritten only when its text differs; the international format
            // disclaimer is then shown.
            if (!localNumber.equals(phoneNumberField.getPhoneNumber())) {
                phoneNumberField.setPhoneNumber(localNumber);
                phoneNumberField.binding.internationalFormatDisclaimer.setVisibility(View.VISIBLE);
            }
            // This reads the field's own controller. When no availability listener is set there,
            // "Valid" is the final answer; otherwise availability results take its place.
            if (phoneNumberField.phoneNumberController.phoneNumberAvailabilityCallback == null) {
                phoneNumberField.triggerResponseCallback("Valid");
            }
            if (phoneNumberController.phoneNumberAvailabilityCallback == null) {
                return;
            }
            String e164Number = response.getE164Number();
            // No request is made for a blank E.164 number or while a check is running. A second
            // valid response arriving during a check is ignored.
            if (StringUtils.isBlank(e164Number) || phoneNumberController.isRunning) {
                return;
            }
            // Set before enqueueing; every outcome in CheckPhoneNumberCallback clears it.
            phoneNumberController.isRunning = true;
            // The E.164 number goes along too, because a 409 stores it as the current user's
            // number.
            phoneNumberController.v2UserApi.checkPhoneNumber(e164Number).enqueue(new CheckPhoneNumberCallback(this.controller, e164Number));
        } else {
            // A response that is not valid shows the same message that an online error shows.
            PhoneNumberController.PhoneNumberValidCallback phoneNumberValidCallback = phoneNumberController.phoneNumberValidCallback;
            String message = Utils.getString(phoneNumberController.context, R.string.common_invalidPhoneNumber);
            ((PhoneNumberField) phoneNumberValidCallback).phoneNumberError(message);
        }
    }
}
