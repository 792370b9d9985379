package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.OnCharacteristicChangedListener;
import com.bratevio.bluetoothlowenergy.hexUtil.HexManager;

class StatusCharacteristicListener implements OnCharacteristicChangedListener<String> {
    @Override
    public final void characteristicChangedTo(String characteristicChangedTo) { // do nothing
    }

    @Override
    public final String parseContent(byte[] contentBytes) {
        return HexManager.byteArrayToString(contentBytes);
    }

    public StatusCharacteristicListener() {
    }
}
