/*
 * Shows and saves the form for one additional guest of a booking, hosted inside a parent fragment
 * that must implement AdditionalGuestListener. onCreateView reads the bundle arguments (hotel
 * colour, hotel id, booking id, guest number and total), loads the hotel's stored registration
 * card to configure the form, and prefills it from the guest saved under that number. onStart
 * wires the nationality, country and state pickers, which answer through the listener callbacks
 * below; countryCodeContext records which picker opened, so the shared country callback knows the
 * field to fill. onStop writes the form back into the booking's guest map, and the Next button or
 * a "Valid" phone check hands control to the parent.
 */
package ag.app.android.view.Hotel.RegistrationCard.AdditionalGuests

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Control.Preferences
import ag.app.android.Model.RegistrationCard.AdditionalGuest
import ag.app.android.Model.RegistrationCard.AdditionalGuestRegistrationCard
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.User.CountryCode.CountryCode
import ag.app.android.Model.User.State
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.AdditionalGuestFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Components.PhoneNumberField
import ag.app.android.view.Components.ProfileInformationForm
import ag.app.android.view.GenericInterfaces.Loading
import ag.app.android.view.Profile.CountryCode.CountryCodeAdapter
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment
import ag.app.android.view.Profile.state.StateFragment
import ag.app.android.view.Profile.state.StatesAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import javax.inject.Inject

/**
 * Implements the picker and phone-field callbacks itself, so each picker it opens sets listener to
 * this fragment.
 */
