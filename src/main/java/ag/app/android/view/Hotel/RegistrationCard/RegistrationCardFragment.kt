/*
 * Drives the hotel registration-card step of check-in: it loads the hotel's card, fills the guest
 * profile form, and gates and routes the sign action. The view (RegistrationCardFragment) and
 * RegistrationCardPresenter call each other, and the presenter holds the current
 * HotelRegistrationCard. Cards, autofill data, companies, guests and check box rules are kept in
 * the local databases under a prefix plus a hotel, booking or user id. The card is found, or else
 * fetched through the presenter and stored by setHotelRegistrationCard, before setupFragment
 * builds the form. Verification, COVID pass, extra guest, terms and signature screens are stacked
 * as child fragments in registration_card_frame.
 */
package ag.app.android.view.Hotel.RegistrationCard

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Control.Database.UserDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Integration.api.RegistrationCardApi
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.RegCardAutoFillData
import ag.app.android.Model.RegistrationCard.BaseRegistrationCard
import ag.app.android.Model.RegistrationCard.CheckBoxRules
import ag.app.android.Model.RegistrationCard.GuestRegistrationModel
import ag.app.android.Model.RegistrationCard.GuestRegistrationType
import ag.app.android.Model.RegistrationCard.HotelRegistrationCard
import ag.app.android.Model.RegistrationCard.verification.IdVerification
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.User.CountryCode.CountryCode
import ag.app.android.Model.User.State
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.RegistrationCardFragmentBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Components.AGSelectionSheetComponent
import ag.app.android.view.Components.AgCheckBox
import ag.app.android.view.Components.AgSingleStepper
import ag.app.android.view.Components.DateField
import ag.app.android.view.Components.IdentityDocumentComponent
import ag.app.android.view.Components.MaterialEditText
import ag.app.android.view.Components.SelectionAdapter
import ag.app.android.view.GenericInterfaces.Loading
import ag.app.android.view.Hotel.CheckIn.CheckInActivity
import ag.app.android.view.Hotel.RegistrationCard.AdditionalGuests.AdditionalGuestFragment
import ag.app.android.view.Hotel.RegistrationCard.AdditionalGuests.AdditionalGuestListener
import ag.app.android.view.Hotel.RegistrationCard.covidPassport.CovidPassportUploadFragment
import ag.app.android.view.Hotel.RegistrationCard.signature.SignatureFragment
import ag.app.android.view.Hotel.RegistrationCard.verification.ChooseVerificationFormFragment
import ag.app.android.view.Hotel.RegistrationCard.verification.SpecificVerificationFormFragment
import ag.app.android.view.Payment.PayFragment.TermsFragment
import ag.app.android.view.Profile.CountryCode.CountryCodeAdapter
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment
import ag.app.android.view.Profile.state.StateFragment
import ag.app.android.view.Profile.state.StatesAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Locale
import javax.inject.Inject

/**
 * Registration card screen that also serves as the listener for its pickers, steppers, check
 * boxes, date fields and child screens. The order is: onCreateView starts the card lookup for a
 * booking; checkForVerification or setupFragment builds the form; toggleButtonDim keeps the sign
 * button dimmed or active as fields change; handleSignClick validates and then steps through
 * additional guests or on to the signature screen.
 */
class RegistrationCardFragment : BaseFragment(), RegistrationCardView, CountryCodeAdapter.CountryCodeListener, Loading, AgSingleStepper.AgStepperListener, AdditionalGuestListener, AgCheckBox.AgCheckBoxListener, CovidPassportUploadFragment.ICovidPassUploaded, MaterialEditText.IMaterialEditText, DateField.DateFieldCallback, StatesAdapter.StateListener, TermsFragment.ITermsFragment, IdentityDocumentComponent.IIdentityDocumentComponent, SelectionAdapter.RecViewHolder.ISelectionAdapter {
    lateinit var binding: RegistrationCardFragmentBinding
    /**
     * Booking being registered, loaded from bookingsDb in onCreateView for the Booking context;
     * most later steps dereference it with !!, so they expect it to be set first.
     */
    var reservationModel: ReservationModel? = null
    /**
     * ISO alpha-2 code of the guest's address country; set from the stored user by
     * handleStateContext and replaced whenever a Country is picked in
     * onCountryCodeListItemClicked.
     */
    var userStateContext: String? = null

    @Inject
    lateinit var presenter: RegistrationCardPresenter
    @Inject
    lateinit var userDb: UserDb
    @Inject
    lateinit var hotelDb: HotelDb
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var bookingsDb: BookingsDb
    @Inject
    lateinit var registrationCardApi: RegistrationCardApi
    @Inject
    lateinit var logger: AGLogger

    /**
     * Injection and presenter attachment happen before anything else, because handleStateContext
     * and the booking lookup below read the injected preferences and databases.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RegistrationCardFragmentBinding.inflate(inflater, container, false)
        (requireActivity().application as AeroGuestApplication).component.inject(this)
        // The presenter reports back through the RegistrationCardView callbacks, such as
        // setHotelRegistrationCard, setupCovidButton and checkForVerification.
        presenter.attachView(this)
        // Runs here so the guest's address country is known before any state picker opens.
        handleStateContext()
        try {
            // regCardContext is "" when there are no arguments, and valueOf throws
            // IllegalArgumentException for that or any unknown name; the catch below lets the view
            // still inflate with no card request.
            when (SignatureFragment.SignatureContext.valueOf(regCardContext!!)) {
                SignatureFragment.SignatureContext.Booking -> {
                    binding.signRegistrationButton.visibility = View.GONE
                    // With no booking id the reservation stays null and no card is requested; when
                    // it is present, the card request uses the hotel id of the stored booking.
                    bookingId?.let {
                        reservationModel = bookingsDb.getBooking(it)
                        presenter.getRegistrationCard(reservationModel!!.hotelId)
                    }
                }
                SignatureFragment.SignatureContext.Locker -> {
                }
                else -> {
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        // Tags support requests raised from this screen with the check-in feature and the
        // registration card sub-feature.
        setSupportFeatureContext(SupportEnums.SupportFeatures.CheckIn.label)
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.RegistrationCard.name)
        return binding.rootView
    }

    /**
     * Fills userStateContext once, only while it is still null and the current user has an address
     * country. It maps that country name to a CountryCode through preferences.allCountryCode and
     * keeps its alpha-2 code. If no code matches, the value stays null.
     */
    fun handleStateContext() {
        val currentUser = preferences.currentUser
        //handle user state for locals
        if (userStateContext == null && currentUser != null && currentUser.address != null && currentUser.address.country != null) {
            // The country is stored as a name, so it is looked up in the full country list to get
            // its alpha-2 code.
            val countryCode = User.getCountryCodeFromCountry(preferences.allCountryCode, currentUser.address.country)
            if (countryCode != null) {
                userStateContext = countryCode.alpha2Code
            }
        }
    }

