/*
 * Drives the payment screen. It loads the bill, and from a reloaded bill it decides whether
 * payment is done or which gateway flow starts. It also fetches payment methods, starts a wallet
 * transaction and saves contact details before paying. The bill and reservation are mutable fields
 * shared with the callbacks, which write bill back. checkBill, getPaymentMethods and updateBooking
 * need bill set first, and refetchBill needs reservationModel. Each request is queued, and its
 * callback reports back through the view.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Control.Database.PaymentDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PaymentApi
import ag.app.android.Integration.api.V2PaymentApi
import ag.app.android.Integration.api.V3BookingApi
import ag.app.android.Integration.api.V6PaymentApi
import ag.app.android.Integration.api.V7PaymentApi
import ag.app.android.Model.BookAStay.UserInfoUpdate
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Hotel.Hotel
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Payment.SubClasses.BillingAddress
import ag.app.android.Model.Payment.ThreeDSecureLookupRequest
import ag.app.android.Model.Payment.adyen.AdyenPaymentMethodRequest
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.mvp.BasePresenter

import android.content.Context

import java.util.Locale

import javax.inject.Inject

class PaymentPresenter @Inject constructor() : BasePresenter<PaymentView>() {
    @Inject
    lateinit var bookingApi: V3BookingApi

    @Inject
    lateinit var paymentApi: PaymentApi

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var paymentDb: PaymentDb

    @Inject
    lateinit var hotelDb: HotelDb

    @Inject
    lateinit var bookingsDb: BookingsDb

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var v2PaymentApi: V2PaymentApi

    @Inject
    lateinit var v7PaymentApi: V7PaymentApi

    @Inject
    lateinit var v6PaymentApi: V6PaymentApi

    /**
     * Written by FetchBillCallback, CheckBillCallback and refetchBill; read by the request methods
     * below.
     */
    var bill: Bill? = null
    var reservationModel: ReservationModel? = null
    var hotel: Hotel? = null
    var hotelBedsImage: String? = null

    /**
     * Reloads by reservation id rather than bill id. Unlike CheckBillCallback, an unpaid bill
     * leads to a gateway flow instead of an error.
     */
    fun refetchBill() {
        v2PaymentApi.getBill(null, reservationModel!!.id, preferences.currentUser.userId)
            .enqueue(object : ApiCallback<Bill>() {
                override fun onSuccess(data: Bill?) {
                    data as Bill?
                    if (!isViewAttached) return
                    bill = data
                    // Paid means a total of zero or less, or status "Paid", with pre-authorization
                    // off. A total of 0 with pre-authorization on counts as unpaid and goes on to
                    // the gateway switch.
                    if (data!!.totalAmount <= 0f || bill!!.status == "Paid") {
                        if (!bill!!.isPreAuthorizationEnabled) {
                            logger.logI("Checking bill for bill: ${bill?.id}, result: bill was paid: ${bill!!.status == "Paid"}, and preauth enabled: ${bill!!.isPreAuthorizationEnabled}")
                            view.handlePaid()
                            return
                        }
                    }
                    logger.logI("Checking bill for bill: ${bill?.id}, result: bill was not paid")

                    // Names are compared upper-cased in the root locale, so letter case from the
                    // server does not matter. A null or unlisted gateway starts no flow.
                    when (data.paymentGateway?.uppercase(Locale.ROOT)) {
                        "VIVA", "VIVAWALLET" -> view.startVivaWalletTransaction(data)
                        "APEXX" -> view.showApexx()
                    }
                }

                override fun onError(error: ApiError?) {
                    if (!isViewAttached) return

                    logger.logE("Couldn't fetch bill")
                    view.showError(Utils.getString(context, R.string.payment_error))
                    view.hideLoading()
                }

                override fun onCustomServerError(errorObj: ServerErrorResponse?) {
                    if (!isViewAttached) return
                    logger.logE("Couldn't fetch bill")
                    view.showError(Utils.getString(context, R.string.payment_error))
                    view.hideLoading()
                }
            })
    }

    /**
     * Loads the bill the screen is built from: by its id, else the booking's open bill.
     */
    fun fetchBill(billId: String?, bookingId: String?) {
        v2PaymentApi.getBill(billId, bookingId, preferences.currentUser.userId).enqueue(FetchBillCallback(this))
    }

    /**
     * Reloads the bill after a gateway finished, to tell a settled bill from a failed payment.
     */
    fun checkBill() {
        // Queries by the current bill id only; CheckBillCallback replaces bill with the result.
        v2PaymentApi.getBill(bill!!.id, null, preferences.currentUser.userId).enqueue(CheckBillCallback(this))
    }

    /**
     * Takes the country and the full locale string from the default locale; for example, en_US
     * gives "US" and "en_US".
     */
    fun getPaymentMethods() {
        val locale = Locale.getDefault()
        paymentApi.getAdyenPaymentMethods(AdyenPaymentMethodRequest(bill!!.id, locale.country, locale.toString()))
            .enqueue(GetPaymentMethodsCallback(this))
    }

    /**
     * Uses the passed bill, not the field, and names the wallet gateway itself; the callback opens
     * the returned redirect url.
     */
    fun startTransaction(bill: Bill?, billingAddress: BillingAddress?) {
        v7PaymentApi.startTransaction(ThreeDSecureLookupRequest(bill!!.id, "VivaWallet", billingAddress))
            .enqueue(StartTransactionCallback(this))
    }

    /**
     * Saves the contact person and special request on the booking of the bill, then pays.
     */
    fun updateBooking(contactPerson: User, specialRequest: String?, billingAddress: BillingAddress) {
        // Ties the update to the current user and bill. UpdateBookingCallback calls view.pay() on
        // success, so paying waits for this save.
        val update = UserInfoUpdate()
        update.setUserId(preferences.currentUser.userId)
        update.setBillId(bill!!.id)
        update.setFirstName(contactPerson.firstName)
        update.setLastName(contactPerson.lastName)
        update.setEmail(contactPerson.email)
        update.setPhoneNumber(contactPerson.phoneNumber)
        update.setAddress(contactPerson.address)
        update.setSpecialRequest(specialRequest)
        bookingApi.updateBooking(update).enqueue(UpdateBookingCallback(this))
    }
}
