// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): the end of a transaction
// (start-up, endpoint set-up or update).
package com.assaabloy.mobilekeys.api;

public interface MobileKeysCallback {
    void handleMobileKeysTransactionCompleted();

    void handleMobileKeysTransactionFailed(MobileKeysException exception);
}
