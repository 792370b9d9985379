/*
 * Shows a room service order for confirmation and takes payment for it through a presenter that
 * fetches the order or bill and calls this view back. onCreateView injects dependencies, reads the
 * ids and menu from the arguments and starts either an order request (when the menu rules disable
 * PMS) or a bill request. setupView then fills items, fees, VAT, totals, the billing address and
 * the pay-now or add-to-bill choice. A card payment goes through pay and presenter.pay, with
 * Cardinal setup, lookup and validation callbacks, while an Adyen bill opens the drop-in through
 * launcher and ends in callback. State shared across these paths lives in presenter.bill,
 * presenter.isPayNow, chosenCard and address, and setupView must run before billPaymentMethods
 * because it assigns the lateinit order.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.PaymentDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Payment.PaymentDetail
import ag.app.android.Model.Payment.Receipt
import ag.app.android.Model.Payment.SubClasses.BillingAddress
import ag.app.android.Model.Payment.SubClasses.PaymentMethod
import ag.app.android.Model.PaymentErrorMessage
import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel
import ag.app.android.Model.PoS.roomService.RoomServiceOrderModel
import ag.app.android.Model.Settings.CreditCard
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Service.AdyenDropInService
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.PaymentUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.PaymentBillingAddressItemBinding
import ag.app.android.aeroguest.databinding.RoomServicePaymentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Components.CartItem
import ag.app.android.view.Components.CreditCardItem
import ag.app.android.view.Components.NavBarClickListener
import ag.app.android.view.Components.PriceDetailItem
import ag.app.android.view.Hotel.HotelUniverse.BillClickListener
import ag.app.android.view.Hotel.HotelUniverse.PaymentClickListener
import ag.app.android.view.Payment.AddCard.AddCardContentFragment
import ag.app.android.view.Payment.AddCard.AddCardSheetFragment
import ag.app.android.view.Payment.ChooseCreditCard.ChooseCreditCardFragment
import ag.app.android.view.Payment.CvcSheetFragment
import ag.app.android.view.Payment.FillPayAddressFragment
import ag.app.android.view.Payment.PayFragment.PaymentResultFragment
import ag.app.android.view.Support.ProfileSupport.SupportActivity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInCallback
import com.adyen.checkout.dropin.DropInResult
import com.solretix.cardinalmobilesdk.Cardinal
import com.solretix.cardinalmobilesdk.enums.CardinalEnvironment
import com.solretix.cardinalmobilesdk.enums.CardinalRenderType
import com.solretix.cardinalmobilesdk.enums.CardinalUiType
import com.solretix.cardinalmobilesdk.models.CardinalActionCode
import com.solretix.cardinalmobilesdk.models.CardinalConfigurationParameters
import com.solretix.cardinalmobilesdk.models.ValidateResponse
import com.solretix.cardinalmobilesdk.services.CardinalInitService
import com.solretix.shared.userinterfaces.UiCustomization
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the presenter's view and also receives results from the add-card sheet, the CVC sheet,
 * the card chooser and the address form, so several child sheets report back into the same fields.
 */
