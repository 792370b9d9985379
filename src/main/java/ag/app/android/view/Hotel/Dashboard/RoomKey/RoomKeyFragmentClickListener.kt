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
                // If drop-in should skip to a single payment method, drop-in ends instead of
                // showing the list.
                if (dialogFragment.dropInViewModel.shouldSkipToSinglePaymentMethod()) {
                    dialogFragment.protocol.terminateDropIn()
                } else {
                    dialogFragment.protocol.showPaymentMethodsDialog()
                }
            }
        }
    }
}
