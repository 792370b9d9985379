/*
 * Click handler for two screens, picked by classId. 0 hides the payment fragment's nav bar and
 * stacks a billing-address form in pay_frame, with the fragment as the form's callback; any other
 * value dismisses a room-key bottom sheet.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.R
import ag.app.android.view.Hotel.Dashboard.RoomKey.RoomKeyBottomSheetFragment
import ag.app.android.view.Payment.FillPayAddressFragment
import android.view.View
import androidx.fragment.app.Fragment

class PaymentFragmentLambda1(private val fragment: Fragment, private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                val fragment = fragment as PaymentFragment
                fragment.handleNavBar()

                val newFragment = FillPayAddressFragment.newInstance(fragment.color, fragment.billingAddress, FillPayAddressFragment.InformationType.BillingInfo)
                newFragment.mCallback = fragment
                fragment.childFragmentManager.beginTransaction().add(R.id.pay_frame, newFragment).addToBackStack(null).commitAllowingStateLoss()
            }
            else -> {
                // Every non-zero classId needs a RoomKeyBottomSheetFragment here, or the cast
                // throws.
                val fragment = fragment as RoomKeyBottomSheetFragment

                fragment.dismiss()
            }
        }
    }

}
