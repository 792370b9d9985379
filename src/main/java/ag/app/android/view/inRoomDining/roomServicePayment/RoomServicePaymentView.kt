/*
 * Contract for the room service payment view beyond the shared view, loading and error interfaces:
 * showing payment confirmation and errors, laying out an order, Adyen and Cardinal setup, drop-in
 * display from a JSON list of payment methods, lookup handling, support info, a recache dialog and
 * reading an optional billing address.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import ag.app.android.Model.Payment.Receipt
import ag.app.android.Model.Payment.SubClasses.BillingAddress
import ag.app.android.Model.PoS.roomService.RoomServiceOrderModel
import ag.app.android.view.GenericInterfaces.Loading
import org.json.JSONObject

interface RoomServicePaymentView : ag.app.android.mvp.View, Loading, ag.app.android.view.GenericInterfaces.Error {
    fun showDefaultPaymentError()
    fun showPaymentConfirmed(receipt: Receipt?)
    fun postPaymentErrorResponse(message: String?)
    fun handleLookupResponse(serverTransID: String?, token: String?)
    fun setupView(orderModel: RoomServiceOrderModel)
    fun setupAdyenConfig()
    fun showDropIn(paymentMethods: JSONObject)
    fun setupCardinalCustomization()
    fun setupCardinalWithServerToken(serverToken: String)
    fun addInfoForSupport(key: String, value: String)
    fun showRecacheDialog(message: String)
    fun getBillingAddress(): BillingAddress?
}