class RoomServicePaymentFragment : BaseFragment(), RoomServicePaymentView,
    AddCardContentFragment.AddCardResultListener, CvcSheetFragment.CvcListener,
    ChooseCreditCardFragment.IChooseCreditCard, PaymentErrorMessage, FillPayAddressFragment.AddressInfo {
    /**
     * Inflated in onCreateView; every view method below reads it, so none may run before that.
     */
    lateinit var binding: RoomServicePaymentLayoutBinding
    /**
     * The inner binding of the billing address item, whose text views areFieldsEmpty checks to
     * decide whether the address is complete.
     */
    private lateinit var paymentAddressBinding: PaymentBillingAddressItemBinding

    /**
     * Filled by component.inject in onCreateView, like the other injected fields; no method may
     * use them before that call.
     */
    @Inject
    lateinit var presenter: RoomServicePaymentPresenter

    @Inject
    lateinit var paymentDb: PaymentDb

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var logger: AGLogger
    /**
     * Read from the arguments in onCreateView; menu.rules.isPmsDisabled picks between the
     * order-only flow and the bill-and-payment flow throughout the class.
     */
    lateinit var menu: RoomServiceMenuModel
    /**
     * Set by onCreditCardClicked and cleared when the order goes onto the bill; pay refuses to
     * charge without it, and showPaymentConfirmed uses it to decide whether a payment must follow
     * the order.
     */
    var chosenCard: CreditCard? = null
    /**
     * Assigned first thing in setupView; billPaymentMethods reads order.totalAmount for Adyen
     * bills, so it must not run earlier.
     */
    lateinit var order: RoomServiceOrderModel
    /**
     * Holds the last billing address passed to fillAddressInfo; getBillingAddress returns it and
     * areFieldsEmpty dereferences it with !!.
     */
    private var address: BillingAddress? = null
    private var orderId: String? = null
    private var bookingId: String? = null
    /**
     * Makes the full-screen progress loader appear only on the first showLoading call; later calls
     * only animate the pay button.
     */
    private var firstTime = true
    /**
     * Notified when the order is complete, either directly in the PMS-disabled flow or from
     * showPaymentConfirmed.
     */
    var listener: IOrderCompleted? = null
    private var priceText = ""
    /**
     * Stays null until setupAdyenConfig runs; pay and showDropIn dereference it with !!, and
     * fillAddressInfo only forwards the address when it exists.
     */
    private var adyenDropInService: AdyenDropInService? = null
    /**
     * Default tint used when the booking has no hotel color; setupView may replace it, and the
     * result screens receive it through ColorKey.
     */
    private var color = Color.parseColor("#333333")
    /**
     * Assigned in onCreateView, which is before the fragment starts, as activity result
     * registrations require; showDropIn launches the drop-in through it.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * The Cardinal singleton that setupCardinalCustomization configures,
     * setupCardinalWithServerToken initialises and handleLookupResponse continues with;
     * showPaymentConfirmed cleans it up.
     */
    private val cardinal: Cardinal = Cardinal.getInstance()

    /**
     * Maps drop-in outcomes onto this screen. For a finished result the text picks the branch:
     * "Cancelled" only hides loading, "Authorised" and "Pending" open the success screen, and
     * "Refused", "Error" or any other text opens the error screen; a user cancel or an unknown
     * result type only hides loading.
     */
    private val callback = object : DropInCallback {
        override fun onDropInResult(dropInResult: DropInResult?) {
            when (dropInResult) {
                is DropInResult.Finished -> {
                    when (dropInResult.result) {
                        "Cancelled" -> hideLoading()
                        "Refused" -> showPayError()
                        "Error" -> showPayError()
                        "Authorised" -> showPaySuccess()
                        "Pending" -> showPaySuccess()
                        else -> showPayError()
                    }
                }
                is DropInResult.Error -> {
                    // The reason is looked up among the Adyen error codes; a match adds a readable
                    // refusal message for support, while the raw reason is recorded either way and
                    // a generic payment error snackbar is shown.
                    val reason = dropInResult.reason
                    val error = PaymentErrorMessage.AdyenErrorCodes.values().find { it.code == reason }
                    if (error != null) {
                        addAdditionalSupportInformation("RefusalReason", error.returnErrorMessage())
                    }
                    addAdditionalSupportInformation("RawReasonCode", reason)
                    showSnackbar(Utils.getString(context, R.string.payment_error))
                }
                is DropInResult.CancelledByUser -> hideLoading()
                else -> hideLoading()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RoomServicePaymentLayoutBinding.inflate(inflater, container, false)
        paymentAddressBinding = binding.billingAddressItem.binding

        (requireActivity().application as AeroGuestApplication).component.inject(this)

        // Attaching first lets the presenter call back into setupView and the other view methods
        // once its requests finish.
        presenter.attachView(this)

        // Both ids are null when the arguments lack the keys; presenter.orderId and the booking
        // lookup take them as they are.
        orderId = arguments?.getString("OrderIdKey")
        bookingId = arguments?.getString("BookingIdKey")

        arguments?.getString("BillIdKey")
        menu = arguments?.getSerializable("MenuModelKey") as RoomServiceMenuModel
        // The booking loaded here supplies the hotel color, the room number and the hotel
        // information used by setupView and the sheets.
        presenter.booking = presenter.bookingsDb.getBooking(bookingId)

        launcher = DropIn.registerForDropInResult(this, callback)

        // With PMS disabled setupView never reads presenter.bill, so only the order is requested;
        // otherwise the bill for the same order id is fetched.
        if (this::presenter.isInitialized) {
            presenter.orderId = orderId
            if (menu.rules.isPmsDisabled) {
                presenter.getOrder(orderId)
            } else {
                presenter.fetchBill(presenter.orderId, false)
            }
        }
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Brings the scroll view back to the top over 250 ms when the view is created.
        binding.scrollView.apply {
            smoothScrollTo(0, 0, 250)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Stores the order and builds the whole confirmation screen from it and from presenter.bill;
     * after the shared item list, the PMS rule decides between the payment flow and the
     * place-order-only flow, and both end by hiding the loaders.
     */
    override fun setupView(model: RoomServiceOrderModel) {
        this.order = model

        // A non-blank hotel color replaces the default; the local copy below then shadows the
        // field for the rest of this method.
        if (presenter.booking.hotelColor.isNotBlank()) color = Color.parseColor(presenter.booking.hotelColor)
        val color = color

        binding.payBtn.buttonText = Utils.getString(
            context, R.string.payment_confirmPayment
        )
        binding.payNowButton.setup(Utils.getString(context, R.string.pos_payment_payNow), color)
        binding.addToBillButton.setup(Utils.getString(context, R.string.pos_payment_onCheckOut), color)
        // Hidden until the PayLater option below makes it visible.
        binding.addToBillButton.visibility = View.GONE

        // Falls back to an empty string when the booking has no room or no room number, so the "my
        // room" text still formats.
        val place = if (presenter.booking.room == null || presenter.booking.room?.number == null) {
            ""
        } else {
            presenter.booking.room?.number
        }

        // Only the exact value "ToRoom" names the room; any other delivery point shows the
        // reception text.
        val deliveryLocation = if (order.deliveryPoint == "ToRoom") {
            Utils.getString(
                context,
                R.string.pos_room_service_my_room,
                place
            )
        } else {
            Utils.getString(context, R.string.pos_room_service_atReception)
        }

        // deliverRightAway must be set on the order; true shows the right-away text and false the
        // for-later text.
        val time = if (order.deliverRightAway!!) {
            Utils.getString(context, R.string.pos_room_service_rightAway)
        } else {
            Utils.getString(context, R.string.pos_room_service_forLater)
        }

        binding.whereWhenText.text =
            Utils.getString(context, R.string.common_twoWords_withBullet, deliveryLocation, time)
        binding.header.text = Utils.getString(context, R.string.pos_confirmOrder)
        binding.changeButton.visibility = View.GONE

        binding.editCartButton.background.mutate().setTint(color)
        binding.payBtn.setColor(color)

        // Editing the cart and going back both close the hosting activity.
        binding.editCartButton.setOnClickListener { activity?.finish() }
        binding.backButton.setOnClickListener { activity?.finish() }
        binding.support.setOnClickListener { it.context.startActivity(Intent(it.context, SupportActivity::class.java)) }

        // Payment choices exist only when PMS is enabled. Pay now marks the presenter as paying
        // now and rebuilds the card controls from the bill; add to bill prices the order with no
        // card and makes the pay button put the order on the bill.
        if (!menu.rules.isPmsDisabled) {
            if (menu.rules.paymentOptions.contains("PayNow")) {
                binding.payNowButton.setOnClickListener {
                    binding.payNowButton.toggleView(true, true)
                    binding.addToBillButton.toggleView(false, true)
                    presenter.isPayNow = true
                    billPaymentMethods(presenter.bill!!)
                }
                binding.payNowButton.visibility = View.VISIBLE
            }
            if (menu.rules.paymentOptions.contains("PayLater")) {
                binding.addToBillButton.setOnClickListener {
                    binding.payNowButton.toggleView(false, true)
                    binding.addToBillButton.toggleView(true, true)
                    setupPrice(presenter.bill, null)
                    presenter.isPayNow = false
                    // Clearing chosenCard before putOrderToBill matters: with no card and isPayNow
                    // false, showPaymentConfirmed skips pay and completes the order straight away.
                    binding.payBtn.setOnClickListener {
                        binding.payBtn.visibility = View.GONE
                        binding.payBtn.showLoading(false)
                        chosenCard = null
                        orderId?.let { presenter.putOrderToBill(it) }
                    }
                }
                binding.addToBillButton.visibility = View.VISIBLE
            }

            // The first listed option is preselected by a simulated click, for example
            // ["PayLater", "PayNow"] clicks add to bill; an empty list selects nothing.
            if (menu.rules.paymentOptions.isNotEmpty()) {
                val option = menu.rules.paymentOptions[0]

                if (option == "PayNow") {
                    binding.payNowButton.performClick()
                } else if (option == "PayLater") {
                    binding.addToBillButton.performClick()
                }
            }
        }

        // Items with no description and a price of zero or less are skipped, so a free item
        // without a description never shows.
        val items = order.items
        binding.itemsLayout.removeAllViews()
        for (item in items!!) {
            if (item!!.description == null && item.price <= 0.0) {
                continue
            }
            val itemView = CartItem(requireContext())
            itemView.setupItem(item)
            binding.itemsLayout.addView(itemView)
        }

        // Only bill items whose type is "Fee", in any case, are listed, and a "deliveryfee" header
        // becomes the localized delivery fee label; the bill wins, and the order's own bill items
        // are used only when no bill is loaded.
        if (presenter.bill != null) {
            for (item in presenter.bill?.billItemList!!) {
                if (item.type != null && item.type.equals("Fee", ignoreCase = true)) {
                    val itemView = CartItem(requireContext())
                    var header = item.header
                    if (header.equals("deliveryfee", ignoreCase = true)) {
                        header = Utils.getString(context, R.string.pos_deliveryFee)
                    }
                    itemView.setupItem(
                        item.amount,
                        presenter.bill!!.currencyCode,
                        header
                    )
                    binding.itemsLayout.addView(itemView)
                }
            }
        } else if (order.billItems != null) {
            for (item in order.billItems!!) {
                if (item!!.type != null && item.type.equals("Fee", ignoreCase = true)) {
                    val itemView = CartItem(requireContext())
                    var header = item.header
                    if (header.equals("deliveryfee", ignoreCase = true)) {
                        header = Utils.getString(context, R.string.pos_deliveryFee)
                    }
                    itemView.setupItem(
                        item.amount.toDouble(),
                        order.currencyCode,
                        header
                    )
                    binding.itemsLayout.addView(itemView)
                }
            }
        }

        // Hotel information is shown only when both the booking and the hotel are loaded.
        if (presenter.booking != null && presenter.hotel != null) {
            binding.hotelInformationBlock.setInformation(menu, presenter.hotel)
        }

        // Totals come from the bill, formatted with decimalFormatter so that 1234.5 shows as
        // "1.234,50"; the VAT row is hidden when the bill hides VAT or its VAT is zero or
        // negative.
        if (!menu.rules.isPmsDisabled) {
            val bill = presenter.bill!!
            val vat = bill.vat
            binding.totalPriceContent.text = Utils.getString(
                context,
                R.string.common_two_dynamic_words,
                order.currencyCode,
                decimalFormatter.format(bill.totalAmount)
            )
            if (bill.isHideVat || vat <= 0) {
                binding.vatLayout.visibility = View.GONE
            } else {
                binding.vatContent.text =
                    Utils.getString(
                        context,
                        R.string.common_two_dynamic_words,
                        order.currencyCode,
                        decimalFormatter.format(vat)
                    )
            }
            // billPaymentMethods replaces the pay button listener, which undoes what the earlier
            // add-to-bill click set up, so a PayLater-first menu clicks add to bill once more to
            // restore it.
            billPaymentMethods(bill)
            if (menu.rules.paymentOptions.firstOrNull() == "PayLater") {
                binding.addToBillButton.performClick()
            }
            // getChildAt returns null for an empty layout, so the first call adds the total row
            // and later setupView calls do not stack a second one.
            if (binding.paymentDetailItemsLayout.getChildAt(binding.paymentDetailItemsLayout.childCount - 1) !is PriceDetailItem) {
                val priceDetailItem = PriceDetailItem(context)
                val paymentDetail = PaymentDetail("LocalPrice", order.currencyCode, bill.totalAmount)
                priceDetailItem.setupView(paymentDetail)
                binding.paymentDetailItemsLayout.addView(priceDetailItem)
            }
            binding.billingAddressItem.visibility = View.VISIBLE
            binding.billingAddressItem.setButtonColor(this.color)
            // The address item's button opens the support screen rather than an address form.
            binding.billingAddressItem.setButtonOnClickListener { activity!!.startActivity(Intent(context, SupportActivity::class.java)) }
            // Prefills the billing address from the user profile, copying each field only when
            // present. The country name becomes an alpha-2 code through the country list, and is
            // skipped when no entry matches. The state is copied only when the profile's own
            // country code is in the fixed list, and names are copied only when the profile has an
            // address.
            val currentUser = preferences.currentUser
            val address = BillingAddress()
            if (currentUser.address != null) {
                if (currentUser.address!!.city != null) {
                    address.city = currentUser.address!!.city
                }
                if (currentUser.address!!.country != null && User.getCountryCodeFromCountry(
                        preferences.allCountryCode, currentUser.address!!.country
                    ) != null
                ) {
                    address.countryCode = User.getCountryCodeFromCountry(
                        preferences.allCountryCode, currentUser.address!!.country
                    )!!.alpha2Code
                    if (currentUser.address!!.state != null) {
                        if (currentUser.address!!.countryCode != null && (currentUser.address!!.countryCode == "BR" || currentUser.address!!.countryCode == "US" || currentUser.address!!.countryCode == "MX" || currentUser.address!!.countryCode == "DE" || currentUser.address!!.countryCode == "SS" || currentUser.address!!.countryCode == "NG" || currentUser.address!!.countryCode == "ET" || currentUser.address!!.countryCode == "IN" || currentUser.address!!.countryCode == "MM" || currentUser.address!!.countryCode == "AU")) {
                            address.state = currentUser.address!!.state
                        }
                    }
                }
                if (currentUser.address!!.postcode != null) {
                    address.postalCode = currentUser.address!!.postcode
                }
                if (currentUser.address!!.streetName != null) {
                    address.streetName = currentUser.address!!.streetName
                }
                if (currentUser.address!!.streetNumber != null) {
                    address.streetNumber = currentUser.address!!.streetNumber
                }
                if (currentUser.firstName != null) {
                    address.firstName = currentUser.firstName
                }
                if (currentUser.lastName != null) {
                    address.lastName = currentUser.lastName
                }
            }
            // Goes through fillAddressInfo so the address is stored, shown and checked for
            // completeness just as a user-entered one would be.
            fillAddressInfo(address, FillPayAddressFragment.InformationType.BillingInfo)
        } else {
            // Place-order-only flow: vatAmount must be non-null and hides the VAT row when zero or
            // below, the payment sections are hidden, and the pay button only shows loading and
            // notifies the listener, taking no card payment here.
            if (order.vatAmount!! <= 0.0) {
                binding.vatLayout.visibility = View.GONE
            } else {
                binding.vatContent.text = Utils.getString(
                    context,
                    R.string.common_two_dynamic_words,
                    order.currencyCode,
                    decimalFormatter.format(order.vatAmount)
                )
            }
            binding.paymentMethodSection.visibility = View.GONE
            binding.paymentDetailDivider.visibility = View.GONE
            binding.paymentDetailItemsLayout.visibility = View.GONE
            binding.paymentDetailItemsText.visibility = View.GONE
            binding.billingAddressItem.visibility = View.GONE
            binding.paymentMethodText.visibility = View.GONE
            binding.payBtn.setOnClickListener {
                showLoading()
                listener?.orderComplete()
            }
            // totalAmount must be non-null; the bottom text shows the uppercased currency code
            // with the formatted total.
            val price = order.totalAmount!!
            binding.payBtn.buttonText = Utils.getString(
                context, R.string.pos_room_service_confirmPlaceOrder
            )
            binding.payBtn.setBottomText(
                Utils.getString(
                    context,
                    R.string.common_two_dynamic_words,
                    order.currencyCode!!.uppercase(Locale.ROOT),
                    getPriceString(price)
                )
            )
            binding.totalPriceContent.text = Utils.getString(
                context,
                R.string.common_two_dynamic_words,
                order.currencyCode,
                decimalFormatter.format(order.totalAmount)
            )
            // Records the button text now shown on the pay button.
            priceText = binding.payBtn.buttonText!!
            showPayBtn()
        }
        hideLoading()
    }

    /**
     * Opens the add-card sheet for the current bill, tinted with the hotel color, after logging a
     * tap metric; presenter.bill must already be loaded.
     */
    fun showAddCardFragment() {
        logger.withMetricI(AddCardTapCounts())
        val addCard = AddCardSheetFragment()
        val bundle = Bundle().apply {
            putString("BillIdExtra", presenter.bill!!.id)
            putString("HotelColorKey", presenter.booking.hotelColor)
            putString("AddCardContextKey", "Payment")
            putString("TitleTextKey", getString(R.string.pos_room_service))
        }
        addCard.arguments = bundle
        addCard.listener = this
        DateUtils.showBottomSheetFragment(addCard, childFragmentManager)
    }

    /**
     * Configures Cardinal for production with every listed challenge render type and both UI
     * types, then, when the bill carries a 3-D Secure server JWT and the view is still attached,
     * keeps the token on the presenter and initialises Cardinal with it through
     * setupCardinalWithServerToken.
     */
    override fun setupCardinalCustomization() {
        val cardinalConfiguration = CardinalConfigurationParameters().apply {
            setEnvironment(CardinalEnvironment.PRODUCTION)
            setRequestTimeout(8000)
            setChallengeTimeout(5)
            val renderTypes = JSONArray()
            renderTypes.put(CardinalRenderType.OTP)
            renderTypes.put(CardinalRenderType.SINGLE_SELECT)
            renderTypes.put(CardinalRenderType.MULTI_SELECT)
            renderTypes.put(CardinalRenderType.OOB)
            renderTypes.put(CardinalRenderType.HTML)
            setRenderType(renderTypes)
            setUiType(CardinalUiType.BOTH)
        }
        UiCustomization()
        UiCustomization::class.java.interfaces
        cardinal.configure(context, cardinalConfiguration)
        if (presenter.bill!!.threeDSServerJwt != null) {
            val token = presenter.bill!!.threeDSServerJwt
            if (presenter.isViewAttached) {
                presenter.threeDSecureServerToken = token
                presenter.view.setupCardinalWithServerToken(token)
            }
        }
    }

    /**
     * Makes the given card the payment card. The brand goes to support info, the stored CVC is
     * cleared so a new one is needed, a selector for the card is shown in the pay-now button, and
     * the price is recomputed with the card's fee.
     */
    override fun onCreditCardClicked(creditCard: CreditCard) {
        chosenCard = creditCard

        addAdditionalSupportInformation("CardType", creditCard.brand)

        presenter.cvc = null
        val paymentSelectorItem = CreditCardItem(context)
        paymentSelectorItem.setCardContext("Payment")
        paymentSelectorItem.setupView(
            creditCard, presenter.bill!!.acceptedCards,
            presenter.bill!!.currencyCode
        )
        paymentSelectorItem.binding.divider.visibility = View.GONE
        paymentSelectorItem.binding.cardText.visibility = View.GONE
        paymentSelectorItem.setClickListener(BillClickListener(this, 1))
        addCardItemToButtons(paymentSelectorItem, false) { binding.payBtn.performClick() }
        setupPrice(presenter.bill, creditCard)
        // A card chosen in the card chooser pays the order at once.
        if (childFragmentManager.findFragmentById(R.id.pay_frame_layout) is ChooseCreditCardFragment) {
            closeView()
            PaymentClickListener(this, 1).onClick(binding.payBtn)
        }
    }

    /**
     * The pay-now button always gets the given item and the add-to-bill button is emptied; with
     * showBoth a copy wired to listener is added there too, otherwise its arrow is hidden.
     */
    private fun addCardItemToButtons(item: CreditCardItem, showBoth: Boolean, listener: View.OnClickListener) {
        binding.payNowButton.binding.payMethodSubLayout.removeAllViews()
        binding.payNowButton.binding.payMethodSubLayout.addView(item)
        binding.addToBillButton.binding.payMethodSubLayout.removeAllViews()
        if (showBoth) {
            val paymentSelectorItem = CreditCardItem(context)
            paymentSelectorItem.setupView(item)
            paymentSelectorItem.setClickListener(listener)
            binding.addToBillButton.binding.payMethodSubLayout.addView(paymentSelectorItem)
        } else {
            binding.addToBillButton.binding.nextArrow.visibility = View.GONE
        }
    }

    /**
     * The full loader appears on the first call only; the pay button spinner appears only while
     * the button is visible, and in the PMS-disabled flow its text also switches to the processing
     * message.
     */
    override fun showLoading() {
        if (firstTime) {
            binding.progressLoader.visibility = View.VISIBLE
            firstTime = false
        }
        if (binding.payBtn.visibility == View.VISIBLE) {
            if (menu != null && menu.rules.isPmsDisabled) {
                binding.payBtn.buttonText = Utils.getString(context, R.string.payment_processing_payment)
            }
            binding.payBtn.setLoaderSize(50f)
            binding.payBtn.showLoading(true)
        }
    }

    /**
     * Besides clearing both loaders, re-runs showPayBtn on the UI thread so the pay button
     * animates back, and re-enables the billing address button.
     */
    override fun hideLoading() {
        if (binding.progressLoader.visibility == View.VISIBLE) {
            binding.progressLoader.visibility = View.GONE
        }
        if (binding.payBtn.visibility == View.VISIBLE) {
            binding.payBtn.hideLoading()
            activity?.runOnUiThread { showPayBtn() }
        }
        paymentAddressBinding.button.isEnabled = true
    }

    /**
     * Runs four transitions one after another, for 300 + 200 + 200 + 300 = 1000 ms in all: address
     * bounds, filler fade, container fade and container bounds. beginDelayedTransition must come
     * before the visibility changes below so that they animate.
     */
    fun showPayBtn() {
        val parent: ViewGroup = binding.rootView
        val fillerFade: Transition = Fade()
        fillerFade.addTarget(binding.fillerView)
        fillerFade.setDuration(200L)
        // Makes the container and filler visible as soon as the fade starts, so the fade has
        // visible views to work on.
        fillerFade.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                binding.payBtnContainer.visibility = View.VISIBLE
                binding.fillerView.visibility = View.VISIBLE
            }
        })
        val addressBounds: Transition = ChangeBounds()
        addressBounds.addTarget(binding.rootView)
        addressBounds.addTarget(binding.billingAddressItem)
        addressBounds.setDuration(300L)
        val containerFade: Transition = Fade()
        containerFade.addTarget(binding.payBtnContainer)
        containerFade.setDuration(200L)
        val containerBounds: Transition = ChangeBounds()
        containerBounds.addTarget(binding.rootView)
        containerBounds.addTarget(binding.payBtnContainer)
        containerBounds.setDuration(300L)
        val transitionSet = TransitionSet()
        transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
        transitionSet.addTransition(addressBounds)
        transitionSet.addTransition(fillerFade)
        transitionSet.addTransition(containerFade)
        transitionSet.addTransition(containerBounds)
        TransitionManager.beginDelayedTransition(parent, transitionSet)
        binding.payBtnContainer.visibility = View.VISIBLE
        binding.fillerView.visibility = View.VISIBLE
    }

    /**
     * Both result methods stack a PaymentResultFragment over pay_frame with the hotel color and
     * the room service type, differing only in the result flag; commitAllowingStateLoss lets the
     * drop-in callback commit even after the state has been saved.
     */
    private fun showPayError() {
        val bundle = Bundle()
        bundle.putInt("ColorKey", color)
        bundle.putString("ExtraKey", null)
        bundle.putSerializable("ResultFlag", PaymentResultFragment.PaymentResult.Error)
        bundle.putSerializable("TypeKey", PaymentResultFragment.PaymentType.RoomService)
        val resultFragment = PaymentResultFragment()
        resultFragment.arguments = bundle
        childFragmentManager.beginTransaction()
            .add(R.id.pay_frame, resultFragment, null)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun showPaySuccess() {
        val bundle = Bundle()
        bundle.putInt("ColorKey", color)
        bundle.putString("ExtraKey", null)
        bundle.putSerializable("ResultFlag", PaymentResultFragment.PaymentResult.Success)
        bundle.putSerializable("TypeKey", PaymentResultFragment.PaymentType.RoomService)
        val resultFragment = PaymentResultFragment()
        resultFragment.arguments = bundle
        childFragmentManager.beginTransaction()
            .add(R.id.pay_frame, resultFragment, null)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Each read builds a new formatter with dot grouping and comma decimals. The pattern keeps at
     * least one integer digit and groups by three: 1234567.891 gives "1.234.567,89", 5.0 gives
     * "5,00" and 0.5 gives "0,50".
     */
    private val decimalFormatter: DecimalFormat
        get() {
            val symbols = DecimalFormatSymbols(Locale.US)
            symbols.groupingSeparator = '.'
            symbols.decimalSeparator = ','
            return DecimalFormat("#,##0.00", symbols)
        }

    private fun getPriceString(price: Double): String {
        return decimalFormatter.format(price)
    }

    /**
     * Parses the payment methods JSON into Adyen's response model and starts the drop-in through
     * the registered launcher with the service's configuration; any exception, a missing service
     * included, is only logged.
     */
    override fun showDropIn(paymentMethods: JSONObject) {
        try {
            val paymentMethod = PaymentMethodsApiResponse.SERIALIZER.deserialize(paymentMethods)
            launcher.let { DropIn.startPayment(this, it, paymentMethod as PaymentMethodsApiResponse, adyenDropInService!!.dropInConfiguration!!) }
        } catch (e: Exception) {
            Log.e("TAG", "showDropIn: $e")
        }
    }

    /**
     * Starts Cardinal with the server token. On setup the consumer session id is kept on the
     * presenter, and a validation callback instead triggers another init with the same token.
     * Whatever the outcome, the pay button is enabled right away, and its dimming then follows the
     * address state.
     */
    override fun setupCardinalWithServerToken(token: String) {
        val validateListener = object : CardinalInitService {
            override fun onSetupCompleted(consumerSessionId: String) {
                logger.logI("Cardinal Set up with token:$consumerSessionId")
                presenter.cardinalSessionId = consumerSessionId
            }

            // Retries the setup with the same token a limited number of times
            override fun onValidated(validateResponse: ValidateResponse, serverJWT: String) {
                // The counter starts at 0 and retries while it is at most 3, so values 0 through 3
                // give four retries before only the response is logged.
                if (cardinalSetupAttempts <= 3) {
                    cardinalSetupAttempts += 1
                    setupCardinalWithServerToken(token)
                } else {
                    logger.logI("Cardinal.Init returned \" onValidated \" with: $validateResponse")
                }
            }
        }
        cardinal.init(token, validateListener)
        binding.payBtn.isEnabled = true
        handlePayButtonForAddress()
        hideLoading()
    }

    /**
     * Lives on the fragment, so the retry limit covers every setup made by this instance.
     */
    private var cardinalSetupAttempts = 0

    /**
     * Converts the Apexx reason code to the app's own error code, falling back to ag00 when no
     * code matches; for example a null reason finds no match and records a generic description.
     * The AG and Apexx codes go to support info before the error is shown and loading ends.
     */
    override fun postPaymentErrorResponse(reasonCode: String?) {
        var agError = PaymentErrorMessage.AGErrorCode.ag00
        val error = PaymentErrorMessage.ApexxErrorCodes.values().find { it.code == reasonCode }
        if (error != null) {
            agError = PaymentErrorMessage.convertToAgCode(error)
            addAdditionalSupportInformation("ErrorDescription", error.returnErrorMessage())
        } else {
            addAdditionalSupportInformation("ErrorDescription", "Encountered error with Apexx reasonCode: $reasonCode")
        }
        addAdditionalSupportInformation("AGError", agError.code)
        addAdditionalSupportInformation("ApexxError", reasonCode)
        PaymentUtils.postErrorMessage(activity, agError)
        hideLoading()
    }

    /**
     * An empty CVC only shows a snackbar; otherwise loading starts and the payment runs with that
     * CVC.
     */
    override fun cvcFilled(cvc: String) {
        if (cvc == "") {
            showSnackbar(Utils.getString(context, R.string.payment_fetchCardCvcError))
        } else {
            showLoading()
            pay(cvc)
        }
    }

    /**
     * Pops the top child entry, which is the card chooser or a result screen when one is open.
     */
    override fun closeView() {
        childFragmentManager.popBackStack()
    }

    /**
     * Adyen bills set up the drop-in service with the bill and ask the presenter for payment
     * methods, the drop-in then opening through showDropIn. Other gateways need a chosen card: the
     * comment and CVC go with the bill's payment method for that card to presenter.pay.
     */
    fun pay(cvc: String?) {
        val bill = presenter.bill
        if (bill?.paymentGateway.equals("adyen", ignoreCase = true)) {
            adyenDropInService!!.setupAdyen(requireContext(), activity?.application, presenter.bill)
            presenter.getPaymentMethods()
        } else {
            val comment = binding.commentItem.binding.specialRequest.text.toString()
            presenter.cvc = cvc
            if (chosenCard != null) {
                val card = chosenCard!!
                // The bill's payment method matching the chosen card, or an empty one if none matches
                val paymentMethod = presenter.bill?.let { currentBill ->
                    currentBill.paymentMethods.firstOrNull { it.cardId == card.cardId } ?: PaymentMethod()
                }
                presenter.pay(paymentMethod!!, preferences.currentUser, comment)
            } else {
                showSnackbar(getString(R.string.payment_noCreditCard), "InformationSnackBar")
            }
        }
    }

    /**
     * Returns the address last set through fillAddressInfo, or null before any was set.
     */
    override fun getBillingAddress(): BillingAddress? {
        return address
    }

    /**
     * Stops when there is no activity or it is finishing. The methods are cached in paymentDb
     * under "PaymentMethods" plus the argument, which gives "PaymentMethodsnull" for a null
     * argument. The chooser goes into pay_frame_layout under "SheetTag", the tag handleDismiss
     * looks for, and any exception is only printed.
     */
    fun showCreditCards(paymentArgument: String?, paymentMethods: List<PaymentMethod>?) {
        try {
            if (activity == null || requireActivity().isFinishing) return
            childFragmentManager.findFragmentById(R.id.pay_frame_layout)
            val ccFragment = ChooseCreditCardFragment()
            paymentDb.db.putData(paymentMethods, "PaymentMethods$paymentArgument")
            val args = Bundle()
            ccFragment.listener = this
            ccFragment.mCallback = this
            val booking = presenter.booking
            val bill = presenter.bill!!
            args.putString("PaymentMethodArgumentKey", paymentArgument)
            args.putString("AddCardContextKey", "Payment")
            if (booking.hotelColor != null) {
                args.putString("HotelColorKey", booking.hotelColor)
            }
            args.putString("BillIdExtra", bill.id)
            args.putString("TitleKey", "")
            args.putString("CurrencyCodeKey", presenter.bill!!.currencyCode)
            ccFragment.arguments = args
            childFragmentManager.beginTransaction().apply {
                add(R.id.pay_frame_layout, ccFragment, "SheetTag")
                addToBackStack(null)
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps only methods whose listType is neither 1 nor 2, so the types [0, 1, 2, 3] keep 0 and
     * 3, then writes the list into the bill and rebuilds the payment controls from it.
     */
    override fun deleteCard(paymentMethods: List<PaymentMethod>) {
        val newCardList = ArrayList<PaymentMethod>()
        for (method in paymentMethods) {
            if (method.listType != 1 && method.listType != 2) {
                newCardList.add(method)
            }
        }
        presenter.bill = presenter.bill?.also { it.paymentMethods = newCardList }
        billPaymentMethods(presenter.bill!!)
    }

    /**
     * For the card chooser, hides the keyboard and pops an add-card page open inside it; an
     * add-card sheet is dismissed instead. Loading is hidden in both cases.
     */
    override fun handleDismiss() {
        if (activity != null && (!requireActivity().isFinishing || !requireActivity().isDestroyed)) {
            val sheet = childFragmentManager.findFragmentByTag("SheetTag")
            if (sheet is ChooseCreditCardFragment) {
                Utils.hideKeyboard(activity)
                if (sheet.childFragmentManager.findFragmentById(R.id.choose_credit_card_framelayout) is AddCardContentFragment) {
                    sheet.childFragmentManager.popBackStack()
                }
            } else if (sheet is AddCardSheetFragment) {
                sheet.dismiss()
            }
            hideLoading()
        }
    }

    /**
     * Opens the CVC sheet tinted with the hotel color only while the fragment is added; its answer
     * comes back through cvcFilled, and any failure to show it is ignored.
     */
    override fun showRecacheDialog(maskedNumber: String) {
        try {
            if (!isAdded) return
            val addCard = CvcSheetFragment()
            val bundle = Bundle().apply { putString("HotelColor", presenter.booking.hotelColor) }
            addCard.arguments = bundle
            addCard.listener = this
            DateUtils.showBottomSheetFragment(addCard, childFragmentManager)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Posts the generic ag0 payment error.
     */
    override fun showDefaultPaymentError() {
        PaymentUtils.postErrorMessage(activity, PaymentErrorMessage.AGErrorCode.ag0)
    }

    /**
     * Stores the address, sets its phone from the current user, shows it with the country code
     * turned back into a country name, and passes it to the drop-in service when one exists. It
     * then ends loading and updates the pay button for the address state.
     */
    override fun fillAddressInfo(address: BillingAddress?, infoType: FillPayAddressFragment.InformationType) {
        this.address = address
        address?.phone = preferences.currentUser.phoneNumber
        binding.billingAddressItem.fillInfo(
            address?.firstName, address?.lastName,
            address?.streetName, address?.streetNumber,
            address?.city, address?.state, address?.postalCode,
            User.getCountryFromPassport(preferences.allCountryCode, address?.countryCode)
        )
        // The address is forwarded to the drop-in service made when an Adyen bill came.
        if (adyenDropInService != null) {
            adyenDropInService!!.billingAddress = address
        }
        binding.billingAddressItem.showState(address?.countryCode)
        hideLoading()
        handlePayButtonForAddress()
    }

    /**
     * Calls areFieldsEmpty with false so the check leaves field colors untouched. A complete
     * address gets the change label and a normal pay button, an incomplete one gets the complete
     * label and a dimmed pay button.
     */
    private fun handlePayButtonForAddress() {
        val areFieldsNotEmpty = !areFieldsEmpty(false)
        if (areFieldsNotEmpty) {
            paymentAddressBinding.buttonText.text = Utils.getString(
                context, R.string.billing_address_change
            )
            binding.payBtn.dimBackground(false)
        } else {
            paymentAddressBinding.buttonText.text = Utils.getString(
                context, R.string.billing_address_complete
            )
            binding.payBtn.dimBackground(true)
        }
    }

    /**
     * Checks if the fields are empty and adjusts the colors accordingly
     *
     * @param adjustColors If a false value is passed this method will not affect the text color
     */
    fun areFieldsEmpty(adjustColors: Boolean): Boolean {
        // Any blank field sets firstFalse, except that a blank state counts only when showState
        // returns true for the address country and no earlier field was blank. A blank street
        // number always yields true; otherwise the result is firstFalse, and when that is false
        // address.anyNull() decides. A true result moves focus to the country field.
        var emptyField = true
        var firstFalse = false
        if (isTextViewEmpty(paymentAddressBinding.country)) {
            if (adjustColors) {
                paymentAddressBinding.country.setTextColor(Utils.getColor(context, R.color.AG_Red))
                paymentAddressBinding.country.setHintTextColor(Utils.getColor(context, R.color.AG_Red))
            }
            firstFalse = true
        }
        if (isTextViewEmpty(paymentAddressBinding.firstName)) {
            if (adjustColors) {
                paymentAddressBinding.firstName.setTextColor(Utils.getColor(context, R.color.AG_Red))
                paymentAddressBinding.firstName.setHintTextColor(Utils.getColor(context, R.color.AG_Red))
            }
            if (!firstFalse) {
                firstFalse = true
            }
        }
        if (isTextViewEmpty(paymentAddressBinding.lastName)) {
            if (adjustColors) {
                paymentAddressBinding.lastName.setTextColor(Utils.getColor(context, R.color.AG_Red))
                paymentAddressBinding.lastName.setHintTextColor(Utils.getColor(context, R.color.AG_Red))
            }
            if (!firstFalse) {
                firstFalse = true
            }
        }
        if (isTextViewEmpty(paymentAddressBinding.city)) {
            if (adjustColors) {
                paymentAddressBinding.city.setTextColor(Utils.getColor(context, R.color.AG_Red))
                paymentAddressBinding.city.setHintTextColor(Utils.getColor(context, R.color.AG_Red))
            }
            if (!firstFalse) {
                firstFalse = true
            }
        }
        if (isTextViewEmpty(paymentAddressBinding.state)) {
            if (adjustColors) {
                paymentAddressBinding.state.setTextColor(Utils.getColor(context, R.color.AG_Red))
                paymentAddressBinding.state.setHintTextColor(Utils.getColor(context, R.color.AG_Red))
            }
            if (!firstFalse) {
                firstFalse = binding.billingAddressItem.showState(address!!.countryCode)
            }
        }
        if (isTextViewEmpty(paymentAddressBinding.zipcode)) {
            if (adjustColors) {
                paymentAddressBinding.zipcode.setTextColor(Utils.getColor(context, R.color.AG_Red))
                paymentAddressBinding.zipcode.setHintTextColor(Utils.getColor(context, R.color.AG_Red))
            }
            if (!firstFalse) {
                firstFalse = true
            }
        }
        if (isTextViewEmpty(paymentAddressBinding.street)) {
            if (adjustColors) {
                paymentAddressBinding.street.setTextColor(Utils.getColor(context, R.color.AG_Red))
                paymentAddressBinding.street.setHintTextColor(Utils.getColor(context, R.color.AG_Red))
            }
            if (!firstFalse) {
                firstFalse = true
            }
        }
        if (isTextViewEmpty(paymentAddressBinding.streetNumber)) {
            if (adjustColors) {
                paymentAddressBinding.streetNumber.setTextColor(Utils.getColor(context, R.color.AG_Red))
                paymentAddressBinding.streetNumber.setHintTextColor(Utils.getColor(context, R.color.AG_Red))
            }
            if (firstFalse) {
                emptyField = firstFalse
            }
        } else {
            emptyField = firstFalse
        }
        if (!emptyField) {
            emptyField = address!!.anyNull()
        }
        if (emptyField) {
            paymentAddressBinding.country.requestFocus()
        }
        return emptyField
    }

    /**
     * Gets possible payment methods after bill is created and displays the relevant component for attaching a
     * credit card
     */
    fun billPaymentMethods(bill: Bill) {
        // Three cases are handled. Adyen bills skip card selection, and the pay button places the
        // order to pay now, then opens drop-in. Bills with saved methods preselect the primary card
        // that has an id, or else the first method. With no methods, both buttons lead to adding a
        // card.
        if (bill.paymentGateway.equals("adyen", ignoreCase = true)) {
            // An Adyen bill shows the order total, not the bill total, under the place-order text.
            val price = order.totalAmount!!
            binding.payBtn.buttonText = Utils.getString(
                context, R.string.pos_room_service_confirmPlaceOrder
            )
            binding.payBtn.setBottomText(
                Utils.getString(
                    context,
                    R.string.common_two_dynamic_words,
                    order.currencyCode!!.uppercase(Locale.ROOT),
                    getPriceString(price)
                )
            )
            binding.payBtn.setOnClickListener(NavBarClickListener(this, 2))
            priceText = binding.payBtn.buttonText!!
            return
        }
        // The first primary method with a card id is preferred; when none qualifies the first
        // method is used, whether it has a card id or not.
        if (bill.paymentMethods != null && bill.paymentMethods.isNotEmpty()) {
            val methodList = bill.paymentMethods
            val primary = methodList.firstOrNull { it.isPrimary && it.cardId != null }?.parseToCreditCard()
            if (primary != null) {
                onCreditCardClicked(primary)
            } else {
                val firstCard = methodList[0].parseToCreditCard()
                onCreditCardClicked(firstCard)
            }
            // Set after onCreditCardClicked so that this listener is the one left on the pay
            // button.
            binding.payBtn.setOnClickListener(BillClickListener(this, 1))
            return
        }

        // With no saved methods the pay button and the empty card selector both open the add-card
        // sheet, while the copy placed in the add-to-bill button opens the card chooser with no
        // argument or list.
        setupPrice(presenter.bill, chosenCard)
        binding.payBtn.setOnClickListener { showAddCardFragment() }
        val card = CreditCard()
        val paymentSelectorItem = CreditCardItem(context)
        paymentSelectorItem.setCardContext("Payment")
        paymentSelectorItem.setupView(card, presenter.bill!!.acceptedCards, presenter.bill!!.currencyCode)
        paymentSelectorItem.binding.divider.visibility = View.GONE
        paymentSelectorItem.setClickListener { showAddCardFragment() }
        addCardItemToButtons(paymentSelectorItem, true) { showCreditCards(null, null) }
    }

    /**
     * Always enables the pay button and refreshes its dimming. With no card the text becomes add
     * payment method and the bottom price is cleared. With a card and a bill the text becomes
     * confirm place order, the bill id goes to support info and the price is shown. A card with no
     * bill changes nothing more.
     */
    private fun setupPrice(bill: Bill?, card: CreditCard?) {
        binding.payBtn.isEnabled = true
        handlePayButtonForAddress()
        if (card == null) {
            if (!binding.payBtn.buttonText.equals(
                    Utils.getString(context, R.string.payment_addPaymentMethod), ignoreCase = true
                )
            ) {
                binding.payBtn.buttonText = Utils.getString(context, R.string.payment_addPaymentMethod)
            }
            displayPrice(bill, null)
            return
        }
        if (bill != null) {
            if (!binding.payBtn.buttonText.equals(
                    Utils.getString(context, R.string.pos_room_service_confirmPlaceOrder), ignoreCase = true
                )
            ) {
                binding.payBtn.buttonText = Utils.getString(context, R.string.pos_room_service_confirmPlaceOrder)
            }
            addAdditionalSupportInformation("BillId", bill.id)
            displayPrice(bill, card)
        }
    }

    /**
     * Adds the card fee only when it is positive, so a 20.0 total with a 1.5 fee shows "21,50" and
     * a negative fee adds nothing. Paying now shows the uppercased prioritized currency; adding to
     * the bill wraps the price in the add-to-bill text with the currency as it is. The bill must
     * be non-null even when no card is given.
     */
    private fun displayPrice(bill: Bill?, card: CreditCard?) {
        val fee = if (card != null && card.fee > 0) card.fee else 0.0
        val priceWithFee = bill!!.totalAmount + fee
        if (card == null) {
            binding.payBtn.setBottomText("")
        } else if (presenter.isPayNow) {
            binding.payBtn.setBottomText(
                Utils.getString(
                    context,
                    R.string.common_two_dynamic_words,
                    bill.prioritizedCurrencyCode.uppercase(Locale.ROOT),
                    getPriceString(priceWithFee)
                )
            )
        } else {
            binding.payBtn.setBottomText(
                Utils.getString(
                    context,
                    R.string.pos_room_service_addToBill,
                    Utils.getString(
                        context,
                        R.string.common_two_dynamic_words,
                        bill.prioritizedCurrencyCode,
                        getPriceString(priceWithFee)
                    )
                )
            )
        }
        priceText = binding.payBtn.buttonText!!
    }

    /**
     * Only the second argument is recorded, under the "API Error" key.
     */
    override fun addInfoForSupport(description: String, string: String) {
        addAdditionalSupportInformation("API Error", string)
    }

    /**
     * Logs the lookup values and hands the transaction id and paReq to Cardinal for the challenge;
     * its result comes back through onValidate with the same paReq.
     */
    override fun handleLookupResponse(transactionId: String?, paReq: String?) {
        logger.logI("User: ${preferences.currentUser.phoneNumber} Reached handleLookupResponse with transactionId: $transactionId and paReq: $paReq")
        cardinal.cca_continue(
            transactionId, paReq, activity
        ) { response, serverJwt -> onValidate(paReq, response, serverJwt) }
    }

    /**
     * Handles the result of the Cardinal challenge
     *
     * @param response The received response from the authentication process
     * @param serverJwt jwt token
     */
    fun onValidate(paReq: String?, response: ValidateResponse, serverJwt: String?) {
        // Loading is shown before anything else, and a response with no action code ends the
        // method there.
        showLoading()
        if (response.actionCode == null) return
        // The diagnostic lines are written only when the user has a phone number.
        if (preferences.currentUser.phoneNumber != null) {
            logger.logI("Cardinal onValidate - " + response.actionCode.string + " for user with phone number: " + preferences.currentUser.phoneNumber)
            if (serverJwt != null && paReq != null) {
                logger.logI("paReq: " + paReq + " for user with phone number: " + preferences.currentUser.phoneNumber)
            }
            if (response.payment != null && response.payment!!.type != null) {
                logger.logI("Cardinal PaymentInfoType: " + response.payment!!.type + " for user with phone number: " + preferences.currentUser.phoneNumber)
            }
        }
        // Success and no action both go on to pay the bill with the server JWT when paying now, or
        // to authorise the card otherwise; success also clears isCardinalInit. Cancel and timeout
        // log the code and start Cardinal again for the bill. Error and failure do the same, then
        // post the ag0 error and record the error details. All the logging branches need
        // chosenCard.
        when (response.actionCode) {
            CardinalActionCode.SUCCESS -> {
                presenter.isCardinalInit = false
                if (presenter.isPayNow) {
                    presenter.v23DSChallengePayBill(serverJwt)
                } else {
                    presenter.authorizeCard()
                }
            }
            CardinalActionCode.NOACTION -> {
                presenter.logCardinalErrorCode(response.actionCode.string, presenter.bill!!.id, chosenCard!!.cardId)
                if (presenter.isPayNow) {
                    presenter.v23DSChallengePayBill(serverJwt)
                } else presenter.authorizeCard()
            }
            CardinalActionCode.CANCEL, CardinalActionCode.TIMEOUT, null -> {
                presenter.isCardinalInit = false
                presenter.logCardinalErrorCode(response.actionCode.string, presenter.bill!!.id, chosenCard!!.cardId)
                presenter.initCardinal(presenter.bill!!)
            }
            CardinalActionCode.ERROR, CardinalActionCode.FAILURE -> {
                presenter.isCardinalInit = false
                presenter.logCardinalErrorCode(response.actionCode.string, presenter.bill!!.id, chosenCard!!.cardId)
                presenter.initCardinal(presenter.bill!!)
                PaymentUtils.postErrorMessage(activity, PaymentErrorMessage.AGErrorCode.ag0)
                if (response.errorDescription != null) {
                    logger.logI(
                        "Payment failed due to Cardinal SDK returning errorcode: " + response.errorNumber
                                + " with error description: " + response.errorDescription + " for user with phone number: " + preferences.currentUser.phoneNumber
                    )
                    addAdditionalSupportInformation(
                        "CardinalErrorDescription", "Payment failed due to Cardinal SDK returning errorcode: "
                                + response.errorNumber + " with error description: " + response.errorDescription
                    )
                } else {
                    logger.logI("Payment failed due to Cardinal SDK returning errorcode: " + response.errorNumber + " for user with phone number: " + preferences.currentUser.phoneNumber)
                    addAdditionalSupportInformation(
                        "CardinalErrorDescription", "Payment failed due to Cardinal SDK returning errorcode: "
                                + response.errorNumber
                    )
                }
            }
            else -> {}
        }
    }

    override fun showPaymentConfirmed(receipt: Receipt?) {
        // An order placed to pay now comes back with no receipt while a card is chosen, or at an
        // Adyen hotel: its payment follows.
        if (receipt == null && (chosenCard != null || presenter.isPayNow && RoomServicePaymentPresenter.gatewayIsAdyen(presenter.bill!!))) return pay(presenter.cvc)
        // Cardinal state is cleaned up once the order is confirmed and no further payment follows.
        if (Cardinal.getInstance() != null) {
            Cardinal.getInstance()
                .cleanup()
        }
        // The receipt is stored under the order id, and the listener is notified even when no
        // receipt came.
        if (receipt != null) {
            paymentDb.db.putData(receipt, orderId)
        }
        listener?.orderComplete()
    }

    /**
     * Each call replaces the service, and an address filled earlier is not passed to the new one
     * here; fillAddressInfo forwards it only while a service exists.
     */
    override fun setupAdyenConfig() {
        adyenDropInService = AdyenDropInService()
    }

    /**
     * Rechecks the address when the screen returns, so the pay button dimming follows any change
     * made while it was away.
     */
    override fun onResume() {
        handlePayButtonForAddress()
        super.onResume()
    }

    /**
     * Collapses both payment choice buttons before the fragment is destroyed.
     */
    override fun onDestroy() {
        binding.payNowButton.toggleView(false, true)
        binding.addToBillButton.toggleView(false, true)
        super.onDestroy()
    }

    /**
     * Implemented by the host to react when the order is complete.
     */
    interface IOrderCompleted {
        fun orderComplete()
    }

    companion object {
        /**
         * Text made only of whitespace counts as empty, so "  " is empty just like "".
         */
        fun isTextViewEmpty(textView: TextView): Boolean {
            val s = textView.text.toString()
            return s.isBlank()
        }
    }
}
