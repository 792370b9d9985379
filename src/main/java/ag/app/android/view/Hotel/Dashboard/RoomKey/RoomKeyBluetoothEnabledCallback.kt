/*
 * Routes a Bluetooth-enable result: true moves the fragment on to its coarse-location check, false
 * shows the Bluetooth-not-supported state.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey

import androidx.activity.result.ActivityResultCallback

class RoomKeyBluetoothEnabledCallback(private val fragment: RoomKeyBottomSheetFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result)
            fragment.checkCoarseLocationPermission()
        else
            fragment.showBluetoothNotSupported()
    }
}
