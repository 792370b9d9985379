/*
 * Shows a checkout disclaimer whose title and body depend on the CheckOutDisclaimerType passed
 * under "TypeKey", with a button tinted from "ColorKey". The button goes back, while the close
 * icon finishes the whole activity.
 */
package ag.app.android.view.Hotel.CheckOut

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.CheckoutDisclaimerLayoutBinding
import ag.app.android.view.Base.BaseFragment
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class CheckOutDisclaimerFragment : BaseFragment() {

    lateinit var binding: CheckoutDisclaimerLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = CheckoutDisclaimerLayoutBinding.inflate(inflater, container, false)

        (activity?.application as AeroGuestApplication).component.apply {

        }

        // From API 33 (Tiramisu) the typed getSerializable overload is used; older releases use
        // the untyped one and cast the result.
        val type: CheckOutDisclaimerType? = when{
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) -> {
                arguments?.getSerializable("TypeKey", CheckOutDisclaimerType::class.java)
            }else -> {
                arguments?.getSerializable("TypeKey") as CheckOutDisclaimerType
            }
        }

        // The "ColorKey" argument is required here, since the !! throws if it is missing.
        binding.button.setColor(arguments?.getString("ColorKey")!!)
        binding.button.setOnClickListener { activity?.onBackPressed() }
        binding.navBar.setLeftActionIcon(Icons.close) { activity?.finish() }
        // MoneyOwed gets the hotel-owes-money texts, and a missing type only logs and leaves the
        // layout's own texts. Every other type gets the exceeded texts.
        when(type){
            CheckOutDisclaimerType.MoneyOwed -> {
                binding.checkoutDisclaimerText.text = Utils.getString(context,R.string.checkout_hotelOwesMoney_description)
                binding.checkoutDisclaimerTitle.text = Utils.getString(context,R.string.checkout_hotelOwesMoney_header)
            }
            null -> { Log.d("TAG", "setup: empty")}
            else -> {
                binding.checkoutDisclaimerText.text = Utils.getString(context,R.string.checkout_exceeded_details)
                binding.checkoutDisclaimerTitle.text = Utils.getString(context,R.string.checkout_exceeded_title)
            }
        }

        return binding.rootView
    }

}
