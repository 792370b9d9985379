package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.hexUtil.HexManager;
import com.bratevio.bluetoothlowenergy.tasks.ActionReadCharacteristics;

import java.util.UUID;

class FirmwareRevisionReadListener implements ActionReadCharacteristics.OnCharacteristicReadListener {
    public final NotifyResponseWriteAction connection;

    public FirmwareRevisionReadListener(NotifyResponseWriteAction connection) {
        this.connection = connection;
    }

    @Override
    public final void onCharacteristicRead(UUID serviceUuid, UUID charUuid, byte[] data) {
        if (serviceUuid.equals(TesaLockDevice.deviceInfoService) && charUuid.equals(TesaLockDevice.firmwareRevisionChar)) {
            this.connection.lockVersion = HexManager.byteArrayToString(data);
        }
    }
}
