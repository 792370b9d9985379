/*
 * String-to-Integer map that starts with a single event name mapped to 1 and keeps a reference to
 * the scan fragment it was built for.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import java.util.HashMap;

class ScanVerificationNfcEventMap extends HashMap<String, Integer> {
    final ScanVerificationFragment fragment;
    public ScanVerificationNfcEventMap(ScanVerificationFragment fragment) {
        this.fragment = fragment;
        put("DidTapStartPassportNFCScanning", 1);
    }
}
