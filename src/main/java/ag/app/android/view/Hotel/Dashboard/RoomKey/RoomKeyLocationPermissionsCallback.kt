/*
 * Turns a location-permission result into the fragment's next step, with fine location taking
 * precedence over coarse.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey

import android.Manifest
import androidx.activity.result.ActivityResultCallback

class RoomKeyLocationPermissionsCallback(private val fragment: RoomKeyBottomSheetFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Permissions missing from the map count as denied, so with neither granted the fragment
        // shows the no-location state.
        val fineLocationGranted = result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
        val coarseLocationGranted = result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION,  false)

        when {
            fineLocationGranted -> fragment.unlockDoor()
            coarseLocationGranted -> fragment.checkCoarseLocationPermission()
            else -> fragment.showNoLocationActive()
        }
    }
}
