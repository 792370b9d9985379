/*
 * Dispatches a click by classId: 0 treats target as ThreadActivity and goes back; any other value
 * treats it as RegistrationCardFragment, hides the keyboard and opens the country-code fragment
 * with "CompanyCountry".
 */
package ag.app.android.view.inbox.thread

import ag.app.android.Utils.Utils
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment

import android.view.View

class SyntheticClickListener1(private val target: Any, private val classId : Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val t = target

        when (classId) {
            0 -> {
                val target = t as ThreadActivity
                target.onBackPressed()
            }
            else -> {
                val target = t as RegistrationCardFragment
                Utils.hideKeyboard(target.activity)
                target.openCountryCodeFragment("CompanyCountry")
            }


        }
    }
}
