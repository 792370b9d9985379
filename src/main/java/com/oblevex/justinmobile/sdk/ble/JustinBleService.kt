package com.oblevex.justinmobile.sdk.ble

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.oblevex.justinmobile.obscured.ByteUtils
import com.oblevex.justinmobile.obscured.StackLogger
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory
import java.util.UUID

/**
 * The bound service that holds the GATT connection to a lock and reports every GATT event as a
 * broadcast within the app ("com.oblevex.bluetooth.ACTION_*", with the hex value of read and
 * notified data as EXTRA_DATA).
 */
@SuppressLint("MissingPermission")
class JustinBleService : Service() {
    internal val logger: StackLogger = LoggerFactory.getLogger(JustinBleService::class.java)
    var bluetoothManager: BluetoothManager? = null
    var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothGatt: BluetoothGatt? = null
    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): JustinBleService = this@JustinBleService
    }

    override fun onBind(intent: Intent?): IBinder = binder

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(ACTION_GATT_CONNECTED)
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close()
                if (bluetoothGatt === gatt) {
                    bluetoothGatt = null
                }
                broadcast(ACTION_GATT_DISCONNECTED)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(ACTION_GATT_SERVICES_DISCOVERED)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(ACTION_DATA_AVAILABLE, characteristic.value)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            broadcast(ACTION_DATA_AVAILABLE, characteristic.value)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            broadcast(ACTION_DATA_WRITE_FINISHED)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            broadcast(ACTION_GATT_WROTE_DESCRIPTOR)
        }
    }

    private fun broadcast(action: String, value: ByteArray? = null) {
        val intent = Intent(action).setPackage(packageName)
        if (value != null) {
            intent.putExtra(EXTRA_DATA, ByteUtils.toHex(value))
        }
        sendBroadcast(intent)
    }

    /**
     * Opens a GATT connection to the lock with this address, closing any earlier one.
     */
    fun connect(address: String): Boolean {
        val device = bluetoothAdapter?.getRemoteDevice(address) ?: return false
        bluetoothGatt?.close()
        bluetoothGatt = device.connectGatt(this, false, gattCallback)
        return bluetoothGatt != null
    }

    fun disconnect() {
        bluetoothGatt?.disconnect()
    }

    /**
     * The lock's SSP service, the one service the SDK works with.
     */
    fun getSupportedGattServices(): List<BluetoothGattService>? =
        bluetoothGatt?.services?.filter { it.uuid == SERVICE_UUID }

    @Suppress("DEPRECATION")
    fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean =
        bluetoothGatt?.readCharacteristic(characteristic) ?: false

    @Suppress("DEPRECATION")
    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean =
        bluetoothGatt?.writeCharacteristic(characteristic) ?: false

    fun enableCharacteristicNotification(characteristic: BluetoothGattCharacteristic): Boolean =
        enable(characteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)

    fun enableCharacteristicIndication(characteristic: BluetoothGattCharacteristic): Boolean =
        enable(characteristic, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)

    @Suppress("DEPRECATION")
    private fun enable(characteristic: BluetoothGattCharacteristic, value: ByteArray): Boolean {
        val gatt = bluetoothGatt ?: return false
        gatt.setCharacteristicNotification(characteristic, true)
        val descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID) ?: return false
        descriptor.value = value
        return gatt.writeDescriptor(descriptor)
    }

    companion object {
        const val ACTION_GATT_CONNECTED = "com.oblevex.bluetooth.ACTION_GATT_CONNECTED"
        const val ACTION_GATT_DISCONNECTED = "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED"
        const val ACTION_GATT_SERVICES_DISCOVERED = "com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED"
        const val ACTION_GATT_WROTE_DESCRIPTOR = "com.oblevex.bluetooth.ACTION_GATT_WROTE_DESCRIPTOR"
        const val ACTION_DATA_AVAILABLE = "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE"
        const val ACTION_DATA_WRITE_FINISHED = "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED"
        const val EXTRA_DATA = "com.oblevex.bluetooth.EXTRA_DATA"
        val SERVICE_UUID: UUID = UUID.fromString("B6E60001-E2E3-BC82-4C72-929D0D29CA17")
        val CLIENT_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
