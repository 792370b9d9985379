/*
 * Runs a card payment for a bill and returns the outcome to the calling activity. onCreate reads
 * the bill, billing address and booking from intent extras, configures the Cardinal SDK, attaches
 * itself to ApexxPresenter and asks it to set up the view. The presenter then calls back through
 * ApexxView: setupView shows either a saved-card list or an add-card form, and
 * setupCardinalWithServerToken starts Cardinal and, once setup completes, lets card clicks
 * through. A click opens a CVC sheet, and cvcFilled passes the CVC to the presenter.
 * handleLookupResponse runs the Cardinal challenge and, on success, has the presenter send payment
 * information. Every exit goes through setResult, with RESULT_OK and "payment_result" or
 * RESULT_CANCELED and "error_reason".
 */
package ag.app.android.view.Payment.apexx

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.PaymentDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Payment.SubClasses.BillingAddress
import ag.app.android.Model.Payment.SubClasses.PaymentMethod
import ag.app.android.Model.Settings.CreditCard
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.aeroguest.databinding.ApexxLayoutBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Payment.AddCard.AddCardContentFragment
import ag.app.android.view.Payment.ChooseCreditCard.ChooseCreditCardFragment
import ag.app.android.view.Payment.CvcSheetFragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.adyen.checkout.core.log.Logger
import com.solretix.cardinalmobilesdk.Cardinal
import com.solretix.cardinalmobilesdk.enums.CardinalEnvironment
import com.solretix.cardinalmobilesdk.enums.CardinalRenderType
import com.solretix.cardinalmobilesdk.enums.CardinalUiType
import com.solretix.cardinalmobilesdk.models.CardinalActionCode
import com.solretix.cardinalmobilesdk.models.CardinalConfigurationParameters
import com.solretix.cardinalmobilesdk.models.ValidateResponse
import com.solretix.cardinalmobilesdk.services.CardinalInitService
import com.solretix.cardinalmobilesdk.services.CardinalValidateReceiver
import com.solretix.shared.userinterfaces.UiCustomization

import javax.inject.Inject

import org.json.JSONArray

/**
 * Implements four callback interfaces, so the presenter, the card-list and add-card fragments, and
 * the CVC sheet all report back to this one activity.
 */
