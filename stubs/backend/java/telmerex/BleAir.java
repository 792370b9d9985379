// Stand-in for the phone's Bluetooth LE stack under Robolectric (a shadow of BluetoothGattServer,
// used with @Config(shadows = BleAir.class)): Robolectric's own shadow keeps the services and the
// responses but never confirms an added service; this one confirms it through the server's
// callback, as the stack does, keeps each read or write response by its request id and remembers
// the server, so a DoorReader can find the phone's peripheral and talk to it.
package telmerex;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBluetoothGattServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(BluetoothGattServer.class)
public class BleAir extends ShadowBluetoothGattServer {

    private static volatile BleAir peripheral;

    private final Map<Integer, byte[]> answers = new ConcurrentHashMap<>();

    /** The GATT server that last offered a service; null when none did. */
    public static BleAir peripheral() {
        return peripheral;
    }

    @Resetter
    public static void reset() {
        peripheral = null;
    }

    @Implementation
    @Override
    protected boolean addService(BluetoothGattService service) {
        boolean added = super.addService(service);
        BluetoothGattServerCallback callback = getGattServerCallback();
        if (added && callback != null) {
            peripheral = this;
            callback.onServiceAdded(BluetoothGatt.GATT_SUCCESS, service);
        }
        return added;
    }

    @Implementation
    @Override
    protected boolean sendResponse(BluetoothDevice device, int requestId, int status, int offset, byte[] value) {
        answers.put(requestId, value == null ? new byte[0] : value.clone());
        return super.sendResponse(device, requestId, status, offset, value);
    }

    /** The response to a request, or null when the server sent none. */
    public byte[] answer(int requestId) {
        return answers.remove(requestId);
    }

    public List<BluetoothGattService> offered() {
        return new ArrayList<>(getServices());
    }

    public BluetoothGattServerCallback callback() {
        return getGattServerCallback();
    }
}
