// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): when the SDK tries NFC
// before Bluetooth: always, also with the screen off.
package com.assaabloy.mobilekeys.api.hce;

public final class NfcParameters {
    public interface AttemptNfcPredicate {
        boolean attemptNfc();
    }

    public AttemptNfcPredicate attemptNfcPredicate() {
        return () -> true;
    }

    public boolean attemptNfcWithScreenOff() {
        return true;
    }
}
