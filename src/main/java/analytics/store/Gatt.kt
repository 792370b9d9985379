package analytics.store

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.os.Handler
import android.os.HandlerThread

/** The platform's GATT callback, the base of the SDK's own. */
open class BluetoothGattCallbackBase : BluetoothGattCallback()

/** A GATT session's handlers, run on the callback queue. */
interface GattSession {
    fun handleCharacteristicChanged(gatt: BluetoothGatt, value: ByteArray?)
    fun handleWriteComplete(gatt: BluetoothGatt)
    fun handleConnectionState(gatt: BluetoothGatt, status: Int, newState: Int)
    fun handleMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int)
    fun handleServicesDiscovered(gatt: BluetoothGatt, status: Int)
}

/** One GATT callback, to run later on the queue for its connection. */
abstract class GattCallbackAction(val gatt: BluetoothGatt, val session: GattSession) : Runnable {
    abstract fun execute(gatt: BluetoothGatt)

    override fun run() = execute(gatt)
}

/** Runs the posted GATT callbacks one after another on its own thread. */
class CallbackQueue(name: String = "GattCallbacks") {
    private val handler = Handler(HandlerThread(name).apply { start() }.looper)

    fun post(action: GattCallbackAction) {
        handler.post(action)
    }
}
