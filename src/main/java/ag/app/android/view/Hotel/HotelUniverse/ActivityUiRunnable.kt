/*
 * Calls the activity's setActivityUi on the UI thread from any thread.
 */
package ag.app.android.view.Hotel.HotelUniverse

class ActivityUiRunnable(private val activity: HotelUniverseActivity) :
    Runnable {

    override fun run() {
        activity.runOnUiThread { activity.setActivityUi() }
    }
}
