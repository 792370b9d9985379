/*
 * Runs the payment step for a stay: it shows a bill, collects a billing address and, for booking
 * bills, contact details, then starts a payment through the gateway the bill names, which is
 * Apexx, Adyen drop-in or Viva Wallet. onCreateView injects dependencies, registers one result
 * launcher per gateway, hands the reservation and hotel to the presenter and asks it to fetch the
 * bill. setupView, a PaymentView method, then builds the screen from presenter.bill and wires the
 * pay button. Gateway results come back through three callbacks, which share handleDropInFinished
 * to map a result word to the success screen, a bill re-check or a stop of the loader.
 * billingAddress, contactInfo, color and pricetext are shared across these paths, and showLoading
 * saves the button label that hideLoading later restores.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookAStayDb
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Control.Database.PaymentDb
import ag.app.android.Control.Database.UserDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Model.BookAStay.BaseRateInfo
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Payment.SubClasses.BillingAddress
import ag.app.android.Model.PaymentErrorMessage
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Service.AdyenDropInService
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.PaymentUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.BookAStayPaymentLayoutBinding
import ag.app.android.aeroguest.databinding.PaymentBillingAddressItemBinding
import ag.app.android.aeroguest.databinding.PaymentLayoutBinding
import ag.app.android.aeroguest.databinding.PersonalDetailsItemBinding
import ag.app.android.aeroguest.databinding.ToPayFragmentBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Components.CreditCardAuthorizationInformationItem
import ag.app.android.view.Hotel.CheckIn.CheckInActivity
import ag.app.android.view.Hotel.CheckOut.CheckOutActivity
import ag.app.android.view.HotelBeds.BookAStayHotelActivity
import ag.app.android.view.Payment.FillPayAddressFragment
import ag.app.android.view.Payment.PayFragment.PaymentResultFragment.PaymentResult
import ag.app.android.view.Payment.PayFragment.PaymentResultFragment.PaymentType
import ag.app.android.view.Payment.PaymentErrorSheet
import ag.app.android.view.Payment.apexx.Apexx
import ag.app.android.view.Payment.apexx.ApexxActivity
import ag.app.android.view.Payment.apexx.ApexxCallback
import ag.app.android.view.Payment.apexx.ApexxResult
import ag.app.android.view.Payment.vivaWallet.VivaWallet
import ag.app.android.view.Payment.vivaWallet.VivaWalletActivity
import ag.app.android.view.Payment.vivaWallet.VivaWalletCallback
import ag.app.android.view.Payment.vivaWallet.VivaWalletResult
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.commit
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInCallback
import com.adyen.checkout.dropin.DropInResult
import com.solretix.cardinalmobilesdk.Cardinal
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Acts as the presenter's view and as the listener for the address form, the card-on-file item,
 * the terms screen and payment retry, so most overrides here are entry points reached from those
 * collaborators.
 */
