/*
 * Builds a BleDeviceInfo record for a Bluetooth device, with a UUID derived from its address or a
 * random UUID as a fallback. The static block calls InstanceHolder.ensureInstance when the class
 * loads.
 */
package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.Charset;
import java.util.UUID;

public class DeviceIdentity
{
    static {
        InstanceHolder.ensureInstance();
    }

    public UUID uuid;
    public BleDeviceInfo deviceRecord;

    // Derives a stable UUID from the device address, or a random one if unavailable
    public final void setDevice(BluetoothDevice btDevice)
    {
        BleDeviceInfo record = new BleDeviceInfo();
        record.device = btDevice;
        if (btDevice != null)
        {
            try
            {
                // nameUUIDFromBytes is name-based, so the same address always gives the same UUID;
                // a null address throws here and lands in the catch.
                record.uuid = UUID.nameUUIDFromBytes(btDevice.getAddress().getBytes(Charset.defaultCharset()));
            }
            catch (Exception e)
            {
                record.uuid = UUID.randomUUID();
            }
        }
        else
        {
            record.uuid = UUID.randomUUID();
        }
        deviceRecord = record;
        // The device UUID is kept in deviceRecord.uuid; this field is cleared.
        uuid = null;
    }
}
