/*
 * Defers GATT events to a GattSession: each overridden callback first runs the base
 * implementation, then posts an anonymous GattCallbackAction to a CallbackQueue, and that action's
 * execute later calls the matching session handler with the values captured from the callback.
 * Characteristic writes and descriptor writes both end in handleWriteComplete.
 */
package analytics.store;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.lang.ref.WeakReference;

public class GattCallbackDispatcher extends BluetoothGattCallbackBase {

    /**
     * Set once in the constructor and read through sessionOf by every posted action; it is also
     * handed to each GattCallbackAction.
     */
    private final GattSession session;

    /**
     * Held weakly so the dispatcher does not keep the queue alive; the owner must keep a strong
     * reference while callbacks can arrive, since each callback calls get() and posts to the
     * result.
     */
    private final WeakReference<CallbackQueue> queue;

    public GattCallbackDispatcher(CallbackQueue queue, GattSession session) {
        this.queue = new WeakReference<CallbackQueue>(queue);
        this.session = session;
    }

    public static GattSession sessionOf(GattCallbackDispatcher cbk) {
        return cbk.session;
    }

    @Override
    public void onCharacteristicChanged (BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);

        // Captures the array reference now, instead of calling getValue when the action runs.
        final byte[] value = characteristic.getValue();
        queue.get().post(
                new GattCallbackAction(gatt, session) {

                    @Override
                    public final void execute(BluetoothGatt gatt) {
                        // This gatt is the execute parameter, which shadows the callback's
                        // argument.
                        sessionOf(GattCallbackDispatcher.this).handleCharacteristicChanged(gatt, value);
                    }
                }
        );
    }


    @Override
    public void onCharacteristicWrite (BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);

        queue.get().post(
                new GattCallbackAction(gatt, session) {

                    @Override
                    public final void execute(BluetoothGatt gatt) {
                        // The characteristic and status are dropped, so the session only learns
                        // that a write finished.
                        sessionOf(GattCallbackDispatcher.this).handleWriteComplete(gatt);
                    }
                }
        );
    }

    @Override
    public void onConnectionStateChange (BluetoothGatt gatt, final int status, final int newState) {
        super.onConnectionStateChange(gatt, status, newState);

        // status and newState are final so the anonymous action can capture them for the deferred
        // call.
        queue.get().post(
                new GattCallbackAction(gatt, session) {

                    @Override
                    public void execute(BluetoothGatt gatt) {
                        sessionOf(GattCallbackDispatcher.this).handleConnectionState(gatt, status, newState);
                    }
                });
    }

    @Override
    public void onDescriptorWrite (BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);

        queue.get().post(
                new GattCallbackAction(gatt, session) {

                    @Override
                    public final void execute(BluetoothGatt gatt) {
                        // Uses the same handler as characteristic writes, so the session cannot
                        // tell which kind of write completed.
                        sessionOf(GattCallbackDispatcher.this).handleWriteComplete(gatt);
                    }
                }
        );
    }

    @Override
    public void onMtuChanged (BluetoothGatt gatt, final int mtu, final int status) {
        super.onMtuChanged(gatt, mtu, status);

        queue.get().post(
                new GattCallbackAction(gatt, session) {

                    @Override
                    public final void execute(BluetoothGatt gatt) {
                        sessionOf(GattCallbackDispatcher.this).handleMtuChanged(gatt, mtu, status);
                    }
                }
        );
    }


    @Override
    public void onServicesDiscovered (BluetoothGatt gatt, final int status) {
        super.onServicesDiscovered(gatt, status);

        queue.get().post(
                new GattCallbackAction(gatt, session) {
                    @Override
                    public void execute(BluetoothGatt gatt) {
                        sessionOf(GattCallbackDispatcher.this).handleServicesDiscovered(gatt, status);
                    }
                });
    }


}
