/*
 * Lists what the presenter and its callbacks ask of the screen: setup after a bill loads, the paid
 * or failed outcome, the gateway screens and support info. Loading and error display come from the
 * parent interfaces.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.Model.Payment.Bill
import ag.app.android.mvp.View
import ag.app.android.view.GenericInterfaces.Loading

import org.json.JSONObject

interface PaymentView : View, Loading, ag.app.android.view.GenericInterfaces.Error {
    fun setupAdyenConfig()
    fun setupView()
    fun handlePaid()
    fun showApexx()
    fun showDropIn(paymentMethods: JSONObject)
    fun showPayError()
    fun pay()
    fun showVivaWallet(url: String)
    fun showPaymentErrorSheet()
    fun startVivaWalletTransaction(bill: Bill)
    fun addInfoForSupport(title: String, message: String)
}
