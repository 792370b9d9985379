// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): reader sessions as the
// scan finds, opens and closes them.
package com.assaabloy.mobilekeys.api.ble;

public interface ReaderConnectionListener {
    void onReaderConnectionOpened(Reader reader, OpeningType openingType);

    void onReaderConnectionFailed(Reader reader, OpeningType openingType, OpeningStatus openingStatus);

    void onReaderConnectionClosed(Reader reader, OpeningResult openingResult);
}
