/*
 * Runnable that dispatches on taskId. Id 0 calls onPostedRun on a PeripheralBleController, and any
 * other id treats target as a CheckInActivity, animates its nav bar in and makes it visible. A
 * target of the wrong type throws ClassCastException.
 */
package analytics.store

import android.view.View

import ag.app.android.view.Hotel.CheckIn.CheckInActivity

class PeripheralBleControllerTask (
    val target: Any,
    val taskId: Int,
): Runnable{
    override fun run() {
        when (taskId) {
            0 -> (target as PeripheralBleController).onPostedRun()
            else -> {
                val activity = target as CheckInActivity
                activity.binding.navBarLayout.startAnimation(activity.showNavBarAnimation)
                activity.binding.navBarLayout.visibility=View.VISIBLE
            }
        }
    }
}
