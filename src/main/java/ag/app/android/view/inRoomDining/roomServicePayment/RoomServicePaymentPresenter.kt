/*
 * Presenter for paying a room-service order. fetchBill loads the order's bill. On the first load
 * it also fetches the order and picks a gateway: Adyen bills get the Adyen config, and other bills
 * go through initCardinal. initCardinal reloads the bill in token mode until a threeDSServerJwt is
 * present, then sets up Cardinal. pay builds a PayBillRequest and starts a 3-D Secure lookup whose
 * callback stores the response. handleLookupResponseSuccessful then shows a challenge, a receipt
 * or a failure, and v23DSChallengePayBill finishes a challenge from the stored request and lookup
 * ids. The steps share state through mutable fields, so bill, and booking from getOrder, must be
 * loaded before later steps read them.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiCallbackAlt
import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PaymentApi
import ag.app.android.Integration.api.PaymentCallback
import ag.app.android.Integration.api.PoSApi
import ag.app.android.Integration.api.V2PaymentApi
import ag.app.android.Integration.api.V6PaymentApi
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Hotel.Hotel
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Payment.CardinalLoggingModel
import ag.app.android.Model.Payment.PayBillRequest
import ag.app.android.Model.Payment.Receipt
import ag.app.android.Model.Payment.SubClasses.BillingAddress
import ag.app.android.Model.Payment.SubClasses.PaymentMethod
import ag.app.android.Model.Payment.adyen.AdyenPaymentMethodRequest
import ag.app.android.Model.Payment.ThreeDSecureLookupRequest
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse
import ag.app.android.Model.Payment.ThreeDSecurePaymentRequest
import ag.app.android.Model.PoS.roomService.ConfirmOrderRequestModel
import ag.app.android.Model.PoS.roomService.RoomServiceOrderModel
import ag.app.android.Model.Response.PaymentErrorResponse
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.Model.Settings.CreditCard
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.mvp.BasePresenter

import android.content.Context

import java.util.Locale

import javax.inject.Inject

class RoomServicePaymentPresenter @Inject constructor() :
    BasePresenter<RoomServicePaymentView>() {

    /**
     * Set by fetchBill. pay and getPaymentMethods read it with !!, so it must be loaded before
     * either is called.
     */
    var bill: Bill? = null
    var billingAddress: BillingAddress? = null

    /**
     * Passed unchanged into both the PayBillRequest and the lookup request built in pay.
     */
    var cvc: String? = ""
    /**
     * Built in pay and sent again by v23DSChallengePayBill, so the challenge step carries the same
     * bill, card and amount as the lookup.
     */
    var payBillRequest: PayBillRequest? = null

    var user: User? = null

    /**
     * Set to true by pay and set back to false by the error handlers of the lookup and the
     * challenge.
     */
    var paying: Boolean = false
    /**
     * Written by the lookup callbacks. Its transactionId and directoryServerTransactionId go into
     * the challenge request.
     */
    var threeDSecureLookupResponse: ThreeDSecureLookupResponse? = null
    /**
     * Sent as the server token in the challenge request.
     */
    var threeDSecureServerToken: String? = null

    @Inject
    lateinit var paymentApi: PaymentApi

    @Inject
    lateinit var v2PaymentApi: V2PaymentApi

    @Inject
    lateinit var v6PaymentApi: V6PaymentApi

    @Inject
    lateinit var bookingsDb: BookingsDb

    @Inject
    lateinit var hotelDb: HotelDb

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var poSApi: PoSApi

    var orderId: String? = null

    /**
     * Makes initCardinal start its token-mode reload of the bill at most once per presenter.
     */
    var isCardinalInit: Boolean = false

    /**
     * Sent with the lookup request that pay builds.
     */
    var cardinalSessionId: String? = null

    /**
     * Filled by getOrder from bookingsDb. putOrderToBill and v23DSChallengePayBill read it, and
     * lateinit throws if either runs before the order has loaded.
     */
    lateinit var booking: ReservationModel
    lateinit var hotel: Hotel

    /**
     * Set by pay and sent as the comment when putOrderToBill places the order.
     */
    var commentText: String = ""

    var isPayNow: Boolean = true

    internal fun hideLoading() {
        if (isViewAttached) {
            view.hideLoading()
        }
    }

    /**
     * Loading is always hidden when the view is attached, but the message is only shown once
     * context has been injected.
     */
    internal fun showError(resId: Int) {
        if (isViewAttached) {
            view.hideLoading()
            if (this::context.isInitialized) {
                view.showError(Utils.getString(context, resId))
            }
        }
    }

    fun authorizeCard() {
        val bill = this.bill
        val billId = bill!!.id
        val selectedPreAuthThreshold = preferences.currentUser.phoneNumber

        var amount = bill.totalAmount

        // Not implemented: always fails with a NullPointerException.
        val billingAddress = null!!
    }

    /**
     * forToken separates the first load (false) from the reload that initCardinal makes when the
     * bill still lacks a JWT (true).
     */
    fun fetchBill(orderId: String?, forToken: Boolean) {

        // The bill id is the order id with "@RoomService" appended, so order "42" asks for
        // "42@RoomService".
        v2PaymentApi.getBill(orderId + "@RoomService", null, this.preferences.currentUser.userId)
            .enqueue(
                object : ApiCallback<Bill>() {
                    override fun onSuccess(o: Bill?) {

                        this@RoomServicePaymentPresenter.bill = (o as Bill?)!!
                        // The converted currency is taken from the current user on every load,
                        // including token reloads.
                        bill?.convertedCurrencyCode = preferences.currentUser.currencyCode
                        // The first load fetches the order, caches the user and picks a gateway. A
                        // token reload only re-enters initCardinal, and isCardinalInit keeps that
                        // from starting yet another reload.
                        if (!forToken) {
                            this@RoomServicePaymentPresenter.getOrder(orderId)
                            this@RoomServicePaymentPresenter.user = preferences.currentUser
                            bill?.let {
                                // Adyen bills skip Cardinal entirely. Every other gateway goes
                                // through the 3-D Secure setup.
                                if (gatewayIsAdyen(it)) {
                                    if (isViewAttached) {
                                        view.setupAdyenConfig()
                                    }
                                } else {
                                    this@RoomServicePaymentPresenter.initCardinal(it)
                                }
                            }
                        } else if (isViewAttached) {
                            bill?.let { this@RoomServicePaymentPresenter.initCardinal(it) }
                        }
                    }

                    override fun onError(e: ApiError?) {
                        this@RoomServicePaymentPresenter.showError(R.string.payment_error)
                    }

                    override fun onCustomServerError(response: ServerErrorResponse?) {
                        this@RoomServicePaymentPresenter.showError(R.string.payment_error)
                    }
                })
    }


    /**
     * Runs only with an attached view, an injected poSApi and a non-blank id. It resolves the
     * order's booking and hotel from the local databases before passing the order to setupView.
     */
    fun getOrder(orderId: String?) {
        if (this.user == null) {
             this.user = preferences.currentUser
        }
        if (isViewAttached && this::poSApi.isInitialized && orderId != null && !orderId.isBlank()) {
            poSApi.getRoomServiceOrder(orderId)
                .enqueue(object : ApiCallback<RoomServiceOrderModel>() {
                    override fun onSuccess(o: RoomServiceOrderModel?) {
                        val model = o as RoomServiceOrderModel?
                        if (this@RoomServicePaymentPresenter::bookingsDb.isInitialized) {
                            // checkNotNull throws IllegalStateException if the order or its
                            // bookingId is null.
                            this@RoomServicePaymentPresenter.booking =
                                bookingsDb.getBooking(checkNotNull(model?.bookingId))
                        }
                        if (this@RoomServicePaymentPresenter::hotelDb.isInitialized) {
                            this@RoomServicePaymentPresenter.hotel =
                                hotelDb.getHotel(checkNotNull(model?.hotelId))
                        }
                        view.setupView(checkNotNull(model))
                    }
                    override fun onError(e: ApiError?){
                        this@RoomServicePaymentPresenter.showError(R.string.payment_error)
                    }

                    override
                    fun onCustomServerError(response: ServerErrorResponse?){
                        this@RoomServicePaymentPresenter.showError(R.string.payment_error)
                    }
                })
        }
    }

    /**
     * Three outcomes. When a challenge is required, the view gets the transaction id and paReq to
     * run it. A completed payment shows its receipt, or payment_fail if there is none. Anything
     * else shows payment_fail. Failure messages appear only once context is injected.
     */
    fun handleLookupResponseSuccessful(body: ThreeDSecureLookupResponse) {
        logger.logI("for user: " + user?.phoneNumber + " HandleLookupResponseSuccessful: " + body)
        if (body.showChallenge()) {
            view.handleLookupResponse(
                body.lookupChallengeResponse.authenticationTransactionId,
                body.lookupChallengeResponse.paReq
            )
        } else if (body.isPaymentCompleted) {
            val receipt = body.receipt
            if (receipt != null) {
                if (isViewAttached) {
                    view.showPaymentConfirmed(receipt)
                }
                logger.logI("3DSV2 payment successful")
            } else {
                logger.logE("No receipt after frictionless flow for user with phone number: "
                            +user?.phoneNumber
                )
                if (this::context.isInitialized) {
                    val message =
                        Utils.getString(context, R.string.payment_fail)
                    if (isViewAttached) {
                        view.hideLoading()
                        view.showError(message)
                    }
                }
            }
        } else if (this::context.isInitialized) {
            val message = Utils.getString(context, R.string.payment_fail)
            if (isViewAttached) {
                view.hideLoading()
                view.showError(message)
            }
        }
    }

    /**
     * PayOnArrival bills return at once, with no 3-D Secure setup. A bill without a JWT shows
     * loading and triggers fetchBill(billId, true), whose token branch calls back here. A bill
     * with a JWT goes straight to Cardinal customisation.
     */
    fun initCardinal(bill: Bill) {
        //initialise Cardinal for 3D secure payment
        if (bill.paymentDueType != null && bill.paymentDueType == "PayOnArrival") {
            return
        }
        val billId = bill.id
        // A null or blank JWT sends the bill through the reload path. The second pass through this
        // method takes the else branch once the backend has supplied the JWT.
        if (bill.threeDSServerJwt == null || bill.threeDSServerJwt.isBlank()) {
            if (!isCardinalInit) {
                if (isViewAttached) {
                    view.showLoading()
                }
                isCardinalInit = true
                //Call backend to get a JWT first
                fetchBill(billId, true)
            }

        } else {
            view.hideLoading()
            view.setupCardinalCustomization()
        }
    }



    /**
     * Reports a Cardinal error for the order to the backend. Both callbacks are empty, so the
     * result of the report, success or failure, is ignored.
     */
    fun logCardinalErrorCode(orderId: String?, errorNumber: String?, errorDescription: String?) {

        val cardinalLoggingModel = CardinalLoggingModel(orderId, errorNumber, errorDescription)

        paymentApi.LogActionCodeError(cardinalLoggingModel)
            .enqueue(object : ApiCallbackAlt<Void>() {
                override fun onSuccess(o: Void?) {
                }

                override fun onError(apiError: ApiError) {
                }
            })
    }

    /**
     * Sets isPrimary on each of the bill's methods to whether its cardId equals the chosen card's,
     * then returns the same list. For methods A and B with B chosen, A becomes false and B true.
     * It returns an empty list when the bill has no methods and null when no bill is loaded.
     */
    fun setPrimaryPaymentMethod(chosenCard: CreditCard): List<PaymentMethod>? {
        val bill = this.bill
        if (bill != null) {
            if (Utils.isCollectionEmpty(bill.paymentMethods)) {
                return ArrayList()
            }

            for (paymentMethod in bill.paymentMethods) {
                paymentMethod.isPrimary = chosenCard.cardId == paymentMethod.cardId
            }
            return bill.paymentMethods
        } else {
            return null
        }
         }

    /**
     * Completes a challenge by sending paRes together with the stored payBillRequest, the server
     * token, the lookup ids and the booking's hotelId. pay, a lookup and getOrder must all have
     * run first.
     */
    fun v23DSChallengePayBill(paRes: String?) {
        v6PaymentApi.continue3dSecure(
            ThreeDSecurePaymentRequest(
                payBillRequest, threeDSecureServerToken, paRes,
                threeDSecureLookupResponse?.transactionId,
                threeDSecureLookupResponse?.directoryServerTransactionId,booking.hotelId))
            .enqueue(
                object : PaymentCallback<ThreeDSecureLookupResponse>() {
                    override fun onSuccess(o: ThreeDSecureLookupResponse?) {
                        val threeDSecureResponse = o as ThreeDSecureLookupResponse?
                        logger.logI("3DSV2 payment successful")
                        if (isViewAttached) {
                            val response = threeDSecureResponse
                            val receipt: Receipt? = response?.receipt
                            if (receipt == null) {
                                // A success response without a receipt is still shown to the user
                                // as payment_fail.
                                this@RoomServicePaymentPresenter.showError(R.string.payment_fail)
                            } else if (isViewAttached) {
                                view.showPaymentConfirmed(receipt)
                            }
                        }
                    }

                    override fun onError(apiError: ApiError) {
                        // Cleared before the attach check, so the flag is reset even after the
                        // view has gone.
                        paying = false
                        if (!isViewAttached) return
                        logger.logE("3DSV2 payment failed " + apiError.code)
                        view.addInfoForSupport(
                            "API Error",
                            "$apiError in threeDSV2PaymentApiCallback"
                        )

                        view.hideLoading()

                        if (this@RoomServicePaymentPresenter::context.isInitialized) {
                            val message =
                                Utils.getString(context, R.string.payment_error)
                            view.showError(message)
                        }

                        if (isViewAttached) {
                            view.hideLoading()
                        }
                    }

                    override
                    fun onCustomServerError(response: ServerErrorResponse) {
                        paying = false
                        if (!isViewAttached) return
                        logger.logE("3DSV2 payment failed " + response.type)
                        view.addInfoForSupport(
                            "API Error",
                            "$response in threeDSV2PaymentApiCallback"
                        )
                        view.showError(response.description)
                        if (isViewAttached) {
                            view.hideLoading()
                        }
                    }

                    // Posts the reason code to the view. For non-Adyen bills it then re-runs
                    // initCardinal, which, with the bill's JWT present, hides loading and sets up
                    // Cardinal customisation again.
                    public override fun onPaymentError(paymentErrorResponse: PaymentErrorResponse) {
                        logger.logE("3DSV2 payment failed " + paymentErrorResponse.reasonCode)

                        val reasonCode: String? = paymentErrorResponse.reasonCode
                        view.postPaymentErrorResponse(reasonCode)
                        if (!gatewayIsAdyen(bill!!)) {
                            bill?.let { initCardinal(it) }

                        }
                    }

                })
    }

    /**
     * Puts the order on the room's bill instead of charging it now.
     */
    fun putOrderToBill(orderId: String) {
        // Sends the order as PayLater with commentText and the booking's reservation number.
        // booking must already be loaded by getOrder.
        poSApi.placeOrderNoPms(ConfirmOrderRequestModel(orderId, "PayLater", commentText, booking.reservationNumber))
            .enqueue(RoomServicePaymentPresenterPostOrderCallback(this))
    }

    fun getPaymentMethods() {
        // The request carries the bill id plus the default locale's country and its full tag, so
        // en_GB sends "GB" and "en_GB".
        val locale = Locale.getDefault()
        paymentApi.getAdyenPaymentMethods(AdyenPaymentMethodRequest(bill!!.id, locale.country, locale.toString()))
            .enqueue(GetPaymentMethodsCallback(this))
    }

    /**
     * Starts the 3-D Secure payment of the bill with the chosen card; the comment goes with it as
     * the guest's note.
     */
    fun pay(paymentMethod: PaymentMethod, user: User, comment: String) {
        // paying is set before any request is made. Only the error paths in the callbacks clear it
        // again.
        paying = true
        commentText = comment
        val bill = this.bill!!
        // Uses the address from the view when it is attached, and otherwise the stored
        // billingAddress.
        val billingAddress = if (isViewAttached) view.getBillingAddress() else this.billingAddress
        // This request is kept for the challenge step. The lookup request below adds
        // cardinalSessionId and the guest's comment.
        payBillRequest = PayBillRequest(bill.id, paymentMethod.cardId, user.phoneNumber, bill.totalAmount,
            paymentMethod.paymentMethodType, cvc, null, null, billingAddress)
        v6PaymentApi.start3dSecure(ThreeDSecureLookupRequest(cardinalSessionId, bill.id, user.phoneNumber,
            paymentMethod.paymentMethodType, paymentMethod.cardId, cvc, null, billingAddress, comment))
            .enqueue(V23DSLookupCallback(this, paymentMethod))
    }

    companion object {
        @JvmStatic
        fun gatewayIsAdyen(bill: Bill): Boolean {
            // The match ignores case, so "ADYEN" and "adyen" both count. A null gateway gives
            // false.
            return bill.paymentGateway != null && bill.paymentGateway.equals("Adyen", ignoreCase = true)
        }
    }
}