    /**
     * Only wires click listeners here; the form itself is filled later by setupFragment, once the
     * card is available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.signRegistrationButton.setOnClickListener { handleSignClick(this) }
        // Purpose offers two localized options, business and private. toggleButtonDim later
        // compares the chosen purpose with the business string to decide whether company fields
        // count.
        binding.profileInformation.setOnPurposeClickableListener {
            val purposes = ArrayList<String>()
            purposes.add(Utils.getString(context, R.string.checkIn_purpose_business))
            purposes.add(Utils.getString(context, R.string.checkIn_purpose_private))
            openSelectionSheet(
                AGSelectionSheetComponent.SelectionContext.Purpose,
                binding.profileInformation.selectedPurpose,
                purposes
            )
        }
        // Each country picker hides the keyboard, then opens a sheet whose context name later
        // tells onCountryCodeListItemClicked which field to fill.
        binding.profileInformation.setNationalityPickerOnClickListener { v: View? ->
            Utils.hideKeyboard(
                activity
            )
            openCountryCodeFragment(CountryCode.Contexts.Nationality.name)
        }
        binding.profileInformation.setOnCountryClickableListener { v: View? ->
            Utils.hideKeyboard(
                activity
            )
            openCountryCodeFragment(CountryCode.Contexts.Country.name)
        }
        binding.profileInformation.setOnCompanyCountryClickableListener { v: View? ->
            Utils.hideKeyboard(
                activity
            )
            openCountryCodeFragment(CountryCode.Contexts.CompanyCountry.name)
        }
        //handle State fragments
        binding.profileInformation.setOnStateClickableListener { openStateFragment(State.Contexts.State.name) }
        // Unlike the company state picker, the plain state listener opens its sheet without hiding
        // the keyboard.
        binding.profileInformation.setOnCompanyStateClickableListener { v: View? ->
            Utils.hideKeyboard(
                activity
            )
            openStateFragment(State.Contexts.CompanyState.name)
        }
    }

    /**
     * Stores the context so onStateListItemClicked knows whether to fill the guest state or the
     * company state. The state list is picked by country: the lowered context "state" checks
     * countryField and "companystate" checks companyCountryField. For example, a company country
     * of "united states of america" gives "US", and any other text gives "CA". Any other context
     * gives no country, and then no sheet is shown.
     */
    fun openStateFragment(stateContext: String?) {
        this.stateContext = stateContext
        handleStateContext()
        // Canadian states are the default list; only a United States country switches it.
        var country: String? = "CA"
        // Context names are lowered with the default locale, so State.Contexts.State.name must
        // lower to "state" and CompanyState to "companystate" to match these branches.
        when (stateContext!!.lowercase(Locale.getDefault())) {
            "state" -> if (binding.profileInformation.binding.countryField.getText()
                    .equals("United States of America", ignoreCase = true)
            ) {
                country = "US"
            }

            "companystate" -> if (binding.profileInformation.binding.companyCountryField.getText()
                    .equals("United States of America", ignoreCase = true)
            ) {
                country = "US"
            }

            else -> country = null
        }
        // The sheet is built only when a country was chosen, and it reports the pick back through
        // StateListener.
        var stateFragment: StateFragment? = null
        if (country != null) {
            val regFragArguments = Bundle()
            regFragArguments.putString("CountryContext", country)
            stateFragment = StateFragment()
            stateFragment.arguments = regFragArguments
        }
        if (stateFragment != null) {
            stateFragment.listener = this
            DateUtils.showBottomSheetFragment(stateFragment, childFragmentManager)
        }
    }

    /**
     * Remembers which field the country sheet is for, and seeds the sheet with the code already
     * set for that field.
     */
    fun openCountryCodeFragment(context: String?) {
        countryCodeContext = context
        // countryCodeContext is set just above, so the !! on the next line always gets a value.
        val countryCode = binding.profileInformation.getCountryCode(countryCodeContext)
        val countryCodeFragment = CountryCodeFragment.newInstance(countryCodeContext!!, countryCode)
        countryCodeFragment.listener = this
        DateUtils.showBottomSheetFragment(countryCodeFragment, childFragmentManager)
    }

