package ag.app.android.view.Payment.PayFragment

import ag.app.android.R
import ag.app.android.view.Payment.FillPayAddressFragment
import android.view.View
import androidx.fragment.app.Fragment

/**
 * With classId 0 the fragment must be a PaymentFragment, or the cast throws. The shrinker also
 * merged the drop-in library's gift-card pay click in here; that one stays in the library.
 */
class ContactInfoClickListener(private val fragment: Fragment, private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                val fragment = fragment as PaymentFragment

                fragment.handleNavBar()

                val newFragment = FillPayAddressFragment.newInstance(fragment.color, fragment.contactInfo, FillPayAddressFragment.InformationType.ContactInfo)
                newFragment.mCallback = fragment
                // The back-stack entry lets Back pop the contact form off pay_frame.
                fragment.childFragmentManager.beginTransaction().add(R.id.pay_frame, newFragment).addToBackStack(null).commitAllowingStateLoss()
            }
        }
    }

}
