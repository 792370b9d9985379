/*
 * String-to-Integer map that starts with one failure name mapped to 1 and keeps a reference to the
 * NFC reading task it was built for.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import java.util.HashMap;

class ScanVerificationReadNfcFailureMap extends HashMap<String, Integer> {

    final ScanVerificationFragment.ReadNFCTask task;

    public ScanVerificationReadNfcFailureMap(ScanVerificationFragment.ReadNFCTask task) {
        this.task = task;
        put("FailedReadingPassportNFCChip", 1);
    }
}
