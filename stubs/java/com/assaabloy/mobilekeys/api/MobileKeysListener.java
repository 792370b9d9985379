// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): told when the keys change.
package com.assaabloy.mobilekeys.api;

public interface MobileKeysListener {
    void onMobileKeysChanged(int status);
}
