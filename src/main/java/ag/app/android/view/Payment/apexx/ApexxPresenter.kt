/*
 * Runs the card payment screen for one bill. setupView stores the bill, address, booking and user,
 * then in a main-thread coroutine loads the user's saved cards on an IO thread, keeps only credit
 * cards as payment methods, and starts Cardinal by re-fetching the bill for a 3-D Secure server
 * token. sendCvcAndStartPaymentProcess builds the pay request and sends a 3-D Secure lookup. The
 * route depends on whether the bill pre-authorises: card authentication, or the versioned bill
 * payment. The callback classes store the lookup response and call back into this presenter. When
 * a challenge is shown, the view later calls sendPaymentInformation with the challenge JWT, which
 * reuses the stored pay request, server token and lookup ids, so it must follow a lookup.
 */
package ag.app.android.view.Payment.apexx

import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiCallbackAlt
import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PaymentApi
import ag.app.android.Integration.api.V2PaymentApi
import ag.app.android.Integration.api.V6PaymentApi
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Payment.CardinalLoggingModel
import ag.app.android.Model.Payment.PayBillRequest
import ag.app.android.Model.Payment.SubClasses.BillingAddress
import ag.app.android.Model.Payment.SubClasses.PaymentMethod
import ag.app.android.Model.Payment.ThreeDSecureLookupRequest
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse
import ag.app.android.Model.Payment.ThreeDSecurePaymentRequest
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.Model.Settings.CreditCard
import ag.app.android.Model.User.User
import ag.app.android.mvp.BasePresenter
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApexxPresenter @Inject constructor() :
    BasePresenter<ApexxView>() {

    @Inject
    lateinit var paymentApi: PaymentApi

    @Inject
    lateinit var v2PaymentApi: V2PaymentApi

    @Inject
    lateinit var v6PaymentApi: V6PaymentApi

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var preferences: Preferences

    /**
     * Set by setupView and replaced by the re-fetched bill in initCardinal; the payment methods
     * read it with !!, so they throw if setupView has not run.
     */
    var bill: Bill? = null
    /**
     * Assigned only in setupView from preferences; sendCvcAndStartPaymentProcess and
     * loadPaymentMethods read it, so reading it earlier throws.
     */
    lateinit var user: User

    /**
     * Built in sendCvcAndStartPaymentProcess and reused unchanged by sendPaymentInformation, which
     * throws if no lookup was started first.
     */
    lateinit var payBillRequest: PayBillRequest

    /**
     * Written by the lookup callbacks on success; sendPaymentInformation copies its transaction
     * ids into the payment request, or sends nulls if it was never set.
     */
    var threeDSecureLookupResponse: ThreeDSecureLookupResponse?=null

    var billingAddress: BillingAddress? = null

    private var cvc: String? = null
    /**
     * Passed into the lookup request as is, so a null here reaches the server as null.
     */
    var cardinalSessionId: String?= null
    /**
     * Set only when the token re-fetch succeeds while a view is attached; otherwise the payment
     * request carries null.
     */
    private var threeDSecureServerToken: String?= null

    var booking: ReservationModel? = null

    /**
     * Guards initCardinal so only one token fetch is in flight; this class clears it only when
     * that fetch fails, which lets a later call retry.
     */
    var isCardinalInit: Boolean = false

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; the Main dispatcher makes
     * the view calls after the IO work run on the main thread.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * An exception escaping a launched coroutine is only printed here, so the remaining steps of
     * loadPaymentMethods (showLoading, initCardinal, setupView) are skipped silently.
     */
    private val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
    /**
     * Filled by loadPaymentMethods and read by the view; it is replaced only when the card fetch
     * succeeds, so a failed fetch leaves the earlier list in place.
     */
    val paymentMethods = arrayListOf<PaymentMethod>()

    /**
     * Chooses one of three outcomes: a challenge sends the transaction id and paReq to the view,
     * which later leads to sendPaymentInformation; no challenge with a completed payment finishes
     * as Authorised; anything else ends as DefaultError.
     */
    internal fun handleLookupResponseSuccessful(lookupResponse: ThreeDSecureLookupResponse) {
        logger.logI("for user: ${user.phoneNumber} HandleLookupResponseSuccessful: $lookupResponse")
        if (lookupResponse.showChallenge()) {
            getView().handleLookupResponse(lookupResponse.lookupChallengeResponse.authenticationTransactionId, lookupResponse.lookupChallengeResponse.paReq)
        }
        else {
            if (lookupResponse.isPaymentCompleted()) {
                this.handlePaymentResult(ApexxPaymentResult.Finished("Authorised"))
            }
            else {
                this.handlePaymentResult(ApexxPaymentResult.Error("DefaultError"))
            }
        }
    }

    internal fun hideLoading() {
        if (isViewAttached()) {
            getView().hideLoading()
        }
    }
    /**
     * Results are dropped, not queued, when no view is attached.
     */
    fun handlePaymentResult(paymentResult: ApexxPaymentResult) {
        if (isViewAttached()) {
            getView().handleApexxPaymentResult(paymentResult)
        }
    }

    /**
     * Does nothing unless the bill carries a non-blank server JWT and no fetch is marked as
     * started; the flag is set before enqueueing, so repeat calls during a pending fetch return at
     * once. The fetch uses the id of the stored bill field.
     */
    fun initCardinal(bill: Bill) {
        if (bill.threeDSServerJwt.isNotBlank() && !isCardinalInit) {
            isCardinalInit = true

            // Re-fetch the bill to obtain a fresh 3DS server token for Cardinal
            v2PaymentApi.getBill(this.bill!!.id, null, preferences.currentUser.userId).enqueue(
                object : ApiCallback<Bill>() {
                    val forToken = true
                    override fun onSuccess(body: Bill) {
                        // Stored even without an attached view, so later !! reads see the
                        // re-fetched bill.
                        this@ApexxPresenter.bill = body
                        if (forToken) {
                            val jwt = body.threeDSServerJwt
                            // The token is kept only when the view can receive it, which then sets
                            // up Cardinal with the same JWT.
                            if (isViewAttached()) {
                                threeDSecureServerToken = jwt
                                getView().setupCardinalWithServerToken(jwt)
                            }
                        }
                    }

                    override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
                        logger.logE("Couldn't fetch bill for new token")
                        // Clearing the flag lets a later initCardinal call fetch again; the error
                        // result ends the current flow.
                        isCardinalInit = false
                        hideLoading()
                        handlePaymentResult(ApexxPaymentResult.Error("DefaultError"))
                    }

                    override fun onError(apiError: ApiError) {
                        logger.logE("Couldn't fetch bill for new token")
                        isCardinalInit = false
                        hideLoading()
                        handlePaymentResult(ApexxPaymentResult.Error("DefaultError"))
                    }
                }
            )
        }
    }

    /**
     * Sends the codes to the server and terminates the view with errorReason whether the log call
     * succeeds or fails.
     */
    fun logCardinalErrorCode(actionCode: String?, errorNumber: String?, errorDescription: String?, errorReason: String) {
        val model = CardinalLoggingModel(actionCode, errorNumber, errorDescription)
        paymentApi.LogActionCodeError(model).enqueue(object : ApiCallbackAlt<Void>() {
            override fun onSuccess(unused: Void?) {
                getView().terminate(errorReason)
            }

            override fun onError(apiError: ApiError) {
                getView().terminate(errorReason)
            }
        })
    }

    /**
     * Runs the blocking card call on the IO dispatcher; a thrown exception or a non-successful
     * response both give null, which keeps the old list. Example: a reply with three methods, two
     * of them CreditCard, leaves two entries. The view calls that follow run back on the scope's
     * Main dispatcher.
     */
    internal suspend fun CoroutineScope.loadPaymentMethods(bill: Bill) {
        val paymentMethods = async {
            val userId = user.userId
            withContext(Dispatchers.IO) {
                val response = try {
                    v2PaymentApi.getAllCards(userId).execute()
                } catch (e: Exception) {
                    logger.logE("Failed to get paymentMethods for userID: ${preferences.currentUser.userId} with following message: ${e.message}")
                    return@withContext null
                }
                if (response.isSuccessful) {
                    response.body()
                } else {
                    logger.logE("Failed to get paymentMethods for userID: ${preferences.currentUser.userId} with following message: ${response.message()}")
                    null
                }
            }
        }.await()
        // Non-credit-card methods are dropped; a null result skips the clear entirely.
        val creditCards = paymentMethods?.filterIsInstance<CreditCard>()
        if (creditCards != null) {
            this@ApexxPresenter.paymentMethods.clear()

            for (creditCard in creditCards) {
                this@ApexxPresenter.paymentMethods.add(creditCard.parseToPaymentMethod())
            }
        }
        // Loading is shown before initCardinal enqueues the token fetch; the fetch's failure paths
        // hide it. setupView runs before the token arrives, because the fetch is asynchronous.
        getView().showLoading()

        initCardinal(bill)

        getView().setupView()
    }

    /**
     * Loads the user's cards for the bill, then starts Cardinal and shows the card screen.
     */
    fun setupView(bill: Bill, billingAddress: BillingAddress, booking: ReservationModel) {
        this.bill = bill
        this.billingAddress = billingAddress
        this.booking = booking
        // Must be set before the launch, since loadPaymentMethods reads user.userId.
        user = preferences.currentUser
        scope.launch(coroutineExceptionHandler) { loadPaymentMethods(bill) }
    }

    /**
     * Starts the 3-D Secure lookup for the chosen card: a card authentication when the bill only
     * pre-authorises, else the bill payment.
     */
    fun sendCvcAndStartPaymentProcess(cvc: String, paymentMethod: PaymentMethod?) {
        this.cvc = cvc
        // Throws if setupView has not stored a bill.
        val bill = bill!!
        getView().showLoading()
        // Kept for sendPaymentInformation; card id and type are null when no method is chosen.
        payBillRequest = PayBillRequest(bill.id, paymentMethod?.cardId, user.phoneNumber, bill.totalAmount, paymentMethod?.paymentMethodType, cvc, null, null, billingAddress)
        val request = ThreeDSecureLookupRequest(cardinalSessionId, bill.id, user.phoneNumber, paymentMethod?.paymentMethodType, paymentMethod?.cardId, cvc, null, billingAddress)
        // Pre-authorising bills go to AuthenticateCardCallback, others to V23DSLookupCallback;
        // both store the response and call handleLookupResponseSuccessful.
        if (bill.isPreAuthorizationEnabled) paymentApi.authenticateCreditCard(request).enqueue(AuthenticateCardCallback(this))
        else v6PaymentApi.start3dSecure(request).enqueue(V23DSLookupCallback(this))
    }

    /**
     * Completes the looked-up payment with the challenge's server JWT.
     */
    fun sendPaymentInformation(serverJwt: String?) {
        // Null when no lookup response was stored, for example after a null lookup body, so both
        // transaction ids are sent as null.
        val lookup = threeDSecureLookupResponse
        val request = ThreeDSecurePaymentRequest(payBillRequest, threeDSecureServerToken, serverJwt, lookup?.transactionId, lookup?.directoryServerTransactionId, booking?.hotelId)
        // Uses the same pre-authorisation test as the lookup, so authorisation follows card
        // authentication and continue3dSecure follows start3dSecure.
        if (bill!!.isPreAuthorizationEnabled) paymentApi.authorizeCreditCard(request).enqueue(AuthorizeCardCallback(this))
        else v6PaymentApi.continue3dSecure(request).enqueue(V23DSChallengePayBillCallback(this))
    }
}