    /**
     * Builds the form once the registration card is known. It clears old field errors, restores
     * the saved ID type, applies terms, hotel color, COVID state, autofill data and check boxes,
     * and sets up additional-guest handling. It requires reservationModel and
     * preferences.currentUser, which it dereferences with !! or directly. uploadSuccess is true
     * after an ID verification upload; the form is then prefilled from the temp user and the scan
     * button is hidden. When ID verification is off, checkForVerification calls this with false.
     */
    fun setupFragment(uploadSuccess: Boolean) {
        binding.signRegistrationButton.visibility = View.VISIBLE
        // The nav bar is set up twice; the second call, inside isAdded below, uses the capitalised
        // check-in title.
        if (activity is CheckInActivity) {
            val activity = activity as CheckInActivity?
            activity!!.setNavBarText(
                Utils.getString(context, R.string.bookings_checkIn), Utils.getString(
                context, R.string.registrationCard_termsTitle
            )
            )
            activity.showNavBar()
            activity.setNavbarTransparent(false)
        }

        //REMOVING ERRORS
        binding.profileInformation.binding.firstNameField.removeError()
        // Errors from an earlier validation pass are cleared so a rebuilt form starts without red
        // fields.
        binding.profileInformation.binding.lastNameField.removeError()
        binding.profileInformation.binding.streetField.removeError()
        binding.profileInformation.binding.cityField.removeError()
        binding.profileInformation.binding.zipCodeField.removeError()
        binding.profileInformation.binding.identityComponent.binding.number.removeError()
        binding.profileInformation.binding.identityComponent.binding.type.removeError()
        binding.profileInformation.binding.countryField.removeError()
        binding.profileInformation.binding.nationalityField.removeError()
        binding.profileInformation.binding.emailField.removeError()
        // The card is read from the hotel database, where setHotelRegistrationCard stores it under
        // "REGISTRATION_CARD" plus the hotel id.
        val registrationCard = hotelDb.getHotelRegistrationCard(reservationModel!!.hotelId)
        val userId = preferences.currentUser.userId
        val tempUser = userDb.getTempUser(userId)
        var idType: String? = null
        // The ID document type chosen earlier is stored under "ID" plus the user id; a read
        // failure just leaves the type unset.
        try {
            idType = userDb.db.getData(String::class.java, "ID" + userId) as String?
        } catch (e: Exception) {
        }
        if (idType != null) {
            binding.profileInformation.setIdentityDocumentType(idType)
        }
        // UI setup touches the context and child fragment manager, so it runs only while the
        // fragment is attached; the presenter and guest handling further down run either way.
        if (isAdded()) {
            if (getActivity() != null && getActivity() is CheckInActivity) {
                val activity: CheckInActivity = getActivity() as CheckInActivity
                activity.setNavBarText(
                    Utils.getString(
                        context,
                        R.string.bookings_checkInCaps
                    ), Utils.getString(context, R.string.registrationCard_termsTitle)
                )
            }
            if (reservationModel != null) {
                if (registrationCard != null) {
                    // A blank HTML text hides both the terms link and the legal heading, so no
                    // empty terms screen can be opened.
                    if (registrationCard.getTextAsHTML().isNullOrBlank()) {
                        binding.termsAndConditionsField.visibility = View.GONE
                        binding.legalInformationText.visibility = View.GONE
                    } else {
                        binding.legalInformationText.setText(Utils.getString(context, R.string.checkIn_legal_title))
                        binding.termsAndConditionsField.visibility = View.VISIBLE
                        binding.termsAndConditionsField.setTextFont("Poppins-Medium")
                        // The HTML text is stored under "CUSTOM_TERMS" plus the hotel id before
                        // the terms screen opens, and the plain text is handed to showTerms.
                        binding.termsAndConditionsField.setOnClickListener { v: View? ->
                            try {
                                hotelDb.db.putData(
                                    registrationCard.getTextAsHTML(),
                                    "CUSTOM_TERMS" + registrationCard.getHotelId()
                                )
                                showTerms(
                                    registrationCard.getHotelId(),
                                    registrationCard.getText(),
                                    Utils.getString(
                                        context,
                                        R.string.appPolicies_termsAndConditions
                                    ),
                                    Utils.getString(context, R.string.bookings_checkIn)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // An unparsable hotel color is caught, so the sign button and progress bar
                    // keep their default tint.
                    try {
                        if (reservationModel!!.hotelColor != null) {
                            val iColor = Color.parseColor(reservationModel!!.hotelColor)
                            binding.signRegistrationButton.setColor(iColor)
                            binding.progressBar.indeterminateTintList = ColorStateList.valueOf(iColor)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (context != null) NfcAdapter.getDefaultAdapter(context)
                    if (reservationModel != null && reservationModel!!.hotelColor != null) {
                        binding.scanPassportBtn.setColor(reservationModel!!.hotelColor)
                    }
                    // The passport scan button starts the verification flow again through
                    // checkForVerification with this same card.
                    binding.scanPassportBtn.setClickListener { checkForVerification(registrationCard) }
                    // When a COVID pass is required, the presenter loads the stored pass image for
                    // this user and booking. When none is required, CovidUploaded is set at once,
                    // so that check never blocks signing.
                    if (registrationCard.isCovidPassRequired()) {
                        presenter.getVerificationImage(
                            preferences.currentUser.userId, bookingId,
                            IdVerification.IdVerificationType.CovidPass.name
                        )
                    } else {
                        CovidUploaded = true
                    }
                    // Autofill data saved by saveRegCardAutoFillData for this booking is read back
                    // here; a missing or failing read leaves it null.
                    var autoFillData: RegCardAutoFillData? = null
                    try {
                        autoFillData = hotelDb.db.getData(
                            RegCardAutoFillData::class.java,
                            "REGISTRATION_CARD_DATA" + bookingId
                        ) as RegCardAutoFillData
                    } catch (e: Exception) {
                    }
                    data = autoFillData
                    // Fills the profile form from the current user, country code, card rules and
                    // any autofill data, using the hotel color for its widgets.
                    binding.profileInformation.setupView(
                        reservationModel!!.hotelColor, preferences.currentUser,
                        preferences.currentCountryCode, registrationCard, childFragmentManager, data
                    )
                    binding.profileInformation.setupIdentityComponent(
                        this, reservationModel!!.hotelColor,
                        registrationCard
                    )
                    binding.profileInformation.setupListener(this, this)
                    // The check box adapter is created once and later only gets the new rules, so
                    // repeated setup calls reuse the same adapter and RecyclerView.
                    if (!Utils.isCollectionEmpty(registrationCard.getCheckBoxes())) {
                        val checkBoxRules: List<CheckBoxRules> = registrationCard.getCheckBoxes()
                        val hotelColor: String? = reservationModel!!.hotelColor
                        if (checkBoxAdapter == null) {
                            binding.checkBoxRecyclerView.setLayoutManager(
                                LinearLayoutManager(
                                    context, LinearLayoutManager.VERTICAL, false
                                )
                            )
                            checkBoxAdapter = CheckBoxAdapter(
                                checkBoxRules, this,
                                context, hotelColor
                            )
                            binding.checkBoxRecyclerView.setAdapter(checkBoxAdapter)
                        } else {
                            checkBoxAdapter!!.checkBoxRules = checkBoxRules
                            checkBoxAdapter!!.notifyDataSetChanged()
                        }
                    }
                } else {
                    // With no stored card, it is fetched again; setHotelRegistrationCard then
                    // stores it so a later setup can find it.
                    presenter.getRegistrationCard(reservationModel!!.hotelId)
                }
            }
            // data is never left null after setup, so saveRegCardAutoFillData always has an object
            // to write the user and company into.
            if (data == null) {
                data = RegCardAutoFillData()
            }
            toggleButtonDim()
        }
        // The presenter is given the card (possibly null) that handleSignClick and onNextPressed
        // later read.
        presenter.registrationCard = registrationCard
        if (registrationCard != null && registrationCard.isAdditionalGuestMandatory()) {
            // every adult besides the primary guest counts as an additional guest
            TotalGuests = reservationModel!!.numberOfAdults - 1
            // Example: a booking for 3 adults gives TotalGuests 2, so the button reads next guest;
            // a single adult gives 0, so it reads sign registration.
            if (TotalGuests > 0) {
                binding.signRegistrationButton.setButtonText(
                    Utils.getString(
                        context, R.string.registrationCard_nextGuest
                    )
                )
            } else {
                binding.signRegistrationButton.setButtonText(
                    Utils.getString(
                        context, R.string.myRewards_signRegistration
                    )
                )
            }
        } else if (registrationCard != null && registrationCard.isAdditionalGuestRequired() && registrationCard.getMaxAdditionalGuests() > 0 && registrationCard.getAdditionalGuestRequirements() != null) {
            //when additionalGuests are a bit more flexible then required we show them a stepper
            binding.additionalGuestsLayout.visibility = View.VISIBLE
            // An unparsable color is caught, so the stepper keeps its default number color.
            try {
                if (reservationModel != null && !reservationModel!!.hotelColor.isNullOrBlank()
                ) {
                    binding.additionalGuestsStepper.setNumberColor(
                        Color.parseColor(
                            reservationModel!!.hotelColor
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The stepper runs from 0 to the card's maximum, and onValueChanged copies its value
            // into TotalGuests.
            binding.additionalGuestsStepper.listener = this
            binding.additionalGuestsStepper.setMinimumThreshold(0)
            binding.additionalGuestsStepper.setMainTextText(
                Utils.getString(
                    context, R.string.checkIn_extraGuests_title
                )
            )
            binding.additionalGuestsStepper.setMaxValue(registrationCard.getMaxAdditionalGuests())
        }
        // After a successful ID upload, the form is refilled from the temp user, falling back to
        // the current user for the checkmark.
        if (uploadSuccess) {
            binding.profileInformation.preFillFields(tempUser, preferences.currentCountryCode)
            showSnackbar(
                Utils.getString(context, R.string.checkIn_IdVerification_uploadSuccessful),
                R.color.AG_Green,
                R.color.AG_LightGreen,
                R.drawable.ic_upload_success,
                false
            )
            binding.profileInformation.setupCheckmark(
                if (tempUser == null) preferences.currentUser else tempUser,
                reservationModel!!.hotelColor
            )
            binding.scanPassportBtn.visibility = View.GONE
        }
    }

    /**
     * True once a COVID pass is on file or none is required; handleSignClick and toggleButtonDim
     * both refuse to proceed while it is false.
     */
    var CovidUploaded = false

    /**
     * Shows the COVID row in red while a required pass is missing, or resets it to black text on
     * the deactivated line color.
     */
    fun highlightCovidFieldError(highlight: Boolean) {
        if (highlight) {
            binding.covidField.setTextColor(Utils.getColor(context, R.color.AG_Red))
            binding.covidField.setLineColor(Utils.getColor(context, R.color.AG_Red))
        } else {
            binding.covidField.setTextColor(Utils.getColor(context, R.color.AG_Black))
            binding.covidField.setLineColor(Utils.getColor(context, R.color.colorPrimaryDeactivated))
        }
    }

    /**
     * Collects the primary guest and every AdditionalGuestFragment on the child stack into
     * registration models. It saves company, user, guest and check box data under booking or user
     * keys, then pushes the SignatureFragment with those models. It needs a booking id; without
     * one it only shows a general error. In both cases, the sign button loading state is cleared
     * two seconds later.
     */
    fun continueRegistrationProcess() {
        if (bookingId.isNullOrBlank()) {
            Utils.showErrorSnackbar(context, Utils.getString(context, R.string.common_generalError))
        } else {
            // The user and company are read from the current field values, not from preferences,
            // so unsaved edits are included.
            val user = binding.profileInformation.userFromFields
            val address = user.address
            val company = binding.profileInformation.companyFromFields
            // The company is stored under "COMPANY" plus the booking id, and the user under "PASS"
            // plus the user id.
            bookingsDb.db.putData(company, "COMPANY" + bookingId)
            userDb.db.putData(user, "PASS" + user.userId)
            val identityDocument = user.identityDocument
            // The primary guest is always first in the list, followed by the secondary guests in
            // child fragment order.
            val registrationModels = ArrayList<GuestRegistrationModel>()
            //put primary user here so we dont make api call except secondary guests
            val mainGuest = binding.profileInformation.returnRegistrationModel()
            mainGuest.type = GuestRegistrationType.Primary
            registrationModels.add(mainGuest)
            // Any failure while reading guest forms is caught, so signing goes on with the guests
            // collected so far.
            val guests = ArrayList<Any?>()
            try {
                val fragments = childFragmentManager.fragments
                if (!fragments.isEmpty()) {
                    for (fragment in fragments) {
                        if (fragment is AdditionalGuestFragment) {
                            //saving to database for additional guests retrieve to viewTripsDetails
                            guests.add(fragment.binding.guestInformationFormFill.createAdditionalGuestFromFields())
                            //adding registration model from additional guest
                            val secondaryGuest = fragment.binding.guestInformationFormFill.returnRegistrationModel()
                            secondaryGuest.type = GuestRegistrationType.Secondary
                            registrationModels.add(secondaryGuest)
                        }
                    }
                    //saving additional guests here
                    bookingsDb.db.putData(guests, "ADDITIONAL_GUESTS" + bookingId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //save checkboxes
            if (checkBoxAdapter != null) {
                // The current check state of every rule is stored so later screens can read what
                // the guest accepted.
                bookingsDb.db.putData(checkBoxAdapter!!.checkBoxRules, "CHECK_BOX_RULES" + bookingId)
            }

            //Signature Fragment is the last Reg Card Part
            val signatureFragment = SignatureFragment()
            val arguments = Bundle()
            arguments.putSerializable("GUEST_REGISTRATIONS_KEY", registrationModels)
            // Adding RegistrationContext
            when (SignatureFragment.SignatureContext.valueOf(regCardContext!!)) {
                SignatureFragment.SignatureContext.Booking -> {
                    arguments.putString("SIGNATURE_CONTEXT_KEY", SignatureFragment.SignatureContext.Booking.name)
                }
                SignatureFragment.SignatureContext.Locker -> {
                    arguments.putString("SIGNATURE_CONTEXT_KEY", SignatureFragment.SignatureContext.Locker.name)
                }
                else -> {
                }
            }
            arguments.putString("ReservationModelKey", bookingId)
            // Tells the signature screen whether the identity document section was visible on this
            // form.
            arguments.putBoolean(
                "PASSPORTKEY",
                binding.profileInformation.binding.identityComponent.isShown
            )
            signatureFragment.arguments = arguments
            val supportFragmentManager = childFragmentManager
            // commitAllowingStateLoss lets the transaction run even if the fragment's state has
            // already been saved.
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right
            ).add(R.id.registration_card_frame, signatureFragment).addToBackStack(null).commitAllowingStateLoss()
            Utils.hideKeyboard(activity)
        }
        // Loading is cleared on a fixed two second delay rather than when the signature screen
        // appears.
        Handler(Looper.getMainLooper()).postDelayed({ this.hideLoading() }, 2000)
    }

    /**
     * Opens the terms screen in the shared frame and lets the guest return with back. It tints the
     * screen with the hotel color, or Color.BLUE when there is none.
     */
    fun showTerms(hotelId: String?, text: String?, title: String, navTitle: String) {
        val signatureFragment: Fragment = TermsFragment.newInstance(
            text,
            hotelId,
            navTitle,
            title,
            if (reservationModel!!.hotelColor == null) Color.BLUE else Color.parseColor(reservationModel!!.hotelColor),
            this
        )
        val supportFragmentManager = childFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.registration_card_frame, signatureFragment).addToBackStack(null).commitAllowingStateLoss()
    }

    /**
     * Booking id from the "ReservationModelKey" argument, or null when the fragment has no
     * arguments.
     */
    val bookingId: String?
        get() = if (arguments != null) requireArguments().getString("ReservationModelKey") else null

    /**
     * Adds the booking id and hotel name to support information whenever the screen is shown
     * again; an unknown booking adds nothing.
     */
    override fun onResume() {
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.RegistrationCard.label)
        val bookingId = bookingId
        val booking = bookingsDb.getBooking(bookingId)
        if (booking != null) {
            if (booking.id != null) {
                addAdditionalSupportInformation("BookingId", booking.id)
            }
            if (booking.hotelName != null) {
                addAdditionalSupportInformation("Hotel", booking.hotelName!!)
            }
        }
        super.onResume()
    }

    /**
     * Registration context name from the arguments, or "" when there are none, which matches no
     * SignatureContext.
     */
    val regCardContext: String?
        get() = if (arguments != null) requireArguments().getString("REGISTRATIONCONTEXTKEY") else ""

    override fun onError(error: String) {
        if (activity != null) showSnackbar(error, "ErrorSnackBar")
    }

    override fun showLoading() {
        binding.signRegistrationButton.showLoading()
    }

    override fun hideLoading() {
        binding.signRegistrationButton.hideLoading()
    }

    /**
     * Uses the context stored by openStateFragment to decide which state field receives the pick;
     * with no stored context the pick is dropped.
     */
    override fun onStateListItemClicked(state: State?) {
        if (stateContext == null) return
        when (State.Contexts.valueOf(stateContext!!)) {
            State.Contexts.State -> binding.profileInformation.setState(state)
            State.Contexts.CompanyState -> binding.profileInformation.setCompanyState(state)
            else -> {
            }
        }
    }

    /**
     * Stores the fetched card under "REGISTRATION_CARD" plus the hotel id, so setupFragment can
     * read it from the hotel database. It then asks the presenter for the signed guest card so
     * names can be refreshed.
     */
    override fun setHotelRegistrationCard(hotelRegistrationCard: HotelRegistrationCard?) {
        binding.progressBar.visibility = View.GONE
        hotelDb.db.putData(hotelRegistrationCard, "REGISTRATION_CARD" + reservationModel!!.hotelId)
        //Get signed guests information so we can update name if new information is available
        presenter.getSignedGuestCard(
            reservationModel,
            preferences.currentUser.userId
        )
    }

    /**
     * A non-empty COVID pass on the current user marks the step as done and shows a checkmark,
     * even when the card does not require one. The row itself and its upload action appear only
     * when the card requires a pass.
     */
    override fun setupCovidButton(hotelRegistrationCard: HotelRegistrationCard) {
        //Set up checkmark and label on Uploaded task.
        if (preferences.currentUser.covidPass != null && !preferences.currentUser.covidPass.isEmpty()) {
            CovidUploaded = true
            binding.covidField.setupCheckmark(
                Utils.getColor(context, R.color.AG_PureWhite),
                try { Color.parseColor(reservationModel!!.hotelColor) } catch (e: Exception) { Color.BLUE },
                "CovidPass Uploaded"
            )
        }
        // The upload screen gets the hotel color and booking id, and reports back through
        // ICovidPassUploaded.
        if (hotelRegistrationCard.isCovidPassRequired()) {
            binding.covidField.visibility = View.VISIBLE
            binding.covidText.visibility = View.VISIBLE
            binding.covidDivider.visibility = View.VISIBLE
            binding.covidField.setOnClickListener {
                val uploadFragment = CovidPassportUploadFragment()
                uploadFragment.listener = this
                uploadFragment.arguments = Bundle().apply { putString("HotelColorKey", reservationModel!!.hotelColor); putString("ReservationModelKey", bookingId) }
                childFragmentManager.beginTransaction()
                    .add(R.id.registration_card_frame, uploadFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Routes to ID verification when the card enables it. With exactly one allowed ID type, it
     * goes straight to the specific form; otherwise it opens the chooser. When verification is
     * missing or disabled, the form is built at once with setupFragment(false).
     */
    override fun checkForVerification(registrationCard: HotelRegistrationCard) {
        if (registrationCard.getIdVerification() != null && registrationCard.getIdVerification().isEnabled) {
            // The two screens take different argument keys for the same ids, so each bundle has to
            // match its target fragment.
            if (registrationCard.getIdVerification().allowedIds.size == 1) {
                val hotelId = reservationModel!!.hotelId
                val bookingId = reservationModel!!.id
                val arguments = Bundle()
                arguments.putString("BookingId", bookingId)
                arguments.putString("hotelId", hotelId)
                val specificVerificationFormFragment = SpecificVerificationFormFragment()
                specificVerificationFormFragment.arguments = arguments
                val supportFragmentManager = childFragmentManager
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.registration_card_frame, specificVerificationFormFragment, null)
                    .addToBackStack("firstFragment").commitAllowingStateLoss()
            } else {
                // Any count other than one, including zero allowed IDs, leads to the chooser.
                val hotelId = reservationModel!!.hotelId
                val bookingId = reservationModel!!.id
                val chooseVerificationFormFragment = ChooseVerificationFormFragment()
                val fragmentBundle = Bundle()
                fragmentBundle.putString("HotelId", hotelId)
                fragmentBundle.putString("ReservationModelKey", bookingId)
                chooseVerificationFormFragment.arguments = fragmentBundle
                val supportFragmentManager = childFragmentManager
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(
                    R.id.registration_card_frame, chooseVerificationFormFragment, null
                ).addToBackStack("firstFragment").commitAllowingStateLoss()
            }
        } else {
            // No upload happened, so the form is not prefilled from the temp user.
            setupFragment(false)
        }
    }

    //Region Add Additional Guests
    var CurrentGuestIndex = 0
    /**
     * Number of additional guests to collect: adults minus one when guests are mandatory, or the
     * stepper value otherwise. CurrentGuestIndex counts guest screens now on the stack.
     */
    var TotalGuests = 0
    /**
     * Created on the first setupFragment that has check boxes; null means the card has no check
     * boxes, which toggleButtonDim treats as nothing to tick.
     */
    var checkBoxAdapter: CheckBoxAdapter? = null

    //endregion
    override fun onValueChanged(stepper: AgSingleStepper?) {
        // The button label follows the stepper, so choosing 0 extra guests goes straight to
        // signing.
        TotalGuests = stepper!!.value
        if (TotalGuests > 0) {
            binding.signRegistrationButton.setButtonText(
                Utils.getString(
                    context, R.string.registrationCard_nextGuest
                )
            )
        } else {
            binding.signRegistrationButton.setButtonText(
                Utils.getString(
                    context, R.string.myRewards_signRegistration
                )
            )
        }
    }

    /**
     * Steps through guest screens until the index reaches TotalGuests, then goes on to the
     * signature screen. Example: with TotalGuests 2, the first press opens guest 1 of 2, the
     * second opens guest 2 of 2, and the third continues registration.
     */
    override fun onNextPressed() {
        // The != check relies on the index staying between 0 and TotalGuests, which
        // onAdditionalGuestFragmentDestroyed maintains when guest screens are popped.
        if (TotalGuests > 0 && CurrentGuestIndex != TotalGuests) {
            try {
                val hotelId = reservationModel!!.hotelId
                val additionalGuestRequirements = presenter.registrationCard!!.getAdditionalGuestRequirements()
                hotelDb.db.putData(additionalGuestRequirements, "ADDITIONAL_REGISTRATION_CARD" + hotelId)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The index is raised before the bundle is built, so the new screen is numbered from
            // 1.
            CurrentGuestIndex++
            val additionalGuestFragment = AdditionalGuestFragment()
            val arguments = Bundle()
            arguments.putString("HotelColorKey", reservationModel!!.hotelColor)
            arguments.putString("HotelIdKey", reservationModel!!.hotelId)
            arguments.putString("BookingIdKey", reservationModel!!.id)
            arguments.putInt("TotalGuestAmountKey", TotalGuests)
            arguments.putInt("CurrentGuestNumberKey", CurrentGuestIndex)
            additionalGuestFragment.arguments = arguments
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right
                )
                .add(R.id.registration_card_frame, additionalGuestFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        } else {
            continueRegistrationProcess()
        }
    }

    /**
     * Lowering the index when a guest screen closes keeps it equal to the number of guest screens
     * still stacked, so the next press reopens that guest.
     */
    override fun onAdditionalGuestFragmentDestroyed() {
        CurrentGuestIndex--
    }

    ///////FROM DATE FIELD/////////
    override fun fieldChanged() {
        // Each date field edit re-runs the sign button check.
        this.toggleButtonDim()
    }

    /**
     * Autofill data for this booking, read in setupFragment and written by
     * saveRegCardAutoFillData.
     */
    var data: RegCardAutoFillData? = null
    /**
     * Which state field the open state sheet is filling, set by openStateFragment.
     */
    var stateContext: String? = null
    /**
     * Which country field the open country sheet is filling, set by openCountryCodeFragment.
     */
    var countryCodeContext: String? = null
    /**
     * The stored countryCodeContext decides the target field; the context parameter is not read.
     * Picking an address country also updates userStateContext.
     */
    override fun onCountryCodeListItemClicked(country: CountryCode?, context: CountryCodeFragment.CountryCodeContexts?) {
        val countryCodeContext = countryCodeContext
        if (countryCodeContext != null) {
            // valueOf throws for a name that is not a CountryCode.Contexts value, so only names
            // written by openCountryCodeFragment should reach here.
            when (CountryCode.Contexts.valueOf(countryCodeContext)) {
                CountryCode.Contexts.Nationality -> binding.profileInformation.setNationality(country)
                CountryCode.Contexts.Country -> {
                    binding.profileInformation.setCountry(country)
                    userStateContext = country!!.alpha2Code
                }
                CountryCode.Contexts.CompanyCountry -> {
                    binding.profileInformation.setCompanyCountry(country!!)
                    country!!.alpha2Code
                }
                else -> {
                }
            }
        }
    }

    /**
     * The chosen value comes back through ISelectionAdapter; the current choice is passed in so
     * the sheet can show it.
     */
    fun openSelectionSheet(context: AGSelectionSheetComponent.SelectionContext, type: String?, selections: ArrayList<String>) {
        val bundle = Bundle()
        bundle.putString("SelectionContext", context.name)
        bundle.putString("SelectedType", type)
        bundle.putStringArrayList("Selections", selections)
        val selectionSheetComponent = AGSelectionSheetComponent()
        selectionSheetComponent.arguments = bundle
        selectionSheetComponent.listener = this
        // This sheet is shown in the activity's fragment manager, not the child manager used by
        // the other sheets.
        DateUtils.showBottomSheetFragment(selectionSheetComponent, requireActivity().supportFragmentManager)
    }

    /**
     * Copies the current user and company fields into data and stores it under
     * "REGISTRATION_CARD_DATA" plus the booking id, where setupFragment reads it back.
     */
    override fun saveRegCardAutoFillData() {
        val regUser = binding.profileInformation.userFromFields
        val company = binding.profileInformation.companyFromFields
        if (data != null) {
            data!!.user = regUser
            data!!.company = company
        }
        hotelDb.db.putData(data, "REGISTRATION_CARD_DATA" + bookingId)
    }

    /**
     * handleSignClick is wired in onViewCreated with the fragment passed in.
     */
    companion object {
        /**
         * Validates in priority order. A missing COVID pass in the Booking context wins first;
         * next come missing fields, and check boxes only when no field is missing. Otherwise the
         * sign click moves on to additional guests or the signature screen. Each failure branch
         * drops the loading state, dims the button and scrolls toward the problem.
         */
        private fun handleSignClick(fragment: RegistrationCardFragment) {
            fragment.showLoading()
            fragment.logger.withMetricI(object : HashMap<String, Int>() { init { put("DidTapSignTermsInTermsScreenInCheckInFlow", 1) } })
            // Highlights every field with missing information and returns whether any was found.
            val missingFields = fragment.binding.profileInformation.highlightFieldsWithMissingInfo()
            var missingCheckBoxes = false
            // Check boxes are only highlighted when all fields are complete, so the guest fixes
            // fields first.
            if (!missingFields && fragment.checkBoxAdapter != null) {
                fragment.checkBoxAdapter!!.highlightMissingCheckBoxes()
                missingCheckBoxes =
                    fragment.checkBoxAdapter!!.checkBoxRules.stream().filter { checkBox: CheckBoxRules -> checkBox.isChecked() == false }.findFirst()
                        .orElse(null) != null
            }
            // The COVID check applies only to the Booking context; Locker registrations skip it.
            if (!fragment.CovidUploaded && fragment.regCardContext == SignatureFragment.SignatureContext.Booking.name) {
                fragment.highlightCovidFieldError(true)
                val position = Utils.findYPositionInView(fragment.binding.scrollView, fragment.binding.covidField, 0)
                if (position != -1) {
                    fragment.binding.scrollView.smoothScrollTo(0, position - 20, 250)
                }
                fragment.binding.signRegistrationButton.hideLoadingAndDim()
            } else if (missingFields || missingCheckBoxes) {
                // Scrolls 20 pixels above the first missing field so its label stays visible; if
                // no field is missing, it scrolls toward the check box list.
                fragment.binding.signRegistrationButton.hideLoadingAndDim()
                val firstMissingField = fragment.binding.profileInformation.firstMissingField
                if (firstMissingField != null) {
                    // scroll it to a more suitable position
                    val position = Utils.findYPositionInView(fragment.binding.scrollView, firstMissingField, 0)
                    if (position != -1) {
                        // else its view is not a child of the scrollView so dont scroll at all (something went wrong)
                        fragment.binding.scrollView.smoothScrollTo(0, position - 20, 250)
                    }
                } else if (fragment.checkBoxAdapter != null) {
                    fragment.binding.scrollView.smoothScrollTo(
                        0,
                        fragment.binding.checkBoxRecyclerView.getBottom() + fragment.binding.checkBoxRecyclerView.getHeight(),
                        250
                    )
                }
            } else {
                // The card's additional-guest flag sends the click to onNextPressed, which falls
                // through to continueRegistrationProcess once TotalGuests screens are done or none
                // are needed.
                val registrationCard = fragment.presenter.registrationCard
                if (registrationCard != null && registrationCard.isAdditionalGuestRequired()
                    && registrationCard.getAdditionalGuestRequirements() != null
                ) {
                    fragment.onNextPressed()
                } else {
                    fragment.continueRegistrationProcess()
                }
            }
        }
    }

    /**
     * dim starts true and is cleared only when a card is loaded, no required field is empty or
     * invalid, every check box rule is checked (or there are none), and the COVID step is done.
     * Dates must be valid past or future dates; email must be non-empty and match
     * Patterns.EMAIL_ADDRESS after trimming.
     */
    fun toggleButtonDim() {
        /*
    We need to check for these requirements and if the required ones are not fulfilled,
    we disable the sign button.
     */
        val button = binding.signRegistrationButton
        val profile = binding.profileInformation
        val card: BaseRegistrationCard? = profile.baseRegCard
        // With no card on the profile the button stays dimmed.
        var dim = true
        if (card != null) {
            var oneRequiredIsMissing = false
            //Firstname
            if (card.isFirstNameIsRequired() && profile.binding.firstNameField.checkForEmptyContentNoHighlight()) {
                oneRequiredIsMissing = true
            }
            //lastname
            if (card.isLastNameIsRequired() && profile.binding.lastNameField.checkForEmptyContentNoHighlight()) {
                oneRequiredIsMissing = true
            }
            //DOB
            if (card.isDateOfBirthIsRequired() && !DateUtils.isPastStringDateValid(profile.binding.dateOfBirthField.date)) {
                oneRequiredIsMissing = true
            }
            //ID-Expiration Date
            if (profile.identityDocumentRequired && !DateUtils.isFutureStringDateValid(profile.binding.identityComponent.getDate())
            ) {
                // Identity checks depend on the profile's identityDocumentRequired flag rather
                // than on a card rule.
                oneRequiredIsMissing = true
            }
            //Streetname
            if (card.isAddressIsRequired() &&
                (profile.binding.streetField.checkForEmptyContentNoHighlight() || profile.binding.streetNumberField.checkForEmptyContentNoHighlight())
            ) {
                oneRequiredIsMissing = true
            }
            //City
            if (card.isCityRequired() && profile.binding.cityField.checkForEmptyContentNoHighlight()) {
                oneRequiredIsMissing = true
            }
            //Zip code
            if (card.isZipCodeRequired() && profile.binding.zipCodeField.checkForEmptyContentNoHighlight()) {
                oneRequiredIsMissing = true
            }
            //Identification Number
            if (profile.identityDocumentRequired && profile.binding.identityComponent.binding.number.checkForEmptyContentNoHighlight() && profile.binding.identityComponent.binding.type.checkForEmptyContentNoHighlight()
            ) {
                oneRequiredIsMissing = true
            }
            // country
            if (card.isCountryRequired() && profile.binding.countryField.checkForEmptyContentNoHighlight()) {
                oneRequiredIsMissing = true
            }
            // nationality
            if (card.isNationalityRequired() && profile.binding.nationalityField.checkForEmptyContentNoHighlight()) {
                oneRequiredIsMissing = true
            }
            // phone number
            if (card.isPhoneNumberRequired() && profile.binding.phoneNumberField.getPhoneNumber().isNullOrBlank()) {
                oneRequiredIsMissing = true
            }
            // email
            if (card.isEmailRequired()) {
                // An empty email and a malformed one both count as missing; the text is trimmed of
                // control characters and spaces before matching.
                if (profile.binding.emailField.checkForEmptyContentNoHighlight()) {
                    oneRequiredIsMissing = true
                } else  // check if email matches
                if (!Patterns.EMAIL_ADDRESS.matcher(profile.binding.emailField.getText().trim { it <= ' ' }).matches()) {
                    oneRequiredIsMissing = true
                }
            }

            // gender
            if (profile.selectedGender == null && card.isGenderRequired()) {
                oneRequiredIsMissing = true
            }
            // title
            if (profile.selectedTitle == null && card.isTitleIsRequired()) {
                oneRequiredIsMissing = true
            }
            // purpose of travel
            if (profile.selectedPurpose == null && card.isPurposeRequired()) {
                oneRequiredIsMissing = true
            }
            // Company fields only count when the chosen purpose equals the localized business
            // string, ignoring case; company location fields also count only while visible.
            if (profile.selectedPurpose != null) {
                if (profile.selectedPurpose.equals(
                        Utils.getString(
                            profile.context,
                            R.string.checkIn_purpose_business
                        ), ignoreCase = true
                    )
                ) {

                    // company address
                    if (card.isCompanyAddressRequired()) {
                        // company state
                        if (card.isCompanyStateRequired() && profile.binding.companyStateField.visibility == View.VISIBLE && profile.binding.companyStateField
                                .checkForEmptyContentNoHighlight()
                        ) {
                            // Each company location field counts as missing only when it is both
                            // empty and visible.
                            oneRequiredIsMissing = true
                        }
                        // company country
                        if (profile.binding.companyCountryField.checkForEmptyContentNoHighlight() && profile.binding.companyCountryField
                                .visibility == View.VISIBLE
                        ) {
                            oneRequiredIsMissing = true
                        }
                        // company zip
                        if (profile.binding.companyZipField.checkForEmptyContentNoHighlight() && profile.binding.companyZipField
                                .visibility == View.VISIBLE
                        ) {
                            oneRequiredIsMissing = true
                        }
                        // company city
                        if (profile.binding.companyCityField.checkForEmptyContentNoHighlight() && profile.binding.companyCityField
                                .visibility == View.VISIBLE
                        ) {
                            oneRequiredIsMissing = true
                        }
                        // company street
                        if (profile.binding.companyStreetNameField.checkForEmptyContentNoHighlight() && profile.binding.companyStreetNameField
                                .visibility == View.VISIBLE
                        ) {
                            oneRequiredIsMissing = true
                        }
                        // company street number
                        if (profile.binding.companyStreetNumberField.checkForEmptyContentNoHighlight() && profile.binding.companyStreetNumberField
                                .visibility == View.VISIBLE
                        ) {
                            oneRequiredIsMissing = true
                        }
                    }
                    // company name
                    if (card.isCompanyNameRequired() && profile.binding.companyNameField.checkForEmptyContentNoHighlight()) {
                        oneRequiredIsMissing = true
                    }
                    // company CVR
                    if (card.isCVRRequired() && profile.binding.companyCvrField.checkForEmptyContentNoHighlight()) {
                        // A missing CVR dims the button and returns at once, skipping the check
                        // box and COVID checks.
                        button.dimBackground(true)
                        return
                    }
                }
            }
            // Check Boxes
            if (!oneRequiredIsMissing) {
                // Without an adapter there are no check boxes, so only the COVID step can still
                // keep the button dimmed.
                if (checkBoxAdapter != null) {
                    // the button stays dimmed while at least one check box is unchecked
                    if (checkBoxAdapter!!.checkBoxRules == null || checkBoxAdapter!!.checkBoxRules
                            .stream()
                            .filter { checkBoxRules: CheckBoxRules -> checkBoxRules.isChecked() == false }
                            .findFirst()
                            .orElse(null) == null
                    ) {
                        if (CovidUploaded) {
                            dim = false
                        }
                    }
                } else if (CovidUploaded) {
                    dim = false
                }
            }
        }
        // Applied once at the end, so every path except the CVR return shows the combined result.
        button.dimBackground(dim)
    }
}