class ApexxActivity : BaseActivity(),
    ApexxView,
    AddCardContentFragment.AddCardResultListener,
    ChooseCreditCardFragment.IChooseCreditCard,
    CvcSheetFragment.CvcListener {
    /**
     * Assigned in onCreate; calling showLoading or hideLoading before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ApexxLayoutBinding
    /**
     * This one instance is configured in onCreate, initialised in setupCardinalWithServerToken and
     * continued in handleLookupResponse, so all three steps act on the same SDK object.
     */
    val cardinal: Cardinal = Cardinal.getInstance()
    /**
     * The bill, billingAddress and booking fields are filled from intent extras in onCreate;
     * handleDismiss later hands them back to the presenter with !!, so a missing extra ends in a
     * NullPointerException.
     */
    var bill: Bill? = null
    var billingAddress: BillingAddress? = null
    var booking: ReservationModel? = null
    /**
     * Gate on card clicks: false until Cardinal setup completes, then cleared on each accepted
     * click so that further clicks are ignored until handleDismiss or another setup sets it true
     * again.
     */
    var readyToPay = false

    @Inject
    lateinit var presenter: ApexxPresenter

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var paymentDb: PaymentDb

    /**
     * Runs the Cardinal challenge for a lookup result, using the transaction id and paReq, and
     * turns the SDK's verdict into presenter calls and support information.
     */
    override fun handleLookupResponse(
        transactionId: String,
        paReq: String,
    ) {
        logger.logI(
            "User: ${preferences.currentUser.phoneNumber}" + " Reached " + "handleLookupResponse with " + "transactid: $transactionId",
        )
        // The activity is passed as the context, and the result arrives asynchronously in
        // onValidated below.
        cardinal.cca_continue(
            transactionId,
            paReq,
            this,
            object : CardinalValidateReceiver {
                override fun onValidated(
                    validateResponse: ValidateResponse,
                    serverJWT: String?,
                ) {
                    // When actionCode is null the whole block is skipped, so nothing is logged and
                    // the presenter is not told.
                    if (validateResponse.actionCode != null) {
                        // The phone number guard covers only the logging; the when below runs
                        // whether or not a phone number is set.
                        if (preferences.currentUser.phoneNumber != null) {
                            val phoneNumber = preferences.currentUser.phoneNumber
                            logger.logI(
                                "Cardinal onValidate - ${validateResponse.actionCode?.string}" + " for user with phone number: $phoneNumber",
                            )
                            if (serverJWT != null && paReq != null) {
                                logger.logI("ServerJWT and paReq received for user with phone number: $phoneNumber")
                            }
                            if (validateResponse.payment != null && validateResponse.payment.type != null) {
                                logger.logI("Cardinal PaymentInfoType: ${validateResponse.payment.type} for user with phone number: $phoneNumber")
                            }
                        }
                        // Only SUCCESS moves the payment forward; every other code is logged
                        // through the presenter with the bill id and the chosen card id.
                        when (validateResponse.actionCode) {
                            CardinalActionCode.SUCCESS -> {
                                presenter.isCardinalInit = false
                                // serverJWT is nullable and is passed on as received.
                                presenter.sendPaymentInformation(serverJWT)
                            }

                            // Unlike the other non-success branches, NOACTION leaves
                            // presenter.isCardinalInit unchanged.
                            CardinalActionCode.NOACTION -> {
                                presenter.logCardinalErrorCode(validateResponse.actionCode?.string, presenter.bill?.id, chosenPaymentMethod?.cardId, "Canceled by user")
                            }

                            CardinalActionCode.FAILURE, CardinalActionCode.CANCEL -> {
                                presenter.isCardinalInit = false
                                presenter.logCardinalErrorCode(validateResponse.actionCode?.string, presenter.bill?.id, chosenPaymentMethod?.cardId, "Canceled by user")
                            }

                            else -> {
                                // This branch covers any action code not listed above. It also
                                // stores the error number and, when present, the description as
                                // support information.
                                presenter.isCardinalInit = false
                                presenter.logCardinalErrorCode(validateResponse.actionCode?.string, presenter.bill?.id, chosenPaymentMethod?.cardId, "DefaultError")
                                if (validateResponse.errorDescription != null) {
                                    logger.logI(
                                        "Payment failed due to Cardinal SDK returning errorcode: ${validateResponse.errorNumber}" + " with error description: ${validateResponse.errorDescription}" + " for user with phone number: ${preferences.currentUser.phoneNumber}",
                                    )
                                    addAdditionalSupportInformation("CardinalErrorDescription", "Payment failed due to Cardinal SDK returning errorcode: " + validateResponse.errorNumber + " with error description: " + validateResponse.errorDescription)
                                } else {
                                    logger.logI(
                                        "Payment failed due to Cardinal SDK returning errorcode: ${validateResponse.errorNumber}" + " for user with phone number: ${preferences.currentUser.phoneNumber}",
                                    )
                                    addAdditionalSupportInformation("CardinalErrorDescription", "Payment failed due to Cardinal SDK returning errorcode: " + validateResponse.errorNumber)
                                }
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * Set in onCreditCardClicked and read later by cvcFilled and by the error logging in
     * handleLookupResponse.
     */
    var chosenPaymentMethod: PaymentMethod? = null

    /**
     * Only acts while readyToPay is true, and clears it at once, so a double tap opens one CVC
     * sheet.
     */
    override fun onCreditCardClicked(selectedCreditCard: CreditCard?) {
        if (readyToPay) {
            readyToPay = false

            // Throws if the fragment reports a null card.
            val card = selectedCreditCard!!
            // Match the clicked card against the bill's payment methods, falling back to an empty one
            chosenPaymentMethod = if (presenter.bill != null) {
                // Example: for a clicked card with cardId "c1", a payment method with cardId "c1"
                // is chosen; if none matches, or if there is no bill, an empty PaymentMethod is
                // used.
                presenter.paymentMethods.find { method -> method?.cardId == card.cardId } ?: PaymentMethod()
            } else {
                PaymentMethod()
            }

            try {
                val cvcSheetFragment = CvcSheetFragment()
                val bundle = Bundle()
                // Falls back to a fixed colour when there is no booking or it has no hotel colour.
                bundle.putString("HotelColor", booking?.hotelColor ?: "#335767")
                cvcSheetFragment.arguments = bundle
                cvcSheetFragment.listener = this
                DateUtils.showBottomSheetFragment(cvcSheetFragment, supportFragmentManager)
            } catch (e: Exception) {
            }
        }
    }

    override fun cvcFilled(cvc: String) {
        // Passes the CVC along with the method chosen at click time; if no click happened first,
        // null is passed.
        presenter.sendCvcAndStartPaymentProcess(cvc, chosenPaymentMethod)
    }

    /**
     * Starts Cardinal with the server-issued token; card clicks stay blocked until
     * onSetupCompleted fires.
     */
    override fun setupCardinalWithServerToken(token: String) {
        val init =
            object : CardinalInitService {
                override fun onSetupCompleted(consumerSessionId: String) {
                    logger.logI("Cardinal Set up with token:$consumerSessionId")
                    // The presenter keeps the session id for its later payment requests.
                    presenter.cardinalSessionId = consumerSessionId
                    // The loader and the flag are changed through runOnUiThread, so the view is
                    // updated on the main thread whatever thread the SDK calls back on.
                    runOnUiThread {
                        hideLoading()
                        readyToPay = true
                    }
                }

                override fun onValidated(
                    validateResponse: ValidateResponse,
                    serverJWT: String?,
                ) {
                    // During init a validation result is only logged; it neither changes the flag
                    // nor reaches the presenter.
                    logger.logI("Cardinal.Init returned \" onValidated \" with: $validateResponse")
                }
            }
        cardinal.init(token, init)
    }

    /**
     * Shows the saved-card chooser when the presenter has payment methods, or the add-card form
     * otherwise; both get the bill id and the "Payment" context.
     */
    override fun setupView() {
        var currentFragment: Fragment = Fragment()

        // Both presenter fields must already be set, or the !! throws.
        val booking = presenter.booking!!
        val bill = presenter.bill!!

        if (presenter.paymentMethods.isNotEmpty()) {
            currentFragment = ChooseCreditCardFragment()
            val bundle = Bundle()
            currentFragment.listener = this
            currentFragment.mCallback = this
            // The methods are cached under a key built from the bill id, so bill "B7" is stored as
            // "PaymentMethodsB7".
            paymentDb.db.putData(presenter.paymentMethods, "PaymentMethods" + bill.id)
            bundle.putString("AddCardContextKey", "Payment")
            // In the chooser branch the colour is added only when present; the add-card branch
            // below puts it even when it is null.
            if (booking.hotelColor != null) bundle.putString("HotelColorKey", booking.hotelColor)
            bundle.putString("BillIdExtra", bill.id)
            bundle.putString("CurrencyCodeKey", presenter.bill!!.currencyCode)
            currentFragment.arguments = bundle
        } else {
            currentFragment = AddCardContentFragment()
            currentFragment.listener = this
            val bundle = Bundle()
            bundle.putString("HotelColorKey", booking.hotelColor)
            bundle.putString("AddCardContextKey", "Payment")
            bundle.putString("BillIdExtra", bill.id)
            currentFragment.arguments = bundle
        }

        // The fragment is added on top of anything already in apexx_frame and recorded on the back
        // stack. commitAllowingStateLoss lets the commit proceed even after the activity state has
        // been saved.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.apexx_frame, currentFragment, null)
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }

    override fun showLoading() {
        binding.apexxProgressLoader.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.apexxProgressLoader.visibility = View.GONE
    }

    override fun handleDismiss() {
        // Re-enables card clicks, and lists the cards again with the one just added.
        readyToPay = true
        // Re-runs the presenter's setup with the values read from the intent in onCreate.
        presenter.setupView(bill!!, billingAddress!!, booking!!)
    }

    /**
     * Drops every method whose listType is 1 or 2 and writes the rest back into the presenter's
     * bill. For example, list types 0, 1, 2 and 3 leave only 0 and 3. A null list throws.
     */
    override fun deleteCard(paymentMethods: MutableList<PaymentMethod>?) {
        val updatedPaymentMethods = ArrayList<PaymentMethod>()
        for (method in paymentMethods!!) {
            if (method.listType != 1 && method.listType != 2) {
                updatedPaymentMethods.add(method)
            }
        }
        val bill = presenter.bill!!
        bill.paymentMethods = updatedPaymentMethods
        presenter.bill = bill
    }

    override fun terminate(errorReason: String) {
        terminateWithError(errorReason)
    }

    /**
     * Ends the activity as cancelled and passes the reason to the caller under "error_reason"; the
     * fade-out transition is set after finish.
     */
    fun terminateWithError(reason: String) {
        Logger.d("TAG", "terminateWithError")

        val intent =
            Intent().apply {
                putExtra("error_reason", reason)
            }

        setResult(RESULT_CANCELED, intent)
        Logger.d("TAG", "terminate")
        finish()
        overridePendingTransition(0, R.anim.fade_out)
    }

    override fun handleApexxPaymentResult(apexxPaymentResult: ApexxPaymentResult) {
        when (apexxPaymentResult) {
            is ApexxPaymentResult.Finished -> {
                // On success the result object goes back to the caller under "payment_result" with
                // RESULT_OK.
                val intent = Intent().apply { putExtra("payment_result", apexxPaymentResult.result) }
                setResult(RESULT_OK, intent)
                Logger.d("TAG", "terminateSuccessfully")
                Logger.d("TAG", "terminate")
                finish()
                overridePendingTransition(0, R.anim.fade_out)
            }
            is ApexxPaymentResult.Error -> {
                Logger.d("TAG", "handleDropInServiceResult ERROR - reason: ${apexxPaymentResult.reason}")
                // A null reason becomes "Unspecified reason", so the caller always receives some
                // text.
                terminateWithError(apexxPaymentResult.reason ?: "Unspecified reason")
            }
        }
    }

    /**
     * If the add-card form is open inside the card chooser, Back pops only that child and returns
     * to the list; in every other case the whole payment is cancelled.
     */
    public override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.apexx_frame)
        if (currentFragment is ChooseCreditCardFragment && currentFragment.childFragmentManager.findFragmentById(R.id.choose_credit_card_framelayout) is AddCardContentFragment) {
            currentFragment.childFragmentManager.popBackStack()
        } else {
            terminateWithError("Canceled by user")
        }
    }

    /**
     * Dependencies come from the application graph before attachView and setupView, because the
     * presenter callbacks and handleLookupResponse use preferences and logger.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ApexxLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val applicationGraph = (application as AeroGuestApplication).component
        super.preferences = applicationGraph.preferences()
        oneSignalManager = applicationGraph.oneSignalManager()
        fontProvider = applicationGraph.fontProvider.get()
        v2SecurityApi = applicationGraph.providesSecurityApiProvider.get()
        v2UserApi = applicationGraph.providesUserApiV2Provider.get()
        agLogger = applicationGraph.providesLoggerProvider.get()
        userDb = applicationGraph.userDbProvider.get()

        // The presenter is built here and given its APIs and logger before attachView hands it
        // this activity.
        presenter = ApexxPresenter().apply {
            preferences = applicationGraph.preferences()
            logger = applicationGraph.providesLoggerProvider.get()
            paymentApi = applicationGraph.providesPaymentApiProvider.get()
            v2PaymentApi = applicationGraph.providesPaymentApiProvider2.get()
            v6PaymentApi = applicationGraph.providesV6PaymentApiProvider.get()
        }

        paymentDb = applicationGraph.paymentDbProvider.get()
        preferences = applicationGraph.preferences()
        logger = applicationGraph.providesLoggerProvider.get()

        presenter.attachView(this)

        // From API 33 the typed getSerializable returns null for a missing extra, which then fails
        // at the !! below. On older versions, the non-null cast throws at once when the extras or
        // the key are missing.
        bill = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable("BillKey", Bill::class.java)
        } else {
            intent.extras?.getSerializable("BillKey") as Bill
        }
        billingAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable("BillingAddressKey", BillingAddress::class.java)
        } else {
            intent.extras?.getSerializable("BillingAddressKey") as BillingAddress
        }
        booking = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable("BookingKey", ReservationModel::class.java)
        } else {
            intent.extras?.getSerializable("BookingKey") as ReservationModel
        }
        val cardinalConfigurationParameters: CardinalConfigurationParameters = CardinalConfigurationParameters().apply {
            values = CardinalEnvironment.PRODUCTION
            configure = 8000
            cca_continue = 5
            Cardinal = JSONArray().apply {
                put(CardinalRenderType.OTP)
                put(CardinalRenderType.SINGLE_SELECT)
                put(CardinalRenderType.MULTI_SELECT)
                put(CardinalRenderType.OOB)
                put(CardinalRenderType.HTML)
            }
            getInstance = CardinalUiType.BOTH
            CardinalError = UiCustomization()
        }
        // Cardinal is configured before the presenter is asked to set up the view.
        cardinal.configure(this, cardinalConfigurationParameters)
        // Hands all three intent values to the presenter; any one of them missing throws here.
        presenter.setupView(bill!!, billingAddress!!, booking!!)
    }
}
