package com.brivono.fs.trframework;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A broker as it advertises itself. The manufacturer data (company id, then elements, see
 * ElementParser) carries the product code, configuration, serial number and system code; the
 * protocols it speaks follow from its product's capabilities.
 */
public final class AdvertPeripheral extends UUPeripheral {
    public static final int COMPANY_ID = 0x0A1B;

    /** Which protocols the broker speaks. */
    public enum Mode {
        ModeUnknown,
        ModeFourOnly,
        ModeSixOnly,
        ModeSevenOrLater
    }

    /** Product code and configuration, as DeviceCapabilities knows them. */
    public int valueA;
    public int valueB;
    /** The broker's serial number. */
    public long counter;
    /** The system code of the broker's owner. */
    public long code;
    /** The advertisement's flags. */
    public int flags;
    public byte[] manufacturerData;
    private boolean ready;

    public AdvertPeripheral() {
    }

    public AdvertPeripheral(BluetoothDevice device, int rssi, byte[] scanRecord) {
        super(device, rssi, scanRecord);
        parseAdvertisement();
    }

    private void parseAdvertisement() {
        ScanRecord record = scanRecord == null ? null : ScanRecord.parseFromBytes(scanRecord);
        if (record == null) {
            return;
        }
        flags = record.getAdvertiseFlags();
        byte[] data = record.getManufacturerSpecificData(COMPANY_ID);
        if (data == null) {
            return;
        }
        // ElementParser skips two bytes, where the company id stands in the raw field
        manufacturerData = new byte[data.length + 2];
        ByteCodec.writeUnsignedShort(0, 0, manufacturerData, COMPANY_ID);
        System.arraycopy(data, 0, manufacturerData, 2, data.length);
        ArrayList<ParsedElement> elements = ElementParser.parseElements(manufacturerData);
        for (ParsedElement element : elements) {
            if (element instanceof ExtendedPacket) {
                ExtendedPacket supra = (ExtendedPacket) element;
                valueA = supra.value;
                valueB = ByteCodec.readUnsignedShort(1, 0, supra.serialBytes);
                counter = ByteCodec.readUnsignedInt(2, supra.serialBytes);
                code = ByteCodec.readUnsignedInt(6, supra.serialBytes);
                ready = true;
            }
        }
    }

    /** True once the advertisement carried the broker's identity. */
    public boolean isReady() {
        return ready;
    }

    public boolean supportsSix() {
        return ready && DeviceCapabilities.forDeviceInfo(this).mode6Supported;
    }

    public boolean supportsSeven() {
        return ready && DeviceCapabilities.forDeviceInfo(this).mode7Supported;
    }

    public boolean supportsEight() {
        return ready && DeviceCapabilities.forDeviceInfo(this).mode8Supported;
    }

    public Mode currentMode() {
        if (!ready) {
            return Mode.ModeUnknown;
        }
        if (supportsSeven() || supportsEight()) {
            return Mode.ModeSevenOrLater;
        }
        return supportsSix() ? Mode.ModeSixOnly : Mode.ModeFourOnly;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "address", getAddress());
        JsonUtils.putValue(json, "rssi", rssi);
        JsonUtils.putValue(json, "scanRecord", FixedWidth224Math.toHex(scanRecord));
        return json;
    }

    /** Rebuilds the peripheral from toJsonObject's form; the device comes from the adapter. */
    public void fillFromJson(JSONObject json) {
        String address = JsonUtils.optString(json, "address", null);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = address == null || adapter == null ? null : adapter.getRemoteDevice(address);
        rssi = JsonUtils.optInt(json, -127, "rssi");
        scanRecord = FixedWidth224Math.hexToBytes(JsonUtils.optString(json, "scanRecord", null));
        parseAdvertisement();
    }
}
