// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): NFC card emulation
// sessions with a reader.
package com.assaabloy.mobilekeys.api.hce;

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;

public interface HceConnectionListener {
    void onHceSessionOpened();

    void onHceSessionClosed(int reason);

    void onHceSessionInfo(ReaderConnectionInfoType readerConnectionInfoType);
}
