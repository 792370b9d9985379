/*
 * Routes a click by classId: 0 shows loading on a ConfirmFragment and notifies its listener, and 1
 * clears a SignatureFragment's signature pad. Any other value locks an InteractPassportFragment's
 * activity to portrait.
 */
package ag.app.android.view.Hotel.CheckOut

import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Hotel.RegistrationCard.signature.SignatureFragment
import ag.app.android.view.interact.InteractPassportFragment
import android.content.pm.ActivityInfo
import android.view.View

class FragmentClickListener(private val fragment: BaseFragment, private val classId: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch casts the fragment, so a classId that does not match its fragment throws
        // ClassCastException.
        when(classId){
            0 -> {
                (fragment as ConfirmFragment).showLoading()
                fragment.listener?.clicked()
            }
            1 -> {
                (fragment as SignatureFragment).binding.signaturePad.clear()
            }
            else -> {
                (fragment as InteractPassportFragment).activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT}
        }
    }


}
