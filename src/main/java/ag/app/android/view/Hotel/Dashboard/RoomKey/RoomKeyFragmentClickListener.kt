package ag.app.android.view.Hotel.Dashboard.RoomKey

import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.ChooseRoomTransitionFragment
import android.view.View
import androidx.fragment.app.Fragment
import com.adyen.checkout.dropin.ui.giftcard.GiftCardPaymentConfirmationDialogFragment

/**
 * classId 1 requires a ChooseRoomTransitionFragment. Any other value casts to
 * GiftCardPaymentConfirmationDialogFragment, so a mismatched pair throws on click.
 */
class RoomKeyFragmentClickListener(val fragment: Fragment, val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            1 -> (fragment as ChooseRoomTransitionFragment).activity!!.onBackPressed()
            else -> {
                val dialogFragment = fragment as GiftCardPaymentConfirmationDialogFragment
                // Back from the gift card confirmation: drop-in ends when it skips to a single
                // payment method, else the list shows (the view model is the fragment's own).
                dialogFragment.onBackPressed()
            }
        }
    }
}
