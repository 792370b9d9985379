/*
 * Routes a click by case. Case 0 expects a ProfileInformationForm target, disables its company
 * country view and forwards the click to an optional click listener. Any other case expects a
 * CurrencyAdapter target and a Currency listener, and reports that currency.
 */
package ag.app.android.view.Components

import ag.app.android.Model.User.Currency.Currency
import ag.app.android.view.Profile.Currency.ChooseCurrency.CurrencyAdapter

import android.os.Handler
import android.view.View


class CompanyCountryClickListener(private val case : Int,
                                  private val target : Any,
                                  private val listener : Any?) : View.OnClickListener{

    override fun onClick(v: View?) {
        // If the case does not match the argument types, the casts throw ClassCastException.
        when(case) {
            0 -> {
                (target as ProfileInformationForm).binding.companyCountryClickableView.isEnabled = false
                (listener as View.OnClickListener?)?.onClick(v)
                // Until the view is enabled again 2000 ms later, taps reach a disabled view.
                Handler().postDelayed({ target.binding.companyCountryClickableView.isEnabled = true }, 2000L)
            } else ->
            {
                val adapter = target as CurrencyAdapter
                val currency = listener as Currency
                adapter.listener.onCurrencySelected(currency)
            }
        }
    }
}
