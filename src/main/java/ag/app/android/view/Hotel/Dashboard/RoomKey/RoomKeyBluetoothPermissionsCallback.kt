/*
 * Handles a multi-permission result: the fragment goes on to its coarse-location check only when
 * no entry was denied, otherwise it shows Bluetooth as not supported.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey

import androidx.activity.result.ActivityResultCallback

class RoomKeyBluetoothPermissionsCallback(private val fragment: RoomKeyBottomSheetFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // An empty map has no false value, so it also proceeds.
        if (!result.containsValue(false))
            fragment.checkCoarseLocationPermission()
        else
            fragment.showBluetoothNotSupported()
    }
}