class PaymentFragment : BaseFragment(),
    PaymentView,
    FillPayAddressFragment.AddressInfo,
    CreditCardAuthorizationInformationItem.ICreditCardOnFile,
    TermsFragment.ITermsFragment,
    PaymentRetryListener {

    /**
     * The supervisor job keeps one failed launched block from cancelling the scope for later ones,
     * and Main dispatch lets the launched block touch views. The scope is used only by the booking
     * branch of the pay button.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var bookingsDb: BookingsDb

    @Inject
    lateinit var hotelDb: HotelDb

    @Inject
    lateinit var paymentDb: PaymentDb

    @Inject
    lateinit var bookAStayDb: BookAStayDb

    @Inject
    lateinit var userDb: UserDb

    /**
     * Null until setupAdyenConfig runs. The ADYEN branch of pay and showDropIn dereference it with
     * !!, so that call must come before an Adyen payment; fillAddressInfo copies the billing
     * address onto it when it exists.
     */
    var adyenDropInService: AdyenDropInService? = null

    @Inject
    lateinit var presenter: PaymentPresenter

    @Inject
    lateinit var preferences: Preferences

    /**
     * Assigned in onCreateView, and the nested bindings below are taken from views inside this
     * one, so every binding access must come after view creation.
     */
    lateinit var binding: ToPayFragmentBinding
    private lateinit var paymentLayoutBinding: PaymentLayoutBinding
    private lateinit var addressBinding: PaymentBillingAddressItemBinding
    lateinit var bookAStayLayoutBinding: BookAStayPaymentLayoutBinding
    lateinit var personalDetailsBinding: PersonalDetailsItemBinding

    /**
     * Fixed at true, so each billing-address update in fillAddressInfo ends by refreshing the pay
     * button.
     */
    private val checkForAddressInfo = true
    private val TAG: String = PaymentFragment::class.java.name


    /**
     * Colour given to the text and hint of a blank required field when a check is asked to mark
     * fields.
     */
    private val markColor = Color.RED
    /**
     * Pay button label saved by showLoading and written back by hideLoading; setupView sets it to
     * the continue string before wiring the button.
     */
    private var pricetext: String = ""
    /**
     * Set from the address form (PayAddressInfo or BillingInfo) or, in setupView, from stored user
     * data; read by the address checks and passed to the Apexx, Viva Wallet and Adyen flows.
     */
    var billingAddress: BillingAddress? = null
    /**
     * Holds the last ContactInfo form result; setupView refills the contact view from it, and the
     * contact check uses its country code and anyNull.
     */
    var contactInfo: BillingAddress? = null

    /**
     * Registered in onCreateView through the DropIn, Apexx and VivaWallet helpers with the
     * matching callback below; the launch calls in showDropIn, showApexx and showVivaWallet need
     * them assigned first.
     */
    lateinit var vivaWalletLauncher: ActivityResultLauncher<Intent>
    lateinit var adyenLauncher: ActivityResultLauncher<Intent>
    lateinit var apexxLauncher: ActivityResultLauncher<Intent>
    /**
     * Default accent until setupView parses the reservation's hotel colour; used for the buttons
     * and passed as ColorKey to every result screen built here.
     */
    var color = Color.BLUE

    /**
     * Needs a CheckInActivity host with non-null terms, since terms!! throws otherwise; hotelId is
     * passed through as it came in the arguments, possibly null.
     */
    override fun showTerms() {
        val activity = context as? CheckInActivity
        val terms = activity?.terms
        val fragment = TermsFragment.newInstance(
            terms!!,
            hotelId,
            Utils.getString(context, R.string.bookings_checkIn),
            Utils.getString(context, R.string.appPolicies_termsAndConditions),
            color,
            this
        )
        // Added on top of pay_frame and onto the back stack, so back, or closeView's popBackStack,
        // removes the terms screen and returns here.
        childFragmentManager.commit {
            add(R.id.pay_frame, fragment)
            addToBackStack(null)
        }
    }

    /**
     * Finished hands the result word to handleDropInFinished, while Error goes straight to the
     * error screen with retry, unlike Adyen, whose error re-checks the bill.
     */
    private val vivaWalletCallback: VivaWalletCallback = VivaWalletCallback { vivaWalletResult ->
        when (vivaWalletResult) {
            is VivaWalletResult.CancelledByUser -> hideLoading()
            is VivaWalletResult.Finished -> handleDropInFinished(vivaWalletResult.result)
            is VivaWalletResult.Error -> {
                vivaWalletResult.reason
                showPayError()
            }
            else -> hideLoading()
        }
    }
    /**
     * Cancelled and unknown Adyen results only stop the loader, Finished goes through
     * handleDropInFinished, and Error asks the presenter to check the bill again under a loader.
     */
    private val adyenCallback = object : DropInCallback { override fun onDropInResult(dropInResult: DropInResult?) {
        when (dropInResult) {
            is DropInResult.CancelledByUser -> hideLoading()
            is DropInResult.Finished -> handleDropInFinished(dropInResult.result)
            is DropInResult.Error -> checkBill()
            else -> hideLoading()
        }
    } }

    /**
     * Apexx errors are logged with the user id, translated into an AG error code and written into
     * the support information before taking the shared Error path of handleDropInFinished, which
     * re-checks the bill.
     */
    private val apexxCallback = ApexxCallback { apexxResult ->
        when (apexxResult) {
            is ApexxResult.CancelledByUser -> hideLoading()
            is ApexxResult.Finished -> handleDropInFinished(apexxResult.result)
            is ApexxResult.Error -> {
                val reason = apexxResult.reason
                logger.logE("user with id: " + preferences.currentUser.userId + " encountered an error with reason code: " + reason)
                // Starts as ag00 and stays so for the reason DefaultError in any case, or for a
                // reason with no matching Apexx code. A reason equal to the code of an
                // ApexxErrorCodes entry becomes that entry's converted AG code plus its message;
                // an unmatched reason gets a generic description naming it.
                var errorCode = PaymentErrorMessage.AGErrorCode.ag00
                if (!reason!!.equals("DefaultError", true)) {
                    val agErrorCodeValue = PaymentErrorMessage.ApexxErrorCodes.entries.find { value ->
                        value.code == reason
                    }
                    if (agErrorCodeValue != null) {
                        errorCode = PaymentErrorMessage.convertToAgCode(agErrorCodeValue)
                        addAdditionalSupportInformation("ErrorDescription", agErrorCodeValue.returnErrorMessage())
                    }else{
                        addAdditionalSupportInformation("ErrorDescription", "Encountered error with Apexx reasoncode: $reason")
                    }
                }
                // AGError and the raw ApexxError are recorded for each error reason, including
                // DefaultError, which adds no ErrorDescription.
                addAdditionalSupportInformation("AGError", errorCode.code)
                addAdditionalSupportInformation("ApexxError", reason)
                handleDropInFinished("Error")
                hideLoading()
            }
            else -> hideLoading()
        }
    }


    /**
     * Read fresh from the arguments on each access; null when the fragment was made without a
     * HotelId.
     */
    private val hotelId: String?
        get() = arguments?.getString("HotelId")

    init {
        val coroutineExceptionHandler = object : CoroutineExceptionHandler {
            override val key: CoroutineContext.Key<*>
                get() = CoroutineExceptionHandler.Key

            override fun handleException(context: CoroutineContext, exception: Throwable) {

            }
        }
        Cardinal.getInstance()
    }


    /**
     * Starts from BillingAddress(user), so a null user still yields an address object; the country
     * code is filled only when the user's address country matches an entry in
     * preferences.allCountryCode.
     */
    @Suppress("DEPRECATION")
    private fun getBillingAddressFromUser(user: User?): BillingAddress {
        val billingAddress = BillingAddress(user)
        if (user != null) {
            val address = user.address
            // The lookup runs twice with the same inputs, once to test and once to read, which is
            // why the !! below follows a match that already succeeded.
            if (address != null && address.country != null && User.getCountryCodeFromCountry(
                    preferences.allCountryCode,
                    address.country
                ) != null
            ) {
                val equalCountryCode =
                    User.getCountryCodeFromCountry(preferences.allCountryCode, address.country)
                billingAddress.setCountryCode(equalCountryCode!!.alpha2Code)
            }
        }
        return billingAddress
    }

    /**
     * Looked up in bookingsDb on every read, not cached; null without a BookingId argument.
     * showApexx and showVivaWallet need it non-null.
     */
    private val booking: ReservationModel?
        get() {
            var b: ReservationModel? = null
            if (arguments?.getString("BookingId") != null) {
                b = bookingsDb.getBooking(arguments?.getString("BookingId"))
            }
            return b
        }

    companion object {
        /**
         * Packs the four ids into arguments under the keys the getters read.
         * HotelBedsImageSerializableKey is not set here, so presenter.hotelBedsImage stays null
         * for a fragment built by this method.
         */
        fun newInstance(
            bookingId: String,
            hotelColor: String,
            billId: String,
            hotelId: String
        ): PaymentFragment {
            val fragment = PaymentFragment()
            val args = Bundle()
            args.putString("BookingId", bookingId)
            args.putString("HotelColor", hotelColor)
            args.putString("BillId", billId)
            args.putString("HotelId", hotelId)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ToPayFragmentBinding.inflate(inflater, container, false)
        // Each custom view in the root layout exposes its own binding; these shortcuts are used by
        // the field checks and the loading toggles.
        paymentLayoutBinding = binding.paymentComponentLayout.binding
        addressBinding = binding.paymentAddress.binding
        bookAStayLayoutBinding = binding.bookAStayLayout.binding
        personalDetailsBinding = bookAStayLayoutBinding.personalDetails.binding
        (activity?.application as AeroGuestApplication).component.inject(this)
        // Launchers are created with each view, and each is paired with its gateway's callback
        // declared above.
        adyenLauncher = DropIn.registerForDropInResult(
            this,
            adyenCallback
        )
        apexxLauncher = Apexx.registerForApexxResult(this, apexxCallback)
        vivaWalletLauncher = VivaWallet.registerForVivaWalletResult(this, vivaWalletCallback)
        // The presenter exists only after the component injection just above. It receives the
        // booking, image key and hotel before fetchBill, which runs last so those values are set
        // when the bill request starts.
        presenter.attachView(this)
        presenter.reservationModel = booking
        presenter.hotelBedsImage = arguments?.getString("HotelBedsImageSerializableKey")
        presenter.hotel = if (hotelId != null) hotelDb.getHotel(hotelId) else null
        presenter.fetchBill(arguments?.getString("BillId"), arguments?.getString("BookingId"))

        return binding.getRoot()
    }

    /**
     * Stores errorString under the single support key API Error.
     */
    override fun addInfoForSupport(key: String, errorString: String) {
        addAdditionalSupportInformation("API Error", errorString)
    }

    /**
     * PayAddressInfo and BillingInfo share one branch that saves the billing address and refreshes
     * its form, while ContactInfo saves the booking contact and fills the personal details view.
     * Both branches call hideLoading, which also re-evaluates whether the pay button is dimmed.
     */
    override fun fillAddressInfo(
        info: BillingAddress?,
        infotype: FillPayAddressFragment.InformationType
    ) {
        when (infotype) {
            FillPayAddressFragment.InformationType.PayAddressInfo, FillPayAddressFragment.InformationType.BillingInfo -> {
                if (info != null) {
                    billingAddress = info
                    // billingAddress and info are the same object here, so the current user's
                    // phone replaces whatever phone the form returned.
                    billingAddress!!.setPhone(preferences.currentUser.phoneNumber)

                    // Turns the stored country code into a country name for display; the state row
                    // is then shown or hidden for that code.
                    val equalCountry = User.getCountryFromPassport(
                        preferences.allCountryCode,
                        info.countryCode
                    )
                    binding.paymentAddress.fillInfo(
                        info.firstName,
                        info.lastName,
                        info.streetName,
                        info.streetNumber,
                        info.city,
                        info.state,
                        info.postalCode,
                        equalCountry
                    )
                    binding.paymentAddress.showState(info.countryCode)
                }

                // Runs for a null info as well, which clears the Adyen service's address in that
                // case; with no service yet, nothing happens.
                adyenDropInService?.billingAddress = info

                hideLoading()
                if (checkForAddressInfo) {
                    handlePayButtonForAddress()
                }
            }
            FillPayAddressFragment.InformationType.ContactInfo -> if (info != null) {
                this.contactInfo = info
                // The phone from the contact form stands; the current user's fills a contact without one.
                info.setPhone(info.phone ?: preferences.currentUser.phoneNumber)

                val equalCountry = User.getCountryFromPassport(
                    preferences.allCountryCode,
                    info.countryCode
                )
                // Fill the contact details shown in the booking layout
                val personalDetails = binding.bookAStayLayout.binding.personalDetails
                val details = personalDetails.binding
                val firstName = info.firstName
                val lastName = info.lastName
                val streetName = info.streetName
                val streetNumber = info.streetNumber
                val city = info.city
                val state = info.state
                val postalCode = info.postalCode
                val email = info.email
                val phone = info.phone
                // A country name containing United States in any case, such as United States of
                // America, picks the US street-number field and hides the other. A blank or
                // unresolved country leaves both fields' visibility as it was.
                val isUnitedStates = !equalCountry.isNullOrBlank() &&
                        equalCountry.contains("United States", true)
                // Each field below follows one rule: trimmed text in black when present, cleared
                // when blank. Cleared fields keep their current text colour.
                if (!firstName.isNullOrBlank()) {
                    details.personalDetailsFirstName.setText(firstName.trim())
                    details.personalDetailsFirstName.setTextColor(
                        Utils.getColor(personalDetails.context, R.color.AG_Black)
                    )
                } else {
                    details.personalDetailsFirstName.setText("")
                }
                if (!lastName.isNullOrBlank()) {
                    details.personalDetailsLastName.setText(lastName.trim())
                    details.personalDetailsLastName.setTextColor(
                        Utils.getColor(personalDetails.context, R.color.AG_Black)
                    )
                } else {
                    details.personalDetailsLastName.setText("")
                }
                if (!streetName.isNullOrBlank()) {
                    details.personalDetailsStreet.setTextColor(
                        Utils.getColor(personalDetails.context, R.color.AG_Black)
                    )
                    details.personalDetailsStreet.setText(streetName.trim())
                } else {
                    details.personalDetailsStreet.setText("")
                }
                if (!streetNumber.isNullOrBlank()) {
                    if (isUnitedStates) {
                        details.personalDetailsStreetNumberUS.setText(streetNumber.trim())
                        details.personalDetailsStreetNumberUS.setTextColor(
                            Utils.getColor(personalDetails.context, R.color.AG_Black)
                        )
                    } else {
                        details.personalDetailsStreetNumber.setText(streetNumber.trim())
                        details.personalDetailsStreetNumber.setTextColor(
                            Utils.getColor(personalDetails.context, R.color.AG_Black)
                        )
                    }
                } else {
                    // With no street number both variants are cleared, whichever one the country
                    // shows.
                    details.personalDetailsStreetNumber.setText("")
                    details.personalDetailsStreetNumberUS.setText("")
                }
                if (!city.isNullOrBlank()) {
                    // City and state get a trailing comma, so a city of " Paris " shows as
                    // "Paris,".
                    details.personalDetailsCity.setText(city.trim() + ",")
                    details.personalDetailsCity.setTextColor(
                        Utils.getColor(personalDetails.context, R.color.AG_Black)
                    )
                } else {
                    details.personalDetailsCity.setText("")
                }
                if (!state.isNullOrBlank()) {
                    details.personalDetailsState.setText(state.trim() + ",")
                    details.personalDetailsState.setTextColor(
                        Utils.getColor(personalDetails.context, R.color.AG_Black)
                    )
                } else {
                    details.personalDetailsState.setText("")
                }
                if (!postalCode.isNullOrBlank()) {
                    details.personalDetailsZipcode.setText(postalCode.trim())
                    details.personalDetailsZipcode.setTextColor(
                        Utils.getColor(personalDetails.context, R.color.AG_Black)
                    )
                } else {
                    details.personalDetailsZipcode.setText("")
                }
                if (!email.isNullOrBlank()) {
                    details.personalDetailsEmail.setText(email.trim())
                    details.personalDetailsEmail.setTextColor(
                        Utils.getColor(personalDetails.context, R.color.AG_Black)
                    )
                } else {
                    details.personalDetailsEmail.setText("")
                }
                if (!equalCountry.isNullOrBlank()) {
                    if (isUnitedStates) {
                        details.personalDetailsStreetNumber.visibility = View.GONE
                        details.personalDetailsStreetNumberUS.visibility = View.VISIBLE
                    } else {
                        details.personalDetailsStreetNumber.visibility = View.VISIBLE
                        details.personalDetailsStreetNumberUS.visibility = View.GONE
                    }
                    details.personalDetailsCountry.setText(equalCountry.trim())
                    details.personalDetailsCountry.setTextColor(
                        Utils.getColor(personalDetails.context, R.color.AG_Black)
                    )
                } else {
                    details.personalDetailsCountry.setText("")
                }
                // Phone is set untrimmed and with no colour change; it already holds the user's
                // phone when the contact had none.
                details.personalDetailsPhonenumber.setText(phone)
                // showState gets the raw country code, so the state row follows the same country
                // as the name above.
                bookAStayLayoutBinding.personalDetails.showState(info.countryCode)
                hideLoading()
            }
        }
    }

    /**
     * Only CheckInActivity and CheckOutActivity hosts get the billing-address title and a hidden
     * step bar; any other host is left unchanged.
     */
    fun handleNavBar() {
        val activity: Activity? = activity
        if (activity != null) {
            if (activity is CheckInActivity) {
                activity.toggleStepProgressBar(false)
                activity.binding.appBar.showNavBarTextWithAnim(
                    Utils.getString(
                        context,
                        R.string.bookAStay_billingAddress
                    )
                )
            } else if (activity is CheckOutActivity) {
                activity.toggleStepProgressBar(false)
                activity.binding.appBar.showNavBarTextWithAnim(
                    Utils.getString(
                        context,
                        R.string.bookAStay_billingAddress
                    )
                )
            }
        }
    }

    /**
     * Runs inside the pay button's coroutine after showLoading. The contact check marks blank
     * fields red, and when the billing address is missing or a contact field is blank, hideLoading
     * undoes the loader instead of calling the presenter.
     */
    fun handleDirectBooking() {
        if (billingAddress != null && !areContactFieldsEmpty(true)) {
            val contactPerson = bookAStayLayoutBinding.personalDetails.getContactPerson()
            presenter.updateBooking(
                contactPerson,
                binding.bookAStayLayout.getSpecialRequest(),
                billingAddress!!
            )
        } else {
            hideLoading()
        }
    }

    /**
     * Maps a gateway result word: Authorised and Pending show the success screen, Cancelled stops
     * the loader, VivaWalletAction leaves the loader running, and Refused, Error or any other word
     * re-checks the bill.
     */
    private fun handleDropInFinished(result: String) {
        logger.logI("$TAG: DropInFinished with: $result")
        when (result) {
            "Authorised" -> {
                showPaySuccess()
            }
            "Pending" -> {
                showPaySuccess()
            }
            "Refused" -> {
                checkBill()
            }

            "Error" -> {
                checkBill()
            }

            "Cancelled" -> {
                hideLoading()
            }

            "VivaWalletAction" -> {
                // Nothing to do for this result
            }

            else -> {
                checkBill()
            }

        }
    }

    /**
     * Check-in hosts record the skipped payment before moving to the next step, check-out hosts
     * only move on, and other hosts do nothing.
     */
    override fun handlePaid() {
        if (getActivity() is CheckInActivity) {
            val activity = getActivity() as CheckInActivity?
            activity!!.presenter.trackSkippedPaymentForStats()
            activity.presenter.showNextStep()
        } else if (getActivity() is CheckOutActivity) {
            val activity = getActivity() as CheckOutActivity?
            activity!!.presenter.showNextStep()
        }
    }

    /**
     * Checks without marking fields. Any blank address view, or a billing address whose anyNull is
     * true, gives the complete-address label and a dimmed pay button; otherwise the label reads
     * edit and the button is undimmed.
     */
    fun handlePayButtonForAddress() {
        val areNuLL = areAddressFieldsEmpty(false)
        if (areNuLL) {
            addressBinding.buttonText.setText(
                Utils.getString(
                    context,
                    R.string.billing_address_complete
                )
            )

            binding.payBtn.dimBackground(true)
        } else {
            addressBinding.buttonText.setText(Utils.getString(context, R.string.bookAStay_edit))

            binding.payBtn.dimBackground(false)
        }
    }

    /**
     * Undoes showLoading: the saved label comes back, both form buttons are re-enabled with their
     * loaders stopped, and the back icon returns on check-in and check-out hosts.
     */
    override fun hideLoading() {
        binding.payBtn.setButtonText(pricetext)
        binding.payBtn.hideLoading()

        binding.paymentAddress.isEnabled = true
        binding.paymentAddress.binding.buttonText.visibility = View.VISIBLE
        binding.paymentAddress.binding.loader.visibility = View.GONE
        binding.paymentAddress.binding.loader.cancelAnimation()

        binding.bookAStayLayout.binding.personalDetails.binding.personalDetailsButton.isEnabled =
            true
        binding.bookAStayLayout.binding.personalDetails.binding.buttonText.visibility = View.VISIBLE
        binding.bookAStayLayout.binding.personalDetails.binding.loader.visibility = View.GONE
        binding.bookAStayLayout.binding.personalDetails.binding.loader.cancelAnimation()
        // The address check and then the contact check each set the dim state, so the later
        // contact check decides the final one. The contact check may also scroll the page to the
        // contact form.
        handlePayButtonForAddress()

        if (areContactFieldsEmpty(false)) {
            personalDetailsBinding.buttonText.text =
                Utils.getString(context, R.string.billing_address_complete)

            binding.payBtn.dimBackground(true)
        } else {
            personalDetailsBinding.buttonText.text =
                Utils.getString(context, R.string.bookAStay_edit)

            binding.payBtn.dimBackground(false)
        }

        val activity = getActivity()
        if (activity is CheckOutActivity) {
            activity.binding.appBar.showLeftActionIcon()
        }
        if (activity is CheckInActivity) {
            activity.binding.appBar.showLeftActionIcon()
        }
    }

    /**
     * An address counts as empty when any direct child, or a TextView inside a direct LinearLayout
     * child, is blank; with all views filled, billingAddress.anyNull decides. With no
     * billingAddress and every view filled, the result is false.
     */
    fun areAddressFieldsEmpty(markFields: Boolean): Boolean {
        var isAnyViewEmpty = false
        val parent = addressBinding.rootView
        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()
            if (checkViews(child, markFields)) isAnyViewEmpty = true
        }
        if (billingAddress != null && !isAnyViewEmpty) {
            isAnyViewEmpty = billingAddress!!.anyNull()
        }
        return isAnyViewEmpty
    }

    /**
     * Walks the direct children of the contact form, checking TextViews one level inside
     * LinearLayouts as well as direct TextViews, and marks blanks red when markFields is set.
     */
    private fun areContactFieldsEmpty(markFields: Boolean): Boolean {
        var isAnyViewEmpty = false
        val markColor = markColor
        var child: View? = null
        val parent = personalDetailsBinding.rootView
        for (i in 0 until parent.childCount) {
            child = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()

            if (child is LinearLayout) {
                isAnyViewEmpty = false
                for (j in 0 until child.childCount) {
                    val tChild: View = child.getChildAt(j) ?: throw IndexOutOfBoundsException()
                    if (tChild is TextView) {
                        checkViews(tChild, markFields)
                    }
                }
            } else if (child is TextView) {
                isAnyViewEmpty = if (child.text.toString().isBlank()) {
                    if (markFields) {
                        child.setTextColor(markColor)
                        child.setHintTextColor(markColor)
                    }
                    // A blank state field is judged by showState for the contact's country code,
                    // and contactInfo must be non-null by then or the !! throws.
                    if (child.id == personalDetailsBinding.personalDetailsState.id) {
                        bookAStayLayoutBinding.personalDetails.showState(contactInfo!!.countryCode)
                    } else {
                        true
                    }
                } else {
                    false
                }
            } else {
                isAnyViewEmpty = false
            }
        }
        // When the views pass, the stored contact's anyNull has the final say.
        if (contactInfo != null && !isAnyViewEmpty) {
            isAnyViewEmpty = contactInfo!!.anyNull()
        }
        // Scrolls the page to the contact form's position whenever the result is empty, including
        // calls made without marking.
        if (isAnyViewEmpty) {
            binding.payFragmentScrollview.scrollTo(
                personalDetailsBinding.rootView.x.toInt(),
                personalDetailsBinding.rootView.y.toInt()
            )
        }
        return isAnyViewEmpty
    }

    /**
     * Chooses a flow by the upper-cased gateway name, so Apexx and apexx both reach APEXX. Context
     * compares are case-sensitive: Checkin and Checkout bills refetch the bill, others open the
     * gateway directly. A null bill context matches neither, so an Apexx bill with no context
     * opens Apexx at once. Unknown gateways do nothing.
     */
    override fun pay() {
        val bill = presenter.bill
        val context = bill?.context
        when (presenter.bill!!.paymentGateway.uppercase(Locale.ROOT)) {
            "APEXX" -> {
                if (!context.equals("Checkin", false) && !context.equals(
                        "Checkout",
                        false
                    )
                ) {
                    showApexx()
                } else {
                    presenter.refetchBill()
                }
            }
            "ADYEN" -> {
                // Sets up the Adyen service with the current bill, then asks the presenter for
                // payment methods; showDropIn is the view method that takes a payment-methods
                // response and starts the drop-in.
                adyenDropInService!!.setupAdyen(requireContext(), activity?.application, presenter.bill)
                presenter.getPaymentMethods()
            }
            "VIVA", "VIVAWALLET" -> {
                // Viva shows the loader first; only Checkin and Checkout bills continue from here,
                // through a refetch.
                showLoading()
                if (context.equals("Checkin", false) || context.equals("Checkout", false)) {
                    presenter.refetchBill()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Reached from the error screen, whose retry listener showPayError sets to this fragment; it
     * reruns pay against the current presenter.bill.
     */
    override fun retryPayment() {
        pay()
    }

    /**
     * Replaces any previous service, so an address set on an older one is not carried over until
     * fillAddressInfo runs again.
     */
    override fun setupAdyenConfig() {
        adyenDropInService = AdyenDropInService()
    }

    /**
     * isWithPayment is true only when totalAmount is above zero. With a positive preAuthAmount the
     * item text names the charge, built as currency code, a space and the formatted amount, for
     * example EUR followed by the formatted 50.0; a null or zero amount uses the plain
     * card-required text.
     */
    private fun setupPreAuth(bill: Bill) {
        binding.paymentComponentLayout.isWithPayment(bill.totalAmount > 0, bill)
        paymentLayoutBinding.creditCardAuthItem.setListener(this)
        if (bill.preAuthAmount != null && bill.preAuthAmount.compareTo(BigDecimal.ZERO) > 0) {
            val text = bill.currencyCode + " " + PaymentUtils.formatPaymentString(
                bill.preAuthAmount.toDouble()
            )
            paymentLayoutBinding.creditCardAuthItem.setupView(
                Utils.getString(
                    context,
                    R.string.checkin_creditCard_provideCreditCard_required_withCharge,
                    text
                ), text
            )
        } else {
            paymentLayoutBinding.creditCardAuthItem.setupView(
                Utils.getString(
                    context,
                    R.string.checkin_creditCard_provideCreditCard_required
                )
            )
        }
    }

    /**
     * Expects presenter.bill to be set and, for booking contexts, presenter.reservationModel too,
     * since both are read with !!. Color.parseColor throws on a malformed hotelColor.
     */
    override fun setupView() {
        presenter.reservationModel?.let { reservationModel ->
            reservationModel.hotelColor?.let {
                color = Color.parseColor(it)
            }
        }

        val bill = presenter.bill!!
        // HotelBeds, ChannelBooking and DirectBooking bills take the booking layout with contact
        // details; any other context, such as Checkin or Checkout, takes the bill layout with the
        // card item.
        val inBooking = bill.context == "HotelBeds" || bill.context == "ChannelBooking" || bill.context == "DirectBooking"
        if (inBooking) {
            binding.paymentComponentLayout.setupBookAStayPayment(
                bill,
                presenter.reservationModel,
                hotelId?.let {
                    // Reads the rate stored under RATE plus the hotel id, so hotel 42 looks up
                    // RATE42; any exception, or a missing hotel id, gives null.
                    try {
                        hotelDb.db.getData(BaseRateInfo::class.java, "RATE$it") as BaseRateInfo?
                    } catch (e: Exception) {
                        null
                    }
                })
            binding.bookAStayLayout.setupView(
                presenter.reservationModel!!,
                presenter.preferences
                    .getSelectedRoomConfig(presenter.preferences.currentUser.userId).roomConfigurations
            )
            // Stores the hotel and the booking under the reservation id, and the bill under its id
            // for the card screens.
            presenter.hotelDb.db.putData(presenter.hotel, presenter.reservationModel?.id)
            presenter.bookingsDb.storeBooking(presenter.reservationModel?.id, presenter.reservationModel)
            presenter.paymentDb.storeBill(bill.id, bill)
            // The contact button takes the hotel colour, and the form is filled from the earlier
            // contact, or from the current user when there is none yet.
            bookAStayLayoutBinding.personalDetails.setButtonColor(color)
            bookAStayLayoutBinding.personalDetails.setButtonOnClickListener(ContactInfoClickListener(this, 0))
            if (contactInfo != null) {
                fillAddressInfo(contactInfo, FillPayAddressFragment.InformationType.ContactInfo)
            } else {
                fillAddressInfo(
                    getBillingAddressFromUser(preferences.currentUser),
                    FillPayAddressFragment.InformationType.ContactInfo
                )
            }

        } else {
            binding.paymentComponentLayout.setupBookingPayment(
                presenter.bill,
                presenter.reservationModel,
                presenter.hotelBedsImage,
                presenter.hotel
            )
            binding.bookAStayLayout.setVisibility(View.GONE)

            // Card item precedence: pre-authorisation first, then a PayLater due type in any case,
            // then a deposit, else the item and its divider are hidden.
            presenter.bill?.let { bill ->
                if (bill.isPreAuthorizationEnabled) {
                    paymentLayoutBinding.creditCardAuthItem.visibility = View.VISIBLE
                    paymentLayoutBinding.creditCardAuthDivider.visibility = View.VISIBLE
                    setupPreAuth(bill)
                } else if (bill.paymentDueType != null && bill.paymentDueType.equals(
                        "PayLater",
                        true
                    )
                ) {
                    paymentLayoutBinding.creditCardAuthItem.visibility = View.VISIBLE
                    paymentLayoutBinding.creditCardAuthDivider.visibility = View.VISIBLE
                    val text = bill.currencyCode + " " + PaymentUtils.formatPaymentString(
                        bill.prioritizedTotalAmount
                    )
                    paymentLayoutBinding.creditCardAuthItem.setListener(this)
                    paymentLayoutBinding.creditCardAuthItem.setupView(
                        Utils.getString(
                            context,
                            R.string.payment_info_payLater,
                            text
                        )
                    )
                } else if (bill.isDepositEnabled) {
                    paymentLayoutBinding.creditCardAuthItem.visibility = View.VISIBLE
                    paymentLayoutBinding.creditCardAuthDivider.visibility = View.VISIBLE
                    // Payment beyond the deposit shows only when the remainder is positive: total
                    // 120 with deposit 100 gives true, total 100 with deposit 100 gives false.
                    binding.paymentComponentLayout.isWithPayment(
                        bill.totalAmount - bill.depositAmount.toDouble() > 0,
                        bill
                    )

                    val text = bill.currencyCode + " " + PaymentUtils.formatPaymentString(
                        bill.depositAmount.toDouble()
                    )
                    paymentLayoutBinding.creditCardAuthItem.setupView(
                        Utils.getString(
                            context,
                            R.string.payment_provideDeposit,
                            text
                        ), text
                    )
                } else {
                    paymentLayoutBinding.creditCardAuthItem.visibility = View.GONE
                    paymentLayoutBinding.creditCardAuthDivider.visibility = View.GONE
                }
            }
        }

        binding.informationLayout.setInformation(
            presenter.reservationModel,
            presenter.hotelBedsImage,
            presenter.hotel
        )
        val book = presenter.bill
        handlePayButtonForAddress()
        // Set before the button text so later hideLoading calls restore this label.
        pricetext = Utils.getString(context, R.string.common_continue)
        binding.payBtn.setColor(color)
        binding.payBtn.setButtonText(pricetext)
        // Booking bills launch a coroutine that shows the loader and validates the contact before
        // updating the booking; other bills call pay directly, where only the Viva branch shows
        // the loader.
        binding.payBtn.setOnClickListener { if (inBooking) scope.launch { showLoading(); handleDirectBooking() } else pay() }
        if (book != null) {
            // A pre-authorisation bill goes through setupPreAuth again and skips the item list and
            // totals. Other bills list their items, show VAT only with a currency code, positive
            // VAT and isHideVat false, and show the prioritised total.
            if (book.isPreAuthorizationEnabled) {
                setupPreAuth(book)
            } else {
                binding.paymentComponentLayout.setupBillItemList(book.billItemList)

                if (book.prioritizedCurrencyCode != null && book.prioritizedVAT > 0 && !book.isHideVat) {
                    binding.paymentComponentLayout.vatContent.text = String.format(
                        "%s %s", book.prioritizedCurrencyCode, PaymentUtils.formatPaymentString(
                            book.prioritizedVAT
                        )
                    )
                } else {
                    paymentLayoutBinding.vatLayout.visibility = View.GONE
                }
                binding.paymentComponentLayout.totalPriceContent.text = String.format(
                    "%s %s", book.prioritizedCurrencyCode, PaymentUtils.formatPaymentString(
                        book.prioritizedTotalAmount
                    )
                )
            }
        }
        binding.paymentAddress.visibility = View.VISIBLE
        binding.paymentAddress.setButtonColor(color)
        binding.paymentAddress.setButtonOnClickListener(PaymentFragmentLambda1(this, 0))
        // Address source, first match wins: the address already held, then the temporary user
        // stored for the current user id, then the current user.
        if (billingAddress != null) {
            fillAddressInfo(billingAddress, FillPayAddressFragment.InformationType.PayAddressInfo)
        } else if (userDb.getTempUser(preferences.currentUser.userId) != null) {
            fillAddressInfo(getBillingAddressFromUser(userDb.getTempUser(preferences.currentUser.userId)), FillPayAddressFragment.InformationType.PayAddressInfo)
        } else {
            fillAddressInfo(getBillingAddressFromUser(preferences.currentUser), FillPayAddressFragment.InformationType.PayAddressInfo)
        }
        // The card block and both its dividers are hidden for every bill.
        paymentLayoutBinding.cardLayout.visibility = View.GONE
        paymentLayoutBinding.cardBottomDivider.visibility = View.GONE
        paymentLayoutBinding.cardTopDivider.visibility = View.GONE
    }

    /**
     * Needs the bill, the billing address and the booking, all read with !!; they travel to
     * ApexxActivity as extras, and the result comes back through apexxCallback.
     */
    override fun showApexx() {
        val bill = presenter.bill!!
        val address = billingAddress!!
        val reservation = booking!!
        val intent = Intent(requireContext(), ApexxActivity::class.java)
        intent.putExtra("BillKey", bill)
        intent.putExtra("BookingKey", reservation)
        intent.putExtra("BillingAddressKey", address)
        apexxLauncher.launch(intent)
    }

    override fun showDropIn(paymentMethodsResponse: JSONObject) {
        try {
            // The JSON is parsed into Adyen's response model, and the drop-in is launched with the
            // launcher from onCreateView and the service's configuration; a parse or start failure
            // is only logged.
            val paymentMethods = PaymentMethodsApiResponse.SERIALIZER.deserialize(paymentMethodsResponse)
            DropIn.startPayment(
                this,
                adyenLauncher,
                paymentMethods,
                adyenDropInService!!.dropInConfiguration!!
            )
        } catch (e: Exception) {
            Log.e("TAG", "showDropIn: $e")
        }
    }

    override fun showLoading() {
        // The label is read before the loader is shown so hideLoading can write it back. Both form
        // buttons stay disabled while the loader runs.
        pricetext = binding.payBtn.getButtonText()
        binding.payBtn.setLoaderSize(50f)
        binding.paymentAddress.isEnabled = false
        binding.paymentAddress.binding.buttonText.visibility = View.GONE
        binding.paymentAddress.binding.loader.visibility = View.VISIBLE
        binding.paymentAddress.binding.loader.playAnimation()
        binding.bookAStayLayout.binding.personalDetails.binding.personalDetailsButton.isEnabled =
            false
        binding.bookAStayLayout.binding.personalDetails.binding.buttonText.visibility = View.GONE
        binding.bookAStayLayout.binding.personalDetails.binding.loader.visibility = View.VISIBLE
        binding.bookAStayLayout.binding.personalDetails.binding.loader.playAnimation()

        binding.payBtn.showLoading(true)
    }

    /**
     * Shows the error result as a CheckIn type for every bill context, with this fragment as its
     * retry listener. Nothing is shown when the fragment is not added, and allowStateLoss lets the
     * commit go through after state is saved.
     */
    override fun showPayError() {
        logger.logE("user with id: "+preferences.currentUser.userId+" encountered an error in payment")
        val result: PaymentResult = PaymentResult.Error
        val args = Bundle()
        val type = PaymentType.CheckIn

        args.putInt("ColorKey", color)
        args.putString("ExtraKey", null)
        args.putSerializable("ResultFlag", result)
        args.putSerializable("TypeKey", type)
        val fragment = PaymentResultFragment()
        fragment.setArguments(args)
        fragment.paymentRetryListener = this
        if (isAdded) {
            childFragmentManager.commit(allowStateLoss = true) {
                add(R.id.pay_frame, fragment)
                addToBackStack("PayErrorFragment")
            }
        } else return
    }

    /**
     * Passes the hotel colour only when the reservation has one.
     */
    override fun showPaymentErrorSheet() {
        val bottomSheetDialogFragment = PaymentErrorSheet()
        val args = Bundle()
        val reservationModel = presenter.reservationModel

        if (reservationModel != null) {
            if (reservationModel.hotelColor != null) {
                args.putString("HotelColorKey", reservationModel.hotelColor)
            }
        }
        bottomSheetDialogFragment.setArguments(args)
        DateUtils.showBottomSheetFragment(bottomSheetDialogFragment, childFragmentManager)
    }

    /**
     * Forwards the bill with the current billingAddress, which may still be null.
     */
    override fun startVivaWalletTransaction(bill: Bill) {
        presenter.startTransaction(bill, billingAddress)
    }

    /**
     * Same non-null needs as showApexx, plus the payment page URL; the result returns through
     * vivaWalletCallback.
     */
    override fun showVivaWallet(url : String) {
        val bill = presenter.bill!!
        val address = billingAddress!!
        val reservation = booking!!
        val intent = Intent(requireContext(), VivaWalletActivity::class.java)
        intent.putExtra("BillKey", bill)
        intent.putExtra("BookingKey", reservation)
        intent.putExtra("BillingAddressKey", address)
        intent.putExtra("UrlKey", url)
        vivaWalletLauncher.launch(intent)
    }

    /**
     * DirectBooking and HotelBeds show a DirectBooking success with the contact email as ExtraKey,
     * Checkin and Checkout show their own type with no extra, and a null or other context adds no
     * screen.
     */
    fun showPaySuccess() {
        val bill = presenter!!.bill
        if (bill!!.context != null) {
            when (bill!!.context) {
                "DirectBooking", "HotelBeds" -> {
                    val result: PaymentResult = PaymentResult.Success
                    val type = PaymentType.DirectBooking
                    val email = bookAStayLayoutBinding.personalDetails.getContactPerson().email
                    val args = Bundle()

                    args.putInt("ColorKey", color)
                    args.putString("ExtraKey", email)
                    args.putSerializable("ResultFlag", result)
                    args.putSerializable("TypeKey", type)
                    val fragment1 = PaymentResultFragment()
                    fragment1.setArguments(args)
                    childFragmentManager.commit(allowStateLoss = true) {
                        add(R.id.pay_frame, fragment1)
                        addToBackStack(null)
                    }
                }

                "Checkin" -> {
                    val result1: PaymentResult = PaymentResult.Success
                    val type1 = PaymentType.CheckIn
                    val args1 = Bundle()

                    args1.putInt("ColorKey", color)
                    args1.putString("ExtraKey", null)
                    args1.putSerializable("ResultFlag", result1)
                    args1.putSerializable("TypeKey", type1)
                    val fragment1 = PaymentResultFragment()
                    fragment1.setArguments(args1)
                    childFragmentManager.commit(allowStateLoss = true) {
                        add(R.id.pay_frame, fragment1)
                        addToBackStack(null)
                    }
                }

                "Checkout" -> {
                    val result: PaymentResult = PaymentResult.Success
                    val type = PaymentType.CheckOut
                    val args = Bundle()

                    args.putInt("ColorKey", color)
                    args.putString("ExtraKey", null)
                    args.putSerializable("ResultFlag", result)
                    args.putSerializable("TypeKey", type)
                    val fragment1 = PaymentResultFragment()
                    fragment1.setArguments(args)
                    childFragmentManager.commit(allowStateLoss = true) {
                        add(R.id.pay_frame, fragment1)
                        addToBackStack(null)
                    }
                }
            }
        }
    }


    override fun closeView() {
        // Pops the top child screen, such as terms or a result, then restores the step title with
        // the step bar hidden for check-in or check-out hosts.
        childFragmentManager.popBackStack()
        val activity = getActivity()
        if (activity is CheckInActivity) {
            activity.toggleStepProgressBar(false)
            activity.binding.appBar.setNavBarText(
                Utils.getString(
                    context,
                    R.string.bookings_checkIn
                )
            )
        }
        if (activity is CheckOutActivity) {
            activity.toggleStepProgressBar(false)
            activity.binding.appBar.showNavBarTextWithAnim(
                Utils.getString(
                    context,
                    R.string.bookings_checkOut
                )
            )
        }
        if (activity is BookAStayHotelActivity) {
        }
    }

    /**
     * A blank field is marked red only when markFields is set. A blank state field returns
     * showState for the billing country instead of true; with no billing address yet it is empty.
     */
    private fun checkViews(view: View, markFields: Boolean): Boolean {
        val markColor = markColor
        // Only direct TextView children of a LinearLayout are checked, and the loop keeps going
        // after a blank so every blank in the group gets marked.
        if (view is LinearLayout) {
            var anyEmpty = false
            for (i in 0 until view.childCount) {
                val child: View = view.getChildAt(i) ?: throw IndexOutOfBoundsException()
                if (child is TextView) {
                    if (checkViews(child, markFields)) anyEmpty = true
                }
            }
            return anyEmpty
        } else if (view is TextView) {
            return if (view.text.toString().isBlank()) {
                if (markFields) {
                    view.setTextColor(markColor)
                    view.setHintTextColor(markColor)
                }
                if (view.id == addressBinding.state.id) return billingAddress?.let { binding.paymentAddress.showState(it.countryCode) } ?: true
                true
            } else {
                false
            }
        }
        // Views that are neither LinearLayout nor TextView count as filled.
        return false
    }

    /**
     * Keeps the loader up while the presenter checks the bill after a refused or failed payment.
     */
    private fun checkBill() {
        showLoading()
        presenter.checkBill()
    }


}
