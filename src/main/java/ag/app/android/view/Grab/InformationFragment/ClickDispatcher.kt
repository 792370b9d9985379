package ag.app.android.view.Grab.InformationFragment

import ag.app.android.view.Requests.SendRequestFragment.SendRequestFragment
import ag.app.android.view.inRoomDining.roomServiceActivity.RoomServiceActivity

import android.util.Patterns
import android.view.View

/**
 * target must be the type that classId selects (0, 1 or any other value), or the cast throws.
 */
class ClickDispatcher(private val target: Any, val classId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val myself = target as GrabInformationFragment
                try {
                    val user = myself.preferences.currentUser
                    // A blank name keeps the user's existing value.
                    if (!myself.binding.firstNameField.text.isBlank()) {
                        user.setFirstName(myself.binding.firstNameField.text)
                    }
                    if (!myself.binding.lastNameField.text.isBlank()) {
                        user.setLastName(myself.binding.lastNameField.text)
                    }
                    // An empty email is accepted and saved as empty. Otherwise the trimmed text
                    // must match the email pattern.
                    if (myself.binding.emailField.hasEmptyContent() || Patterns.EMAIL_ADDRESS.matcher(
                            myself.binding.emailField.text.trim { it <= ' ' }).matches()
                    ) {
                        user.email = myself.binding.emailField.text.trim { it <= ' ' }
                        myself.showLoading()
                        myself.presenter.updateUser(user)
                        // The metric is logged once per submitted save, before the server replies.
                        myself.logger.withMetricI(object : HashMap<String, Int>() {
                            init {
                                put("GrabDidEnterAndSaveUserInformation", 1)
                            }
                        })
                    } else {
                        myself.binding.emailField.showError(null)
                        // Re-enable the button so the user can correct the email and retry.
                        myself.binding.addInformationButton.isEnabled = true
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                val myself = target as SendRequestFragment
                myself.sendRequestClick()
            }

            else -> {
                val myself = target as RoomServiceActivity
                myself.onBackPressed()
            }
        }
    }
}
