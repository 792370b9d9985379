/*
 * When run, it forwards the stored action to the activity's setAction, on whatever thread runs it.
 */
package ag.app.android.view.Hotel.HotelUniverse

class SetActionRunnable(private val activity: HotelUniverseActivity, private val action: String) :
    Runnable {

    override fun run() {
        activity.setAction(action)
    }
}
