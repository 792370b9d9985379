/*
 * Routes a view click to one of three hosts, chosen by classId and the object passed as target. Id
 * 0 saves the name and email typed into GrabInformationFragment through its presenter. Id 1
 * forwards to SendRequestFragment.sendRequestClick, and any other id calls onBackPressed on
 * RoomServiceActivity. The target's type must match the id, because each branch casts it.
 */
package ag.app.android.view.Grab.InformationFragment

import ag.app.android.view.Requests.SendRequestFragment.SendRequestFragment
import ag.app.android.view.inRoomDining.roomServiceActivity.RoomServiceActivity

import android.util.Patterns
import android.view.View

class ClickDispatcher(private val target: Any, val classId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // If target and classId do not match, the cast throws ClassCastException here, outside the
        // try block.
        when (classId) {
            0 -> {
                val fragment = target as GrabInformationFragment
                try {
                    val user = fragment.preferences.currentUser
                    // A blank name field leaves the stored name unchanged rather than clearing it.
                    if (!fragment.binding.firstNameField.text.isBlank()) {
                        user.setFirstName(fragment.binding.firstNameField.text)
                    }
                    if (!fragment.binding.lastNameField.text.isBlank()) {
                        user.setLastName(fragment.binding.lastNameField.text)
                    }
                    // An empty email field passes this check just as a valid address does, so only
                    // non-empty invalid text reaches the error branch.
                    if (fragment.binding.emailField.hasEmptyContent() || Patterns.EMAIL_ADDRESS.matcher(
                            fragment.binding.emailField.text.trim { it <= ' ' }).matches()
                    ) {
                        user.email = fragment.binding.emailField.text.trim { it <= ' ' }
                        fragment.showLoading()
                        fragment.presenter.updateUser(user)
                        fragment.logger.withMetricI(object : HashMap<String, Int>() {
                            init {
                                put("GrabDidEnterAndSaveUserInformation", 1)
                            }
                        })
                    } else {
                        fragment.binding.emailField.showError(null)
                        fragment.binding.addInformationButton.isEnabled = true
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                val fragment = target as SendRequestFragment
                fragment.sendRequestClick()
            }

            else -> {
                val activity = target as RoomServiceActivity
                activity.onBackPressed()
            }
        }
    }
}
