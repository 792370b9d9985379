/*
 * Sends an image to the OCR endpoint and uploads passport images to a booking's registration card,
 * routing each response back to the attached ScanPassportView. Each request uses its own callback,
 * and the callback does nothing once the view has detached. Static helpers reshape dates of the
 * form year-month-day, optionally wrapped in braces, into a compact YYMMDD form or into
 * day-month-year.
 */
package ag.app.android.view.Hotel.Passport;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Integration.api.VerifyHotelApi;
import ag.app.android.Model.RegistrationCard.verification.PassportResponse;
import ag.app.android.Model.RegistrationCard.verification.VerifyRequest;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.Map;

import javax.inject.Inject;

public final class ScanPassportPresenter extends BasePresenter<ScanPassportView> {
    @Inject
    public Context context;
    @Inject
    public V2UserApi userApi;
    @Inject
    public
    VerifyHotelApi verifyHotelApi;

    public String dateOfBirth;
    public String expiryDate;

    /**
     * Sends a passport picture, or the MRZ read from it, to the OCR check.
     */
    public void checkOCR(String image) {
        userApi.checkOCR(new OCRRequest(image)).enqueue(new ScanPassportScanCallback());
    }

    /**
     * The images map is passed whole inside a VerifyRequest, and the outcome goes to
     * ScanPassportFinishCallback.
     */
    public void uploadPassport(String userId, String bookingId, Map<String, String> images) {
        verifyHotelApi.uploadImageToRegistrationCard(userId, bookingId, new VerifyRequest(images)).enqueue(new ScanPassportFinishCallback());
    }

    /**
     * Example: "{1990-07-15T00:00}" loses its braces, splits into 1990, 07 and 15T00:00, and
     * yields "900715". Input without two dashes, or with fewer than two characters in the day
     * part, throws.
     */
    public static String formatDateOfBirthForNfc(String dateOfBirth) {
        dateOfBirth = dateOfBirth.replace("{", "").replace("}", "");
        String[] date = dateOfBirth.split("-");
        return date[0].substring(2).concat(date[1]).concat(date[2].substring(0, 2));
    }

    /**
     * Applies the same YYMMDD transform as the date of birth, so "2030-01-31" gives "300131".
     */
    public static String formatExpiryDateForNfc(String expiryDate) {
        expiryDate = expiryDate.replace("{", "").replace("}", "");
        String[] date = expiryDate.split("-");
        String modifiedMonth = date[1];
        // The month is parsed only so that a non-numeric month throws NumberFormatException; the
        // parsed value is discarded.
        Integer.parseInt(modifiedMonth);
        return date[0].substring(2).concat(date[1]).concat(date[2].substring(0, 2));
    }

    /**
     * Reorders a date to day-month-year, so "1990-07-15" gives "15-07-1990". A non-numeric day,
     * month or year is logged and returns null, while missing parts still throw.
     */
    public static String formatDates(String dob) {
        try {
            dob = dob.replace("{", "").replace("}", "");
            String[] arrDob = dob.split("-");
            String dobDay = arrDob[2].substring(0, 2);
            if (Integer.parseInt(dobDay) < 10) {
                dobDay = "" + dobDay;
            }
            String dobMonth = arrDob[1];
            if (Integer.parseInt(dobMonth) < 10) {
                dobMonth = "" + dobMonth;
            }
            String dobYear = arrDob[0];
            // The year is parsed only to validate it.
            Integer.parseInt(dobYear);
            return dobDay + "-" + dobMonth + "-" + dobYear;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Delivers the OCR result to the view. Transport failures show the generic common_error
     * string, and server errors show the server's message.
     */
    public final class ScanPassportScanCallback extends ApiCallback<PassportResponse> {

        @Override
        public void onError(ApiError apiError) {
            // Skipping here avoids touching a view that detached while the request was in flight.
            if (!isViewAttached()) return;
            getView().showError(Utils.getString(context, R.string.common_error));
        }

        @Override
        public void onCustomServerError(ServerErrorResponse e) {
            if (!isViewAttached()) return;
            getView().showError(e.getMessage());
        }

        @Override
        public void onSuccess(PassportResponse id) {
            if (!isViewAttached()) return;
            getView().handleScan(id);
        }
    }

    /**
     * Handles the upload result. Success closes the scan view, and either kind of error shows the
     * message carried by the error itself.
     */
    public final class ScanPassportFinishCallback extends ApiCallback<Void> {

        @Override
        public void onError(ApiError apiError) {
            if (!isViewAttached()) return;
            getView().showError(apiError.getMessage());
        }

        @Override
        public void onCustomServerError(ServerErrorResponse e) {
            if (!isViewAttached()) return;
            getView().showError(e.getMessage());
        }

        @Override
        public void onSuccess(Void aVoid) {
            if (isViewAttached())
                getView().finishScanView();
        }
    }

}
