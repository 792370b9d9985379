package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * Combines the {@link BluetoothGattCharacteristic} together with information
 * about the max length and read/write buffers.
 *
 */
final class BleCharacteristic {

    /**
     * Reference to the {@link BluetoothGattCharacteristic}
     */
    public final BluetoothGattCharacteristic gattCharacteristic;
    /**
     * Max length of the {@link BluetoothGattCharacteristic}
     */
    public final int maxLength;
    /**
     * UUID of characteristic defined by hexadecimal 128 bit string
     */
    public final UUID characteristicUuid;
    /**
     * UUID reference to corresponding {@link BluetoothGattService}
     */
    public final UUID serviceUuid;
    /**
     * Dedicated read buffer mainly necessary for reading large amount of data inside {@link BluetoothGattCharacteristic}
     */
    public byte[] readBuffer;
    /**
     * Dedicated write buffer minimizing risk of data loss during write operations to {@link BluetoothGattCharacteristic}
     */
    public byte[] writeBuffer;
    /**
     * Array length variable which needs to be updated on array usage operations in order to prevent loss of information
     */
    public int length;
    /**
     * Current start offset for array access, necessary for arrays longer than maximum allowed characteristic length
     */
    public int offset;

    static {
        InstanceHolder.ensureInstance();
    }

    /**
     * Creates a {@link BleCharacteristic} with {@link BluetoothGattCharacteristic} inside with
     * UUID, properties and permissions from the access type and Max Length of 250 Byte
     *
     * @param charUuid    - the characteristicsUUID
     * @param servUuid    - the serviceUUID
     * @param operationType - the promoted access types
     * @throws BleException2 If the {@link BluetoothGattCharacteristic} could not be created.
     */
    public BleCharacteristic(final UUID charUuid,
                             final UUID servUuid,
                             final BleAccess operationType) throws BleException2 {

        this.characteristicUuid = charUuid;
        // Fixed at 250 bytes. Both buffers are allocated at this size, and writeChunk checks
        // chunks against it.
        this.maxLength = 250;
        this.serviceUuid = servUuid;
        this.readBuffer = new byte[maxLength];
        this.writeBuffer = new byte[maxLength];
        this.offset = 0;
        this.length = 0;

        // NotSet is rejected before the switch with its own message. Any other unlisted access
        // value ends in the default branch.
        if (operationType == BleAccess.BleAccessNotSet) {
            throw (new BleException2("Error during BluetoothCharacteristic init, set Access condition."));
        }

        int properties = 0;
        int permissions = 0;

        switch (operationType) {
            case BleAccessReadOnly:
                properties = BluetoothGattCharacteristic.PROPERTY_READ;
                permissions = BluetoothGattCharacteristic.PERMISSION_READ;
                break;
            case BleAccessWriteOnly:
                properties = BluetoothGattCharacteristic.PROPERTY_WRITE;
                permissions = BluetoothGattCharacteristic.PERMISSION_WRITE;
                break;
            case BleAccessReadWrite:
                properties = BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE;
                permissions = BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE;
                break;
            default:
                throw (new BleException2("Error during BluetoothCharacteristic init"));
        }

        try {
            // Any exception is wrapped as BleException2, so the constructor either produces a full
            // characteristic or throws.
            gattCharacteristic = new BluetoothGattCharacteristic(characteristicUuid, properties, permissions);
        } catch (Exception e) {
            throw (new BleException2("Error during BluetoothCharacteristic init", e));
        }
    }

    /**
     * Method for writing single chunk of data to {@link BleCharacteristic} {@link #writeBuffer}.
     *
     * @param offset Offset at which chunk will be inserted in buffer
     * @param chunk  Chunk of data to be inserted in {@link BleCharacteristic} {@link #writeBuffer}
     */
    public final void writeChunk(int offset, byte[] chunk) {
        // Within the limit, length grows by each chunk's size. For example, chunks of 20 and 30
        // bytes give 50, and the offset is not added.
        if ((chunk.length + offset) > maxLength) {
            this.length = chunk.length + offset - maxLength;
        } else {
            this.length += chunk.length;
        }
        // Throws IndexOutOfBoundsException if offset plus chunk length exceeds the size of
        // writeBuffer. A null chunk throws earlier, at the length check.
        System.arraycopy(chunk, 0, writeBuffer, offset, chunk.length);
    }

    @Override
    public final boolean equals(final Object object) {

        // Equality depends only on the characteristic and service UUIDs. Buffers, length and
        // offset are ignored.
        if (!(object instanceof BleCharacteristic)) {
            return false;
        }

        if (object == this) {
            return true;
        }

        // finish with member comparison
        BleCharacteristic characteristic = (BleCharacteristic) object;

        if (!characteristic.characteristicUuid.equals(this.characteristicUuid)) {
            return false;
        }

        if (!characteristic.serviceUuid.equals(this.serviceUuid)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        final int buf = 181;
        int result = buf;
        result += (this.characteristicUuid != null ? this.characteristicUuid.hashCode() : 0);
        // Uses the same two UUIDs as equals, so equal characteristics hash alike. The result is
        // (181 + charHash) * 181 + servHash.
        result = result * buf + (this.serviceUuid != null ? this.serviceUuid.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        String result = "";
        // gattCharacteristic is set by every constructor call that returns, so it is never null
        // here.
        result += "Bluetooth Characteristic with UUID " + gattCharacteristic.getUuid() + " and " + maxLength + " Bytes";
        return result;
    }
}
