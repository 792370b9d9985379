/*
 * Writes a multi-packet payload to one characteristic, one packet per write. A subclass supplies
 * the packet count and contents for the MTU stored on the gatt callback. getValueToWrite is fixed
 * to null and the timeout to Integer.MAX_VALUE, so only the packet loop in bluetoothCall does the
 * work.
 */
package com.bratevio.bluetoothlowenergy.tasks;

import com.bratevio.bluetoothlowenergy.CharacteristicNotFoundException;
import com.bratevio.bluetoothlowenergy.CharacteristicWriteTimeoutException;
import com.bratevio.bluetoothlowenergy.ScannedDevice;

import java.util.UUID;

/**
 * Loops over and over to set a value to a given characteristic, until end of the packet is reached.
 */
public abstract class ActionWriteCharacteristicOnLoop extends ActionWriteCharacteristic {

    public ActionWriteCharacteristicOnLoop(ScannedDevice device, UUID serviceUuid, UUID characteristicUuid, int maxPacketLength) {
        super(device, serviceUuid, characteristicUuid, maxPacketLength);
    }

    public abstract int getTotalAmountOfPackets(int mtu);

    public abstract byte[] getPacket(int packetNumber, int mtu);

    @Override
    public final byte[] getValueToWrite() {
        return null;
    }

    @Override
    public final int getTimeoutInMs() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final BluetoothActionResult bluetoothCall() throws Exception {

        int mtu = device.gattCallback.mtu;
        int totalAmountOfPackets = getTotalAmountOfPackets(mtu);
        // weightPerPacket is weightTotal divided by the packet count, so the reported percentage
        // reduces to i / count * 100. With 4 packets it is 0, 25, 50, 75, then 100 after the loop.
        // With zero packets the loop is skipped and COMPLETED is returned.
        double weightTotal = getTotalCMDWeight() + 126;
        double weightPerPacket = weightTotal / totalAmountOfPackets;

        //send the packets
        for (int i = 0; i < totalAmountOfPackets; i++) {

            reportProgress((int) Math.floor(i * weightPerPacket / weightTotal * 100));

            try {
                device.gattCallback.writeCharacteristic(serviceUuid, characteristicUuid, getPacket(i, mtu), 10000);
            } catch (CharacteristicNotFoundException e) {
                e.getMessage();
                e.printStackTrace();
                return getActionResultAfterCharacteristicNotFound();
            } catch (CharacteristicWriteTimeoutException e) {
                // A packet that times out drops the connection and ends the whole transfer as
                // TIMED_OUT.
                device.disconnect();
                return BluetoothActionResult.TIMED_OUT;
            }

        }
        reportProgress(100);
        return BluetoothActionResult.COMPLETED;

    }

}
