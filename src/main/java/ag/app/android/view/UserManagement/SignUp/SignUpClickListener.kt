/*
 * Serves as the click listener for two screens and chooses its behavior by id, casting target to
 * match. Id 0 drives the Facebook button on SignUpActivity. Any other id expects a
 * VerificationCompleteFragment and closes the verification step.
 */
package ag.app.android.view.UserManagement.SignUp

import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment
import ag.app.android.view.Hotel.RegistrationCard.verification.VerificationCompleteFragment
import ag.app.android.view.interact.InteractPassportActivity
import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentManager
import com.facebook.AccessToken

class SignUpClickListener(private val target: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val activity = target as SignUpActivity
                activity.binding.facebookButton!!.isEnabled = false
                activity.binding.linkedInButton!!.isEnabled = false
                activity.showFacebookLoading(true)
                val currentAccessToken = AccessToken.getCurrentAccessToken()
                // Without a usable token, the LoginButton is clicked to run the Facebook login,
                // whose result comes back through onActivityResult. A valid token skips login and
                // fetches the profile directly.
                if (currentAccessToken == null || currentAccessToken.isExpired) {
                    activity.loginButton!!.performClick()
                } else {
                    activity.getFacebookProfile(currentAccessToken)
                }
                // The spinner is hidden after 2000 ms whether or not the request has finished.
                Handler().postDelayed({
                    val c_activity = activity
                    c_activity.showFacebookLoading(false)
                }, 2000)
            }
            else -> {
                val fragment = target as VerificationCompleteFragment
                val fragmentActivity = fragment.activity
                val parent = fragment.parentFragment
                // The two checks are independent, so one click can both reset a
                // RegistrationCardFragment parent and finish an InteractPassportActivity. A
                // missing "FromScan" argument counts as false. getBackStackEntryAt(0) requires the
                // child back stack to have at least one entry.
                if (parent is RegistrationCardFragment) {
                    val fromScan = fragment.arguments?.getBoolean("FromScan") ?: false
                    parent.setupFragment(fromScan)
                    // Pop the child back stack down to and including its first entry, the verification
                    // form
                    parent.childFragmentManager.popBackStack(
                        parent.childFragmentManager.getBackStackEntryAt(0).id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
                if (fragmentActivity is InteractPassportActivity) {
                    fragmentActivity.finish()
                }
            }
        }
    }
}
