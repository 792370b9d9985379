/*
 * Wraps two typed platform calls. One writes a GATT characteristic without waiting for a response
 * and returns the status code. The other reads the Serializable extra under "data", accepting it
 * only as a ThreadHotel.
 */
package compat

import ag.app.android.Model.inbox.ThreadHotel
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import java.io.Serializable

object ApiModelOutline1 {
    @JvmStatic
    fun writeCharacteristic(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray): Int {
        return gatt.writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
    }

    @JvmStatic
    fun getSerializableExtra(intent: Intent): Serializable? {
        return intent.getSerializableExtra("data", ThreadHotel::class.java)
    }
}