class AdditionalGuestFragment : BaseFragment(), Loading,
    CountryCodeAdapter.CountryCodeListener,
    PhoneNumberField.PhoneNumberInteractionListener,
    StatesAdapter.StateListener {

    @Inject
    lateinit var hotelDb: HotelDb

    @Inject
    lateinit var preferences: Preferences

    lateinit var binding: AdditionalGuestFragmentLayoutBinding

    /**
     * Holds "Nationality" or the Country context name of the picker opened last, and stays null
     * until a picker opens; onCountryCodeListItemClicked routes results by this value.
     */
    var countryCodeContext: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AdditionalGuestFragmentLayoutBinding.inflate(inflater, container, false)

        val component =
            (requireActivity().application as AeroGuestApplication).component

        // The injected fields are assigned here by hand from the application component, so they
        // are set before any use below.
        hotelDb = component.hotelDbProvider.get()
        component.fontProvider.get()
        preferences = component.preferences()

        binding.guestInformationFormFill.phoneNumberField.phoneNumberInteractionListener = this

        var hotelColor: String? = null
        if (arguments != null)
            hotelColor = arguments?.getString("HotelColorKey")

        try {
            // A missing or unparseable colour string makes parseColor throw, and the catch leaves
            // the button with its default colour.
            binding.nextButton.setColor(Color.parseColor(hotelColor))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        var registrationCard: AdditionalGuestRegistrationCard? = null
        if (arguments != null) {
            val hotelId = arguments?.getString("HotelIdKey")
            try {
                // The card is stored per hotel under "ADDITIONAL_REGISTRATION_CARD" plus the hotel
                // id; if the lookup throws, registrationCard stays null and the form is set up
                // without it.
                registrationCard =
                    hotelDb.db.getData(
                        AdditionalGuestRegistrationCard::class.java,
                        "ADDITIONAL_REGISTRATION_CARD" + hotelId
                    ) as AdditionalGuestRegistrationCard?
            } catch (ex: Exception) {
                // no stored registration card for this hotel
            }
        }

        binding.guestInformationFormFill.setupView(
            hotelColor,
            null,
            null,
            registrationCard,
            childFragmentManager,
            null
        )

        binding.nextButton.setOnClickListener {
            // onNextPressed is called only when the check returns false; a true result keeps the
            // user on this guest.
            if (!binding.guestInformationFormFill.highlightFieldsWithMissingInfo()) {
                (parentFragment as AdditionalGuestListener).onNextPressed()
            }

        }
        val currentGuestNumber = arguments?.getInt("CurrentGuestNumberKey") ?: 0
        val totalGuestAmount = arguments?.getInt("TotalGuestAmountKey") ?: 0
        // Picks the button label: on the last guest, e.g. guest 3 of 3, it reads as signing the
        // registration, otherwise as moving to the next guest; with no arguments both values are 0
        // and the signing label is shown.
        if (currentGuestNumber == totalGuestAmount) {
            binding.nextButton.setButtonText(Utils.getString(context, R.string.myRewards_signRegistration))
        }
        else {
            binding.nextButton.setButtonText(Utils.getString(context, R.string.registrationCard_nextGuest))
        }


        val additionalGuests = hotelDb.getAdditionalGuests(arguments?.getString("BookingIdKey"))
        val currentUser = preferences.getCurrentUser()

        // The saved guests are a map keyed by guest number, so a number with no entry gives null
        // and the form only gets the current user's nationality.
        val additionalGuest = additionalGuests?.get(arguments?.getInt("CurrentGuestNumberKey") ?: 0)
        if (additionalGuest != null) {
            try {
                // Inside this block, binding, setNationality, setCountry and the click handlers
                // resolve on the form itself, so binding here means the form's own binding, not
                // the fragment's.
                with(binding.guestInformationFormFill) {
                    binding.phoneNumberField.setCountryCode(additionalGuest.countryCodePrefix)
                    binding.phoneNumberField.setPhoneNumber(additionalGuest.phoneNumberNoCountryCode)

                    try {
                        // Destructuring takes the first two space-separated parts: "Anna Lee"
                        // fills both fields, while a one-word name makes component2 throw, which
                        // is caught and leaves both name fields unchanged.
                        val (firstName, lastName) = additionalGuest.name.split(" ")
                        ProfileInformationForm.setTextInField(firstName, binding.firstNameField)
                        ProfileInformationForm.setTextInField(lastName, binding.lastNameField)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    if (additionalGuest.dateOfBirth.isNotBlank()) {
                        binding.dateOfBirthField.setText(
                            User.getBirthDateFormat(additionalGuest.dateOfBirth)
                        )
                    }

                    setNationality(additionalGuest.nationality)

                    ProfileInformationForm.setTextInField(additionalGuest.address, binding.streetField)
                    ProfileInformationForm.setTextInField(additionalGuest.city, binding.cityField)
                    ProfileInformationForm.setTextInField(additionalGuest.zipCode, binding.zipCodeField)

                    // The stored country name is turned back into a CountryCode from the full list
                    // before the form can select it; a blank country leaves the field untouched.
                    if (additionalGuest.country.isNotBlank())
                        setCountry(
                            User.getCountryCodeFromCountry(
                                preferences!!.getAllCountryCode(),
                                additionalGuest.country
                            )
                        )

                    binding.identityComponent.setIdNumber(additionalGuest.passportNumber)

                    ProfileInformationForm.setTextInField(additionalGuest.email, binding.emailField)

                    if (additionalGuest.title.isNotBlank()) {
                        // Unknown title strings fall back to the MRS selectable, the same as a
                        // blank title.
                        val item = when (additionalGuest.title) {
                            "MR" -> binding.mrSelectable
                            "MRS" -> binding.mrsSelectable
                            "MS" -> binding.msSelectable
                            "MX" -> binding.mxSelectable
                            else -> binding.mrsSelectable
                        }
                        onTitleClicked(item)
                    } else
                        onTitleClicked(binding.mrsSelectable)

                    if (additionalGuest.gender.isNotBlank()) {

                        // The stored gender is first normalised by getGenderConstant; anything
                        // that is not MALE, FEMALE or NON-BINARY selects female.
                        val item = when (AdditionalGuest.getGenderConstant(context, additionalGuest.gender)) {
                            "MALE" -> binding.maleSelectable
                            "FEMALE" -> binding.femaleSelectable
                            "NON-BINARY" -> binding.nonBinarySelectable
                            else -> binding.femaleSelectable
                        }
                        onGenderClicked(item)
                    } else
                        onGenderClicked(binding.femaleSelectable)
                }
            } catch (ex: Exception) {
                // An exception here stops the rest of the prefill, but fields already filled keep
                // their values.
                ex.printStackTrace()
            }
        } else
            binding.guestInformationFormFill.setNationality(currentUser.nationality)

        return binding.rootView
    }

    override fun onStart() {
        super.onStart()

        // The listeners are installed again on every start; each one first records the context and
        // then opens the bottom-sheet picker, preselecting the form's current value.
        binding.guestInformationFormFill.setNationalityPickerOnClickListener {
            Utils.hideKeyboard(activity)

            countryCodeContext = "Nationality"

            DateUtils.showBottomSheetFragment(
                CountryCodeFragment.newInstance(
                    "Nationality",
                    binding.guestInformationFormFill.getCountryCode(
                        "Nationality"
                    )
                ).apply {
                    listener = this@AdditionalGuestFragment
                },
                childFragmentManager
            )
        }

        binding.guestInformationFormFill.setOnCountryClickableListener {
            Utils.hideKeyboard(activity)

            countryCodeContext = CountryCode.Contexts.Country.name

            DateUtils.showBottomSheetFragment(
                CountryCodeFragment.newInstance(
                    CountryCode.Contexts.Country.name,
                    binding.guestInformationFormFill.getCountryCode(
                        CountryCode.Contexts.Country.name
                    )
                ).apply {
                    listener = this@AdditionalGuestFragment
                },
                childFragmentManager
            )
        }

        binding.guestInformationFormFill.setOnStateClickableListener {

            Utils.hideKeyboard(activity)

            val bundle = bundleOf(
                "CountryContext" to if (binding.guestInformationFormFill.binding.countryField.text.toString().equals("United States of America", true))
                    "US"
                else
                    "CA"
            )

            DateUtils.showBottomSheetFragment(
                StateFragment().apply {
                    arguments = bundle
                    listener = this@AdditionalGuestFragment
                },
                childFragmentManager
            )

        }


    }

    override fun onResume() {
        // The support feature context is set before super.onResume runs.
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.AdditionalGuest.label)

        super.onResume()
    }

    override fun onStop() {
        try {
            // An existing map is reused so the other guests' entries survive; only this guest's
            // number is overwritten, e.g. saving guest 2 leaves guests 1 and 3 as they were.
            val additionalGuests =
                hotelDb.getAdditionalGuests(
                    arguments?.getString("BookingIdKey")
                )
                    ?: HashMap()

            val additionalGuest = binding.guestInformationFormFill.createAdditionalGuestFromFields()
            additionalGuests[arguments?.getInt("CurrentGuestNumberKey") ?: 0] =
                additionalGuest

            // The whole map is written back under "ADDITIONAL_GUEST" plus the booking id, so
            // whatever is in the form is saved every time the fragment stops, complete or not.
            hotelDb.db.putData(
                additionalGuests,
                "ADDITIONAL_GUEST" + arguments?.getString("BookingIdKey")
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Errors while saving are swallowed so that super.onStop is still called, which Fragment
        // requires.
        super.onStop()
    }

    override fun showLoading() {
        binding.nextButton.showLoading()
    }

    override fun hideLoading() {
        binding.nextButton.hideLoading()
    }

    override fun interactionNumberResult(numberVerificationResult: String) {
        // Only a "Valid" result moves on, and only if no fields are missing; in every case the
        // button's loading state ends.
        if (numberVerificationResult == "Valid") {
            if (!binding.guestInformationFormFill.highlightFieldsWithMissingInfo()) {
                (parentFragment as AdditionalGuestListener).onNextPressed()
            } else
                hideLoading()

        }
        hideLoading()
    }

    override fun onCountryCodeListItemClicked(
        item: CountryCode,
        countryCodeContext: CountryCodeFragment.CountryCodeContexts
    ) {
        // the target field is chosen by the context stored when the picker was opened
        when (this.countryCodeContext) {
            // The callback's own context parameter is not used; the field stored when the picker
            // opened decides the target, and null ignores the selection.
            null -> {
            }
            "Nationality" -> {
                binding.guestInformationFormFill.setNationality(item)
            }
            else -> {
                item.alpha2Code
                binding.guestInformationFormFill.setCountry(item)
            }
        }
    }

    override fun onStateListItemClicked(state: State) {
        // The selected state goes straight to the form, whichever of the two state lists it came
        // from.
        binding.guestInformationFormFill.setState(state)
    }

    override fun onDestroy() {
        try {
            (parentFragment as AdditionalGuestListener).onAdditionalGuestFragmentDestroyed()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        super.onDestroy()
    }
}
