/*
 * When run, it passes the stored hotel, which may be null, to the activity's setHotelUi on the UI
 * thread.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Hotel.Hotel

class HotelUiRunnable(
    private val activity: HotelUniverseActivity,
    private val hotel: Hotel?
) :
    Runnable {


    override fun run() {
        activity.runOnUiThread {
            activity.setHotelUi(hotel)
        }
    }
}
