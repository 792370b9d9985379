/*
 * Screen contract for passport scanning: it receives scan results and upload completion from the
 * presenter, and NFC cancellation from the NFC sheet.
 */
package ag.app.android.view.Hotel.Passport;

import ag.app.android.Model.RegistrationCard.verification.PassportResponse;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Success;

public interface ScanPassportView extends View, Success, ag.app.android.view.GenericInterfaces.Error {
    void finishScanView();

    void handleScan(PassportResponse passportResponse);

    void nfcCancelled();

}
