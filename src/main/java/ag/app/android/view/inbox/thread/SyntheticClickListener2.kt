/*
 * Dispatches a click by classId: 0 treats target as ThreadActivity and sends the chat field's
 * text, but only while its chatEnabled is true; any other value treats target as
 * RegistrationCardFragment, hides the keyboard and opens the state fragment.
 */
package ag.app.android.view.inbox.thread

import ag.app.android.Model.User.State
import ag.app.android.Utils.Utils
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment

import android.view.View

class SyntheticClickListener2(private val target: Any, private val classId : Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val t = target

        when (classId) {
            0 -> {
                val target = t as ThreadActivity
                if (target.chatEnabled) {
                    target.sendMessage(target.binding.chatEditText.text.toString())
                }
            }
            else -> {
                val target = t as RegistrationCardFragment
                Utils.hideKeyboard(target.activity)
                target.openStateFragment(State.Contexts.State.name)
            }

        }
    }
}
