/*
 * Builds a guest registration form as a custom LinearLayout. init inflates the layout, collects
 * its child views into a binding, and, outside the layout preview, fetches dependencies from the
 * application component and wires the title and gender bubbles. Callers pass a hotel or
 * additional-guest registration card to setupView, which stores it in baseRegCard, makes visible
 * the sections the card requires and pre-fills them from a user. Picker taps go out through the
 * setOn…Listener methods, and the chosen values come back through setCountry, setNationality,
 * setState and the company setters, which also toggle the state and identity-document sections.
 * highlightFieldsWithMissingInfo and firstMissingField check the fields against the card, and the
 * model, user and company builders read the fields and the selected title, gender and purpose back
 * out, so setupView must run before them.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.UserDb
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Integration.api.V2UserApi
import ag.app.android.Model.PassportInfo
import ag.app.android.Model.RegCardAutoFillData
import ag.app.android.Model.RegistrationCard.AdditionalGuest
import ag.app.android.Model.RegistrationCard.AdditionalGuestRegistrationCard
import ag.app.android.Model.RegistrationCard.BaseRegistrationCard
import ag.app.android.Model.RegistrationCard.CompanyInformationModel
import ag.app.android.Model.RegistrationCard.GuestRegistrationModel
import ag.app.android.Model.RegistrationCard.HotelRegistrationCard
import ag.app.android.Model.RegistrationCard.IdentityCardBooleans
import ag.app.android.Model.User.Address
import ag.app.android.Model.User.CountryCode.CountryCode
import ag.app.android.Model.User.IdentityDocument
import ag.app.android.Model.User.State
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.ProfileInformationFormFillBinding
import ag.app.android.view.Components.SortAndFilter.SelectableBubbleItem

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.legacy.widget.Space
import androidx.viewbinding.ViewBindings

import java.util.Locale

import javax.inject.Inject

/**
 * Custom component for entering user information.
 */
class ProfileInformationForm @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    @Inject
    lateinit var fontProvider: FontProvider
    /**
     * Assigned in init from the application component. Several methods dereference it with !!, so
     * it must be set before preFillFields, setNationality or userFromFields run. In preFillFields
     * a null value only sends the phone pre-fill into its fallback branch, because that step is
     * wrapped in a try.
     */
    @Inject
    @JvmField
    var preferences : Preferences? = null
    @Inject
    lateinit var v2UserApi : V2UserApi
    /**
     * Read in setupIdentityComponent for stored passport data and in preFillFields for a stored
     * phone number. Both places check isInitialized, so in the layout preview they skip the
     * database.
     */
    @Inject
    lateinit var userDb: UserDb

    /**
     * Built by hand in init from views found one by one, not inflated through the binding class.
     * Every method here reaches the child views through it, so it must be assigned before any of
     * them runs.
     */
    lateinit var binding: ProfileInformationFormFillBinding

    /**
     * ArrayList to hold the items in the title picker.
     */
    private val titles = ArrayList<SelectableBubbleItem>()

    /**
     * ArrayList to hold the items in the gender picker.
     */
    private val genders = ArrayList<SelectableBubbleItem>()

    /**
     * Map from the id of each generated error text view to the id of the field it belongs to.
     */
    val dynamicIds: MutableMap<Int, Int> = LinkedHashMap()

    /**
     * Holds the title clicked on by the users.
     */
    var selectedTitle: SelectableBubbleItem? = null

    /**
     * Holds the gender clicked on by the users.
     */
    var selectedGender: SelectableBubbleItem? = null

    /**
     * Holds the string for the purpose of stay clicked on by the users.
     */
    var selectedPurpose: String? = null

    /**
     * Set by setupView to whichever registration card was passed in. Until then it is null:
     * highlightFieldsWithMissingInfo reports missing information and returnRegistrationModel skips
     * the card-dependent fields, but firstMissingField and userFromFields dereference it with !!
     * and throw.
     */
    var baseRegCard: BaseRegistrationCard? = null

    var regCardAutoFillData: RegCardAutoFillData? = null

    /**
     * Stored by setupView before the card is applied, so the bubble selection colour and the
     * identity component set up during setupFields use the current hotel colour.
     */
    var hotelColor: String? = null

    /**
     * Written only by handleAlpha2Code. It decides whether highlightFieldsWithMissingInfo checks
     * the identity document fields. It stays false until a nationality has been applied, even when
     * the card requires a document.
     */
    var identityDocumentRequired: Boolean = false

    /**
     * Looks up a descendant by id. Because T is reified, the cast is checked: a view of the wrong
     * type throws ClassCastException, and a missing id throws NullPointerException naming the
     * resource. The layout must therefore contain every id looked up in init, or construction
     * fails.
     */
    private inline fun <reified T : View> View.requireChild(id: Int): T {
        return ViewBindings.findChildViewById(this, id) as T? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(id))
        )
    }

    init {
        // Inflated with attachToRoot false and then added by hand, so the inflated
        // ConstraintLayout becomes the single child of this LinearLayout and can be cast to that
        // type below.
        val view                    = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.profile_information_form_fill, this, false)
        addView(view)
        val addressInfoDivider      : AGDivider                        = view.requireChild(R.id.address_info_divider)
        val addressTitle            : TextView                         = view.requireChild(R.id.address_title)
        // The result is discarded. The lookup only checks that the view exists, so removing it
        // from the layout would make init throw.
        view.requireChild<AGDivider>(R.id.bottom_divider)
        val cityField               : MaterialEditText                 = view.requireChild(R.id.city_field)
        val companyCityField        : MaterialEditText                 = view.requireChild(R.id.company_city_field)
        val companyCityInfo         : ConstraintLayout                 = view.requireChild(R.id.company_city_information_layout)
        view.requireChild<Space>(R.id.company_city_space)
        val companyCountryClickable : View                             = view.requireChild(R.id.company_country_clickable_view)
        val companyCountryContainer : ConstraintLayout                 = view.requireChild(R.id.company_country_container)
        val companyCountryField     : MaterialEditText                 = view.requireChild(R.id.company_country_field)
        val companyCvrField         : MaterialEditText                 = view.requireChild(R.id.company_cvr_field)
        val companyInfoDivider      : AGDivider                        = view.requireChild(R.id.company_info_divider)
        val companyLayout           : LinearLayout                     = view.requireChild(R.id.company_layout)
        val companyNameField        : MaterialEditText                 = view.requireChild(R.id.company_name_field)
        val companyStateClickable   : View                             = view.requireChild(R.id.company_state_clickable_view)
        val companyStateContainer   : ConstraintLayout                 = view.requireChild(R.id.company_state_container)
        val companyStateField       : MaterialEditText                 = view.requireChild(R.id.company_state_field)
        val companyStreetInfo       : ConstraintLayout                 = view.requireChild(R.id.company_street_information_layout)
        val companyStreetNameField  : MaterialEditText                 = view.requireChild(R.id.company_street_name_field)
        val companyStreetNumber     : MaterialEditText                 = view.requireChild(R.id.company_street_number_field)
        view.requireChild<Space>(R.id.company_street_space)
        val companyTitle            : TextView                         = view.requireChild(R.id.company_title)
        val companyZipField         : MaterialEditText                 = view.requireChild(R.id.company_zip_field)
        view.requireChild<AGDivider>(R.id.contact_info_divider)
        val contactTitle            : TextView                         = view.requireChild(R.id.contact_title)
        val countryClickableView    : View                             = view.requireChild(R.id.country_clickable_view)
        val countryField            : MaterialEditText                 = view.requireChild(R.id.country_field)
        val countryInfoLayout       : ConstraintLayout                 = view.requireChild(R.id.country_information_layout)
        val dateOfBirthField        : DateField                        = view.requireChild(R.id.date_of_birth_field)
        val emailField              : MaterialEditText                 = view.requireChild(R.id.email_field)
        val femaleButton            : SelectableBubbleItem             = view.requireChild(R.id.female_selectable)
        val firstNameField          : MaterialEditText                 = view.requireChild(R.id.first_name_field)
        val genderHeader            : TextView                         = view.requireChild(R.id.gender_header)
        val genderInfoLayout        : ConstraintLayout                 = view.requireChild(R.id.gender_information_layout)
        val identityComponent       : IdentityDocumentComponent        = view.requireChild(R.id.identity_component)
        val identityInfoDivider     : AGDivider                        = view.requireChild(R.id.identity_document_divider)
        val informationTitle        : TextView                         = view.requireChild(R.id.information_title)
        val lastNameField           : MaterialEditText                 = view.requireChild(R.id.last_name_field)
        val maleButton              : SelectableBubbleItem             = view.requireChild(R.id.male_selectable)
        val mrButton                : SelectableBubbleItem             = view.requireChild(R.id.mr_selectable)
        val mrsButton               : SelectableBubbleItem             = view.requireChild(R.id.mrs_selectable)
        val msButton                : SelectableBubbleItem             = view.requireChild(R.id.ms_selectable)
        val mxButton                : SelectableBubbleItem             = view.requireChild(R.id.mx_selectable)
        val nameInformationLayout   : ConstraintLayout                 = view.requireChild(R.id.name_information_layout)
        val nameSpace               : Space                            = view.requireChild(R.id.name_space)
        val nationalityClickable    : View                             = view.requireChild(R.id.nationality_clickable_view)
        val nationalityContainer    : ConstraintLayout                 = view.requireChild(R.id.nationality_container)
        val nationalityField        : MaterialEditText                 = view.requireChild(R.id.nationality_field)
        val nonBinaryButton         : SelectableBubbleItem             = view.requireChild(R.id.non_binary_selectable)
        val personalInfoDivider     : AGDivider                        = view.requireChild(R.id.personal_info_divider)
        val phoneNumberBlockingView : View                             = view.requireChild(R.id.phone_number_blocking_view)
        val phoneNumberField        : PhoneNumberField                 = view.requireChild(R.id.phone_number_field)
        val phoneNumberLabel        : TextView                         = view.requireChild(R.id.phone_number_label)
        val phoneNumberLayout       : ConstraintLayout                 = view.requireChild(R.id.phone_number_layout)
        // The inflated root itself, not a child. It must be a ConstraintLayout or this cast
        // throws. setupListener and firstMissingField walk its direct children.
        val profileFormLayout       : ConstraintLayout                 = view as ConstraintLayout
        val purposeClickable        : View                             = view.requireChild(R.id.purpose_clickable_view)
        val purposeContainer        : ConstraintLayout                 = view.requireChild(R.id.purpose_container)
        val purposeOfStay           : MaterialEditText                 = view.requireChild(R.id.purpose_of_stay)
        val stateClickableView      : View                             = view.requireChild(R.id.state_clickable_view)
        val stateField              : MaterialEditText                 = view.requireChild(R.id.state_field)
        val stateFieldContainer     : ConstraintLayout                 = view.requireChild(R.id.state_field_container)
        val stateSpace              : Space                            = view.requireChild(R.id.state_space)
        val streetField             : MaterialEditText                 = view.requireChild(R.id.street_field)
        val streetInformationLayout : ConstraintLayout                 = view.requireChild(R.id.street_information_layout)
        val streetNumberField       : MaterialEditText                 = view.requireChild(R.id.street_number_field)
        view.requireChild<Space>(R.id.street_space)
        view.requireChild<LinearLayout>(R.id.text_layout)
        val titleHeader             : TextView                         = view.requireChild(R.id.title_header)
        val titleLayout             : ConstraintLayout                 = view.requireChild(R.id.title_information_layout)
        val zipCodeField            : MaterialEditText                 = view.requireChild(R.id.zip_code_field)
        val zipInfoLayout           : ConstraintLayout                 = view.requireChild(R.id.zip_information_layout)
        // The arguments are positional, so their order must match the binding constructor's
        // parameter list exactly. Two views of the same type placed in swapped order would compile
        // but wire the wrong views.
        binding = ProfileInformationFormFillBinding(addressInfoDivider,addressTitle,cityField,companyCityField,companyCityInfo,companyCountryClickable,companyCountryContainer,companyCountryField,companyCvrField,companyInfoDivider,companyLayout,companyNameField,companyStateClickable,companyStateContainer,companyStateField,companyStreetInfo,companyStreetNameField,companyStreetNumber,companyTitle,companyZipField,contactTitle,countryClickableView,countryField,countryInfoLayout,dateOfBirthField,emailField,femaleButton,firstNameField,genderHeader,genderInfoLayout,identityComponent,identityInfoDivider,informationTitle,lastNameField,maleButton,mrButton,mrsButton,msButton,mxButton,nameInformationLayout,nameSpace,nationalityClickable,nationalityContainer,nationalityField,nonBinaryButton,personalInfoDivider,phoneNumberBlockingView,phoneNumberField,phoneNumberLabel,phoneNumberLayout,profileFormLayout,purposeClickable,purposeContainer,purposeOfStay,stateClickableView,stateField,stateFieldContainer,stateSpace,streetField,streetInformationLayout,streetNumberField,titleHeader,titleLayout,zipCodeField,zipInfoLayout)

        // In the layout editor there is no application component to read. Injection, fonts, the
        // bubble lists with their click listeners, the autofill hints and the focus settings are
        // all skipped there, which leaves the titles and genders lists empty.
        if (!isInEditMode) {
            //Inject dependencies
            val component = (context.applicationContext as AeroGuestApplication).component
            // Each dependency comes from a provider or accessor on the component, cast from the
            // application context. A context whose application is not AeroGuestApplication fails
            // this cast.
            fontProvider = component.fontProvider.get()
            preferences = component.preferences()
            v2UserApi = component.providesUserApiV2Provider.get()
            userDb = component.userDbProvider.get()

            //Set fonts
            if(::fontProvider.isInitialized){
                fontProvider.apply {
                    setFont(binding.informationTitle, "Poppins-Bold")
                    setFont(binding.addressTitle, "Poppins-Bold")
                    setFont(binding.genderHeader, "Poppins-Bold")
                    setFont(binding.titleHeader, "Poppins-Bold")
                    setFont(binding.companyTitle, "Poppins-Bold")
                    setFont(binding.phoneNumberLabel,"Poppins-Bold")
                    setFont(binding.contactTitle,"Poppins-Bold")
                }
            }

            /*
                Initialize ArrayLists.
             */
            //Title list.
            titles.add(binding.mrSelectable)
            titles.add(binding.mrsSelectable)
            titles.add(binding.msSelectable)
            titles.add(binding.mxSelectable)
            //Gender list.
            genders.add(binding.maleSelectable)
            genders.add(binding.femaleSelectable)
            genders.add(binding.nonBinarySelectable)

            // Each bubble forwards its own instance to onTitleClicked. Together with the clearing
            // in that method, this keeps at most one title selected.
            for(title in titles) {
                title.setOnClickListener { onTitleClicked(title) }
            }

            for(gender in genders) {
                gender.setOnClickListener { onGenderClicked(gender) }
            }

            // The hint strings are passed through to MaterialEditText, which presumably hands them
            // to the platform autofill service, so the framework can offer matching saved values.
            binding.firstNameField.setAutofillHint("personGivenName")
            binding.lastNameField.setAutofillHint("personFamilyName")
            binding.streetField.setAutofillHint("streetAddress")
            binding.cityField.setAutofillHint("addressLocality")
            binding.zipCodeField.setAutofillHint("postalCode")
            binding.emailField.setEditTextType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

            //Make sure that the picker fields aren't selectable
            binding.countryField.setFocusable(false)
            binding.nationalityField.setFocusable(false)
            binding.stateField.setFocusable(false)
        }
    }

    private fun setupCheckBox(checkBox: CheckBox) {
        checkBox.buttonTintList = ColorStateList.valueOf(Utils.getColor(context, R.color.AG_MediumGrey))
        checkBox.movementMethod = LinkMovementMethod.getInstance()
        checkBox.setOnCheckedChangeListener { _, _ -> setupCheckBox(checkBox) }
    }

    /**
     * Clears all four title bubbles, then selects the given one in hotelColor and records it in
     * selectedTitle. Both user taps and the title pre-fill in preFillFields come through here.
     * Tapping the bubble that is already selected simply keeps it selected.
     */
    fun onTitleClicked(item: SelectableBubbleItem){
        binding.apply {
            mrSelectable.setSelected(false)
            mrsSelectable.setSelected(false)
            mxSelectable.setSelected(false)
            msSelectable.setSelected(false)
        }
        item.setSelected(true,hotelColor)
        selectedTitle = item
    }

    /**
     * Works like onTitleClicked for the three gender bubbles. preFillFields also calls it to
     * select female when the user has no gender.
     */
    fun onGenderClicked(item: SelectableBubbleItem){
        binding.apply {
            femaleSelectable.setSelected(false,hotelColor)
            maleSelectable.setSelected(false,hotelColor)
            nonBinarySelectable.setSelected(false,hotelColor)
        }
        item.setSelected(true,hotelColor)
        selectedGender = item
    }

    /**
     * Only ever switches sections to VISIBLE. A field the card does not require keeps whatever
     * visibility it already has, except the company fields, which setupCompanyFields may hide.
     * valueToCompare records whether any personal field was shown, so the section heading can
     * appear even when purpose of stay is not required.
     */
    private fun setupFields(registrationCard : HotelRegistrationCard) {

        //Make sure that countryField isn't selectable
        binding.nationalityField.apply {
            this.isFocusable = false
            this.isClickable      = false
        }
        binding.countryField.apply {
            this.isFocusable      = false
            this.isClickable      = false
        }

        /*
            Set required information fields
         */
        var valueToCompare = View.GONE

        //First name Field.
        if(registrationCard.isFirstNameIsRequired()) {
            valueToCompare = View.VISIBLE
            binding.apply {
                nameInformationLayout.visibility = View.VISIBLE
                firstNameField.visibility        = View.VISIBLE
                nameSpace.visibility             = View.VISIBLE
            }
        }

        //Last name Field.
        if(registrationCard.isLastNameIsRequired()) {
            valueToCompare = View.VISIBLE
            binding.apply {
                nameInformationLayout.visibility = View.VISIBLE
                lastNameField.visibility        = View.VISIBLE
                nameSpace.visibility             = View.VISIBLE
            }
        }
        // Runs before the purpose block. It hides the unrequired company parts, and the default
        // leisure purpose chosen below then hides the whole company layout until business is
        // picked.
        setupCompanyFields(registrationCard)
        //Country Field.
        if(registrationCard.isCountryRequired()){
            valueToCompare = View.VISIBLE
            binding.countryInformationLayout.visibility = View.VISIBLE
        }

        //Address Field.
        if(registrationCard.isAddressIsRequired()) {
            valueToCompare = View.VISIBLE
            binding.streetInformationLayout.visibility = View.VISIBLE
        }

        //City Field.
        if(registrationCard.isCityRequired()) {
            valueToCompare = View.VISIBLE
            binding.cityField.visibility   = View.VISIBLE
        }

        //ZIpCode Field.
        if(registrationCard.isZipCodeRequired()) {
            valueToCompare = View.VISIBLE
            binding.apply {
                zipCodeField.visibility        = View.VISIBLE
                zipInformationLayout.visibility = View.VISIBLE
            }
        }

        //Nationality
        if(registrationCard.isNationalityRequired()) {
            valueToCompare = View.VISIBLE
            binding.nationalityContainer.visibility = View.VISIBLE
        }

        //Date of birth.
        if(registrationCard.isDateOfBirthIsRequired()){
            valueToCompare = View.VISIBLE
            binding.dateOfBirthField.visibility = View.VISIBLE
        }

        //Identity document
        if(registrationCard.isIdentityDocumentRequired()){
            binding.identityDocumentDivider?.visibility = View.VISIBLE
            binding.identityComponent.visibility = View.VISIBLE
            // Without document types the component is made visible but not set up. With document
            // types, identityCardBooleans must be non-null, or the !! throws.
            if(registrationCard.documentTypes != null){
                binding.identityComponent.setup(hotelColor, registrationCard.documentTypes, registrationCard.identityCardBooleans!!)
                binding.identityComponent.visibility = View.VISIBLE
            }
        }

        //Email
        if(registrationCard.isEmailRequired()){
            valueToCompare = View.VISIBLE
            binding.emailField.visibility = View.VISIBLE
        }

        //Gender
        if(registrationCard.isGenderRequired()){
            valueToCompare = View.VISIBLE
            binding.genderInformationLayout.visibility = View.VISIBLE
            binding.genderHeader.visibility = View.VISIBLE
        }

        //Title
        if(registrationCard.isTitleIsRequired()){
            valueToCompare = View.VISIBLE
            binding.titleInformationLayout.visibility = View.VISIBLE
            binding.titleHeader.visibility = View.VISIBLE
        }

        //Purpose
        if(registrationCard.isPurposeRequired()){
            binding.purposeContainer.visibility = View.VISIBLE
            // Pre-selects the leisure purpose. onPurposeSelected records it in selectedPurpose and
            // hides the company section, so a fresh form starts without company fields.
            val purpose = Utils.getString(context, R.string.checkIn_purpose_leisure)
            onPurposeSelected(purpose)
            binding.informationTitle.visibility     = View.VISIBLE
            binding.personalInfoDivider?.visibility  = View.VISIBLE
        } else if(valueToCompare == View.VISIBLE) {
            binding.informationTitle.visibility    = valueToCompare
            binding.personalInfoDivider?.visibility = valueToCompare
        }

        //AddressInfo
        if(registrationCard.addressInfoRequired()) {
            binding.addressTitle.visibility = View.VISIBLE
            binding.addressInfoDivider?.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the fields as they are, without checking which ones the card requires. The full name
     * is the first name, a space, then the last name, so "Ana" and "Lee" give "Ana Lee".
     */
    fun createAdditionalGuestFromFields(): AdditionalGuest {
        var fullName = ""

        if (binding.firstNameField.text != null) {
            fullName += binding.firstNameField.text
        }
        if (binding.lastNameField.text != null) {
            fullName += " " + binding.lastNameField.text
        }

        // Null when no title bubble has been selected. Otherwise the bubble's sortBy value is
        // mapped to a title constant by User.getTitleConstant.
        val titleString  = selectedTitle?.let { User.getTitleConstant(context, selectedTitle?.sortBy) }

        // Arguments are positional and must follow the AdditionalGuest constructor order. The
        // gender is mapped the same way as the title, and the phone number is passed in E.164 form
        // together with the field's separate country code.
        val guest:  AdditionalGuest = AdditionalGuest(titleString,
                fullName,
                binding.firstNameField.text,
                binding.lastNameField.text,
                binding.streetField.text,
                binding.cityField.text,
                binding.zipCodeField.text,
                binding.countryField.text,
                binding.identityComponent.getNumber(),
                binding.phoneNumberField.e164PhoneNumber,
                binding.emailField.text,
                binding.dateOfBirthField.date,
                binding.nationalityField.text,
                selectedGender?.let { User.getGenderConstant(context, selectedGender!!.sortBy) },
                binding.phoneNumberField.countryCode)

        return guest
    }

    val phoneNumberField : PhoneNumberField get() = binding.phoneNumberField

    /**
     * The purpose constant of the selected purpose of stay, or an empty string if there is none.
     */
    val purpose : String get() {
        // Maps the displayed purpose text to its constant with User.getPurposeConstant. A null
        // field text gives an empty string instead.
        return if (binding.purposeOfStay.text != null) {
            User.getPurposeConstant(context, binding.purposeOfStay.text)
        } else {
            ""
        }
    }

    /**
     * Method to setup the fields of the registration card and pre-fill them.
     */
    fun setupView(hotelColor : String?, user : User?, cCode : CountryCode?, regCard : Any?, fragmentManager: FragmentManager?, autoFillUser: RegCardAutoFillData? = null) {
        // Stored first because setupFields and onPurposeSelected read hotelColor while they apply
        // the card.
        this.hotelColor = hotelColor
        if(regCard != null) {
            // An additional-guest card shows the phone row only if the card asks for it, gives the
            // phone field the fragment manager (presumably for its picker dialog), and removes the
            // blocking overlay. Any other card, including a hotel card, always shows the phone row
            // and leaves the overlay as the layout defines it.
            if(regCard is AdditionalGuestRegistrationCard) {
                setupFields(regCard)
                baseRegCard = regCard as BaseRegistrationCard
                if(regCard.isPhoneNumberRequired) {
                    binding.phoneNumberLayout.visibility = View.VISIBLE
                }
                binding.phoneNumberField.setFragmentManager(fragmentManager)
                binding.phoneNumberBlockingView.visibility = View.GONE
            } else {
                binding.phoneNumberLayout.visibility = View.VISIBLE
            }
            // A hotel card goes through the else branch above first, which shows the phone row,
            // and is then applied here. A card of any other type only shows the phone row and
            // leaves baseRegCard as it was.
            if(regCard is HotelRegistrationCard){
                setupFields(regCard)
                baseRegCard = regCard as BaseRegistrationCard
            }
        }
        // Autofill data takes priority. If it is present but holds no user, nothing is pre-filled,
        // even when a user argument was also passed.
        if(autoFillUser != null) {
            autoFillUser.user?.let {
                this.preFillFields(it, cCode)
            }
        } else if(user != null) {
            preFillFields(user, cCode)
        }

    }

    companion object {
        /**
         * Method to set the text of a given input field. If the text is empty, it will reset the field style.
         * @param text New text.
         * @param editText Field to set the new text on.
         */
        @JvmStatic
        fun setTextInField(text: String?, editText: ag.app.android.view.Components.MaterialEditText) {
            if(text.isNullOrBlank()) {
                editText.removeHighlight()
            } else {
                editText.text = text
                editText.highlight()
            }
        }

        /**
         * Clears the given field, or every field inside the given layout.
         */
        @JvmStatic
        fun initCompanyFields(view: View) {
            // Recurses only into ConstraintLayout children. A field inside any other kind of
            // ViewGroup is not reached, which is why onPurposeSelected walks the LinearLayout
            // company section's children itself. Because of setTextInField, each reached field has
            // its highlight removed but keeps its text.
            if(view is MaterialEditText) {
                setTextInField("", view)
            } else if(view is ConstraintLayout) {
                for (i in 0 until view.childCount) {
                    initCompanyFields(view.getChildAt(i))
                }
            }
        }
    }

    /**
     * Method to setup the listener for all MaterialEditText subviews.
     * @param listener Listener function for onTextChanged.
     */
    fun setupListener(listener: MaterialEditText.IMaterialEditText?, dateListener: DateField.DateFieldCallback) {
        // Walks the root's direct children and one level below them. The when branches are tried
        // in order, so DateField and IdentityDocumentComponent get their own handling before the
        // general ViewGroup branch. An identity component here needs a non-null listener because
        // of the !!.
        for (i in 0 until binding.profileFormLayout.childCount) {
            when(val currentView = binding.profileFormLayout.getChildAt(i)) {
                is MaterialEditText -> {
                    currentView.listener = listener
                }
                is DateField -> {
                    currentView.listener = dateListener
                }
                is IdentityDocumentComponent -> {
                    currentView.setTextChangedListener(listener!!, dateListener)
                }
                is ViewGroup -> {
                    // Only one nesting level is searched. A field two or more levels down gets no
                    // listener from this loop.
                    for (j in 0 until currentView.childCount) {
                        val currentSubView = currentView.getChildAt(j)
                        when(currentSubView) {
                            is MaterialEditText -> currentSubView.listener = listener
                            is DateField -> currentSubView.listener = dateListener
                        }
                    }
                }
            }
        }
        // Assigned directly, so the zip field gets the listener however deeply it is nested in the
        // layout.
        binding.zipCodeField.listener = listener
    }

    fun setIdentityDocumentType(type : String) {
        binding.identityComponent.setType(type)
    }

    /**
     * Method to setup the "field completed-check marks"
     * @param user Current User object.
     * @param hotelColor Current hotel color.
     */
    fun setupCheckmark(user : User?, hotelColor : String?) {
        // Only runs when a user exists. Color.parseColor must accept hotelColor, for example
        // "#1A2B3C"; a null or malformed colour makes it throw before the check marks are set up.
        val whiteTextColor = Utils.getColor(context, R.color.AG_PureWhite)
        if (user != null) {
            //user exists.
            binding.firstNameField.setupCheckmark(whiteTextColor, Color.parseColor(hotelColor))
            binding.lastNameField.setupCheckmark(whiteTextColor, Color.parseColor(hotelColor))
            binding.nationalityField.setupCheckmark(whiteTextColor, Color.parseColor(hotelColor))
            binding.dateOfBirthField.setupCheckmark(whiteTextColor, Color.parseColor(hotelColor))
            binding.identityComponent.setupCheckmarks(whiteTextColor, Color.parseColor(hotelColor))
        }
    }

    /**
     * listener must be non-null because of the !!. If the component offers "Passport" and the
     * database is available, stored passport data for the current user pre-selects the passport
     * type and fills its expiry and number. Without stored data the fields stay empty.
     */
    fun setupIdentityComponent(listener: IdentityDocumentComponent.IIdentityDocumentComponent?, hotelColor: String?, hotelRegistrationCard: HotelRegistrationCard) {
        binding.identityComponent.setup(hotelColor, hotelRegistrationCard.documentTypes, hotelRegistrationCard.identityCardBooleans!!)
        binding.identityComponent.listener = listener!!
        if(binding.identityComponent.list.contains("Passport") && ::userDb.isInitialized) {
            val passportInfo: PassportInfo? = userDb.getPassportInfo(preferences?.currentUser?.userId)
            if(passportInfo != null) {
                binding.identityComponent.setType(Utils.getString(context, R.string.common_passport))
                binding.identityComponent.setExpiry(User.getBirthDateFormat(passportInfo.expiryDate))
                binding.identityComponent.setIdNumber(passportInfo.passportNo)
            }
        }
    }

    /**
     * Method to setup autofill of fields from the current user.
     * @param currentUser Current user.
     * @param deviceCode Country used when the user has no nationality or country.
     */
    fun preFillFields(currentUser : User?, deviceCode : CountryCode?) {
        if(currentUser != null) {
            // Sets the calling code of the current country from preferences, then the user's
            // number with that code stripped. Any exception here, including null preferences,
            // falls back to the number stored under "PHONE_NUMBER" in the database. If that read
            // also fails, an empty string is used, and the fallback never sets the country code.
            try {
                val phoneNumberField = binding.phoneNumberField
                //Pre-fill phone number field.
                phoneNumberField.setCountryCode(preferences!!.currentCountryCode.firstCallingCodeWithPrefix)
                phoneNumberField.setPhoneNumber(currentUser.getPhoneNumberNoCountryCode(preferences!!.currentCountryCode.firstCallingCodeWithPrefix))
            } catch (e : Exception) {
                if(::userDb.isInitialized) {
                    val phoneNumberField = binding.phoneNumberField
                    var phoneNumber : String = ""
                    try {
                        phoneNumber = userDb.db.getData(String::class.java, "PHONE_NUMBER") as String
                    } catch (excp : Exception) {

                    }
                    phoneNumberField.setPhoneNumber(phoneNumber)
                }
            }

            // All remaining pre-fill steps share one try. An exception in any step skips every
            // later step and is only printed.
            try {
                //Pre-fill email field.
                val email = currentUser.currentEmail
                // currentEmail is written first, and the plain email is written again further
                // down. When email is non-blank it replaces this value. When it is blank,
                // setTextInField keeps the currentEmail text and only removes the highlight.
                setTextInField(email,binding.emailField)
                //Pre-fill name field.
                val firstName = currentUser.firstName
                setTextInField(firstName,binding.firstNameField)

                //Pre-fill lastname-field.
                val lastName = currentUser.lastName
                setTextInField(lastName,binding.lastNameField)

                //Pre-fill birthdate-field.
                when(!currentUser.birthDate.isNullOrBlank()) {
                    // The stored birth date is converted to display format with
                    // User.getBirthDateFormat. A null or blank date leaves the field untouched.
                    true -> binding.dateOfBirthField.setText(User.getBirthDateFormat(currentUser.birthDate))
                    else -> {}
                }

                //Pre-fill nationality-field.
                when(!currentUser.nationality.isNullOrBlank()) {
                    true -> {
                        setNationality(currentUser.nationality)
                    }
                    false -> {
                        setNationality(deviceCode)
                    }
                }

                //Pre-fill the address fields.
                if(currentUser.address != null) {
                    val streetName = currentUser.address.streetName
                    setTextInField(streetName,binding.streetField)
                    val streetNumber = currentUser.address.streetNumber
                    setTextInField(streetNumber, binding.streetNumberField)
                    val city = currentUser.address.city
                    setTextInField(city,binding.cityField)
                    val zip = currentUser.address.postcode
                    setTextInField(zip,binding.zipCodeField)
                    when(!currentUser.address.country.isNullOrBlank()){
                        true -> {
                            // The stored country name is turned into a CountryCode by looking it
                            // up among all countries from preferences. If the lookup gives null,
                            // setCountry does nothing and the country field keeps its text.
                            setCountry(User.getCountryCodeFromCountry(preferences!!.getAllCountryCode(), currentUser.address.country))
                        }
                        false -> {
                            setCountry(deviceCode)
                        }
                    }

                } else {
                    // Because setTextInField ignores blank text, these calls only remove the
                    // highlights. The state section is hidden as well.
                    setTextInField("",binding.streetField)
                    setTextInField("",binding.streetNumberField)
                    setTextInField("",binding.cityField)
                    setTextInField("",binding.zipCodeField)
                    setTextInField("",binding.countryField)
                    toggleState(false)
                }
                //Pre-fill the email field
                val emailText = currentUser.email
                setTextInField(emailText,binding.emailField)
                //Pre-fill the title field
                if(!currentUser.title.isNullOrBlank()) {
                    // Only these four exact uppercase values select a bubble. Any other title
                    // leaves the title selection unchanged.
                    when(currentUser.title) {
                        "MR" -> onTitleClicked(binding.mrSelectable)
                        "MS" -> onTitleClicked(binding.msSelectable)
                        "MX" -> onTitleClicked(binding.mxSelectable)
                        "MRS" -> onTitleClicked(binding.mrsSelectable)
                    }
                }
                //Pre-fill the gender field
                if(!currentUser.gender.isNullOrBlank()) {
                    // The gender constant is upper-cased with the default locale and compared with
                    // three fixed values. An unrecognised constant selects nothing, while a
                    // missing gender selects female.
                    val gender = User.getGenderConstant(context, currentUser.gender)
                    when(gender.uppercase(Locale.getDefault())) {
                        "MALE" -> onGenderClicked(binding.maleSelectable)
                        "FEMALE" -> onGenderClicked(binding.femaleSelectable)
                        "NON-BINARY" -> onGenderClicked(binding.nonBinarySelectable)
                    }
                } else {
                    onGenderClicked(binding.femaleSelectable)
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The identity document is hidden when the nationality's alpha-2 code is in the card's
     * exclusion list. It is shown otherwise, including for a null code or an empty list. With
     * baseRegCard null, identityDocumentRequired becomes false.
     */
    fun handleAlpha2Code(alpha2Code: String?){
        // When a card is set and does not require a document, the method returns at once.
        // Visibility and identityDocumentRequired are left as they were, so the setting from
        // setupFields is kept.
        if (baseRegCard != null && !baseRegCard!!.isIdentityDocumentRequired){
            return
        }

        if (alpha2Code != null && baseRegCard != null && baseRegCard!!.isIdentityDocumentRequired) {
            // Example: with an exclusion list of ["DK"], the code "DK" hides the component and
            // sets the flag to false. The code "SE" falls through, shows the component and sets
            // the flag to true.
            if(!Utils.isCollectionEmpty(baseRegCard!!.countriesExcludedFromPassportNumber)) {
                if (baseRegCard!!.countriesExcludedFromPassportNumber.contains(alpha2Code)) {
                    binding.identityComponent.visibility = View.GONE
                    binding.identityDocumentDivider?.visibility = View.GONE
                    identityDocumentRequired = false
                    return
                }
            }
        }
        binding.identityComponent.visibility = View.VISIBLE
        binding.identityDocumentDivider?.visibility = View.VISIBLE
        identityDocumentRequired = baseRegCard?.isIdentityDocumentRequired ?: false
    }

    private fun enableNationalityClickable() {
        binding.nationalityClickableView.setEnabled(true)
    }

    private fun enableCountryClickable() {
        binding.countryClickableView.setEnabled(true)
    }

    private fun enableStateClickable() {
        binding.stateClickableView.setEnabled(true)
    }

    private fun enablePurposeClickable() {
        binding.purposeClickableView.setEnabled(true)
    }

    fun setOnCountryClickableListener(
        listener : OnClickListener?
    ) {
        // The overlay is disabled before the listener runs and re-enabled by a posted task on a
        // later pass of the main loop. Taps that reach the disabled view before then are ignored,
        // so a double tap does not open two pickers. The other picker listeners below follow the
        // same pattern.
        binding.countryClickableView.setOnClickListener { view ->
            //Disable the view while the click is handled and enable it again afterwards.
            view.isEnabled = false
            listener?.onClick(view)
            post { enableCountryClickable() }
        }
    }

    fun setNationalityPickerOnClickListener(
        listener: OnClickListener?
    ) {
        binding.nationalityClickableView.setOnClickListener { view ->
            view.isEnabled = false
            listener?.onClick(view)
            post { enableNationalityClickable() }
        }
    }

    fun setOnPurposeClickableListener(
        listener : OnClickListener?
    ) {
        binding.purposeClickableView.setOnClickListener { view ->
            view.isEnabled = false
            listener?.onClick(view)
            post { enablePurposeClickable() }
        }
    }

    fun setOnStateClickableListener(
        listener : OnClickListener?
    ) {
        binding.stateClickableView.setOnClickListener { view ->
            view.isEnabled = false
            listener?.onClick(view)
            post { enableStateClickable() }
        }
    }

    fun onPurposeSelected(
        chosenPurpose: String,
    ) {
        // The text is shown as given and also stored in selectedPurpose. userFromFields and
        // highlightFieldsWithMissingInfo compare that stored value later.
        binding.purposeOfStay.setText(chosenPurpose)
        selectedPurpose = chosenPurpose

        // The match with the business string ignores case. Any other purpose hides the company
        // section and its divider without touching the company field contents.
        if(chosenPurpose.equals(Utils.getString(context, R.string.checkIn_purpose_business), true)) {
            //Show the company information layout
            binding.companyLayout.visibility        = View.VISIBLE
            binding.companyInfoDivider?.visibility   = View.VISIBLE
            //Reset the company information fields
            for(i in 0 until binding.companyLayout.childCount) {
                initCompanyFields(binding.companyLayout.getChildAt(i))
            }
            // Re-applies the card's per-field hiding after the layout was just made visible. If
            // the card requires no company field at all, this hides the whole layout again. The
            // company state then stays hidden until setCompanyCountry finds a country with states.
            setupCompanyFields(baseRegCard)
            toggleCompanyState(false)

        } else {
            binding.companyLayout.visibility      = View.GONE
            binding.companyInfoDivider?.visibility = View.GONE
        }
    }

    fun setCompanyCountry(country: CountryCode) {
        // A null name leaves the field alone. The state container is only toggled when the alpha-2
        // code is known, so a country without a code keeps the previous state visibility.
        when(country.name) {
            null ->{}
            else -> {
                setTextInField(country.name, binding.companyCountryField)
            }
        }
        //When changing a country does it have states in Apexx or not.
        when(country.alpha2Code) {
            null -> {  }
            else -> {
                // Utils.countryHasStatesAccordingToApexx decides whether the company state picker
                // is shown. A hidden picker also stops counting as an empty field in
                // firstMissingField.
                when(Utils.countryHasStatesAccordingToApexx(country.alpha2Code)) {
                    true -> toggleCompanyState(true)
                    false -> toggleCompanyState(false)
                }
            }
        }
    }

    fun setCompanyState(state: State?) {
        // A null state or a state without a name is ignored, so the current company state text
        // stays.
        when(state?.name) {
            null ->{}
            else -> {
                setTextInField(state?.name, binding.companyStateField)
            }
        }
    }

    private fun enableCompanyCountryClickable() {
        binding.companyCountryClickableView.setEnabled(true)
    }

    fun setOnCompanyCountryClickableListener(listener : OnClickListener?) {
        binding.companyCountryClickableView.setOnClickListener { view ->
            view.isEnabled = false
            listener?.onClick(view)
            post { enableCompanyCountryClickable() }
        }
    }

    fun setState(state: State?) {
        // A null state or a nameless state leaves the address state field as it is.
        when(state?.name) {
            null ->{}
            else -> {
                setTextInField(state?.name, binding.stateField)
            }
        }
    }

    fun setCountry(country : CountryCode?) {
        // A null country changes nothing. Otherwise the name is shown and the state text is
        // cleared directly with setText, so a state chosen for the previous country is dropped.
        // The state section is then shown or hidden from Utils.countryHasStatesAccordingToApexx.
        when(country) {
            null -> {}
            else -> {
                when(country.name) {
                    null -> {}
                    else -> {
                        setTextInField(country.name, binding.countryField)
                    }
                }
                binding.stateField.setText("")
                //When changing a country does it have states in Apexx or not.
                when(Utils.countryHasStatesAccordingToApexx(country.alpha2Code)) {
                    true -> toggleState(true)
                    false -> toggleState(false)
                }
            }
        }
    }

    fun setNationality(nationality : String?) {
        // A null nationality returns before anything changes. The identity-document update only
        // happens once a card is set, so before setupView only the text is filled in.
        when(nationality) {
            null -> return
            else -> {
                setTextInField(nationality, binding.nationalityField)
            }
        }
        try {
            if (baseRegCard != null) {
                val countries = preferences!!.allCountryCode

                var alpha2Code = ""

                // Compares against each country's demonym exactly, including case, and stops at
                // the first match. With no match, alpha2Code keeps its initial value.
                for (code in countries) {
                    if (code != null && code.getDemonym() != null && nationality == code.getDemonym()) {
                        alpha2Code = code.getAlpha2Code()
                        break
                    }
                }

                handleAlpha2Code(alpha2Code)
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    fun setNationality(nationality : CountryCode?) {
        // Prefers the demonym, so a country whose demonym is "Danish" shows "Danish". It falls
        // back to the country name. The field is highlighted even when both are null, and the
        // alpha-2 code goes to handleAlpha2Code whether or not a card is set.
        when(nationality) {
            null -> {}
            else -> {
                when(nationality.demonym) {
                    null -> {
                        when(nationality.name) {
                            null ->{}
                            else -> {
                                binding.nationalityField.text = nationality.name
                                binding.nationalityField.setTextColor(Utils.getColor(context, R.color.AG_Black))
                            }
                        }
                    }
                    else -> {
                        binding.nationalityField.text = nationality.demonym
                        binding.nationalityField.setTextColor(Utils.getColor(context, R.color.AG_Black))
                    }
                }
                binding.nationalityField.highlight()
                handleAlpha2Code(nationality.alpha2Code)
            }
        }
    }

    /**
     * Chooses the message by comparing the field's hint with known localized hints, and the when
     * takes the first matching branch. A hint that matches none gives an empty label. Each call
     * creates a new label, records its id in dynamicIds and attaches it only if the field's parent
     * is a ConstraintLayout.
     */
    fun showTextViewError(editText: MaterialEditText) {
        val textView = TextView(context)
        val typeface = Typeface.create("Poppins", Typeface.BOLD)
        var text : String = ""
        when(editText.getHint()) {
            Utils.getString(context, R.string.profileDetails_firstName) -> {
                text = Utils.getString(context, R.string.profileDetails_firstName_typeIn)
            }
            Utils.getString(context, R.string.profileDetails_lastName) -> {
                text = Utils.getString(context, R.string.profileDetails_lastName_typeIn)
            }
            Utils.getString(context, R.string.profileDetails_nationality) -> {
                text = Utils.getString(context, R.string.profileDetails_nationality)
            }
            Utils.getString(context, R.string.profileDetails_country) -> {
                text = Utils.getString(context, R.string.profileDetails_country)
            }
            Utils.getString(context, R.string.profileDetails_street) -> {
                text = Utils.getString(context, R.string.profileDetails_streetName_typeIn)
            }
            Utils.getString(context, R.string.profileDetails_streetNumber) -> {
                text = Utils.getString(context, R.string.profileDetails_streetNumber_typeIn)
            }
            Utils.getString(context, R.string.profileDetails_city) -> {
                text = Utils.getString(context, R.string.profileDetails_city_typeIn)
            }
            Utils.getString(context, R.string.profileDetails_country) -> {
                text = Utils.getString(context, R.string.profileDetails_country)
            }
            Utils.getString(context, R.string.profileDetails_zipPostalCode) -> {
                text = Utils.getString(context, R.string.profileDetails_zipPostalCode_typeIn)
            }
            Utils.getString(context, R.string.registrationCard_company_name) -> {
                text = Utils.getString(context, R.string.registrationCard_company_name)
            }
            Utils.getString(context, R.string.registrationCard_company_cvr) -> {
                text = Utils.getString(context, R.string.registrationCard_company_cvr)
            }
            Utils.getString(context, R.string.registrationCard_company_title) -> {
                text = Utils.getString(context, R.string.registrationCard_company_title)
            }
        }
        // A fresh id from generateViewId lets the label be constrained in a ConstraintSet and
        // looked up through dynamicIds.
        val textViewId = View.generateViewId()
        dynamicIds[textViewId] = editText.id
        textView.text = text
        textView.setTextColor(Utils.getColor(textView.context, R.color.AG_Red))
        textView.setTypeface(typeface)
        textView.id = textViewId
        val parent = editText.parent
        if(parent is ConstraintLayout){
            val constraintLayout = parent
            constraintLayout.addView(textView)
            val constraints = ConstraintSet()
            // The set is cloned after addView, so it contains the new label and applyTo keeps the
            // existing constraints of its siblings.
            constraints.clone(constraintLayout)

            constraints.connect(textView.id, ConstraintSet.TOP, editText.id,ConstraintSet.BOTTOM)
            constraints.connect(textView.id, ConstraintSet.START, editText.id,ConstraintSet.START)
            constraints.connect(textView.id, ConstraintSet.END, editText.id,ConstraintSet.END)

            // A width of 0 means match constraints, so the label spans the field's start to end.
            // The vertical bias of 0 keeps it right under the field.
            constraints.getConstraint(textView.id).layout.mWidth = 0
            constraints.getConstraint(textView.id).layout.mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            constraints.getConstraint(textView.id).layout.verticalBias = 0.0f

            constraints.applyTo(constraintLayout)
        }
    }

    /**
     * Method that highlights fields that doesn't contain information.
     * @return true if information is missing.
     */
    fun highlightFieldsWithMissingInfo() : Boolean {
        // Every rule is checked, with no early return, so all missing fields get their error at
        // once. The method returns true if any rule failed. It also returns true when no card has
        // been set, which blocks submission before setupView.
        var missingInformation = false
        if(baseRegCard != null) {
            if(baseRegCard!!.isFirstNameIsRequired) {
                if(binding.firstNameField.hasEmptyContent()) {
                    showTextViewError(binding.firstNameField)
                    missingInformation = true
                }
            }

            if(baseRegCard!!.isLastNameIsRequired) {
                if(binding.lastNameField.hasEmptyContent()) {
                    showTextViewError(binding.lastNameField)
                    missingInformation = true
                }
            }

            if(baseRegCard!!.isDateOfBirthIsRequired) {
                // Flagged when the date string is invalid or the day, month and year parts are
                // outside their limits.
                if(!DateUtils.isPastStringDateValid(binding.dateOfBirthField.date) || !binding.dateOfBirthField.allIsWithinLimits()) {
                    // Shows the date field's shared error text. Of the three parts, only the day
                    // is marked, and only when its input fails the two-character check.
                    binding.dateOfBirthField.binding.apply {
                        this.errorText.visibility = View.VISIBLE
                        if (!DateField.checkFieldInputValid(this.day.editText.text, 2)) {
                            this.day.toggleError(true)
                        }
                    }
                    missingInformation = true
                }
            }

            if(baseRegCard!!.isAddressIsRequired) {
                if(binding.streetField.hasEmptyContent()) {
                    showTextViewError(binding.streetField)
                    missingInformation = true
                }
            }

            if(baseRegCard!!.isAddressIsRequired) {
                if(binding.streetNumberField.hasEmptyContent()) {
                    showTextViewError(binding.streetNumberField)
                    missingInformation = true
                }
            }

            if(baseRegCard!!.isCityRequired) {
                if(binding.cityField.hasEmptyContent()) {
                    showTextViewError(binding.cityField)
                    missingInformation = true
                }
            }

            if(baseRegCard!!.isZipCodeRequired) {
                if(binding.zipCodeField.hasEmptyContent()) {
                    showTextViewError(binding.zipCodeField)
                    missingInformation = true
                }
            }

            if (identityDocumentRequired) {
                // The document type is recognised by its displayed text, either the untranslated
                // or the localized name. Text matching neither of the three types is not checked
                // at all, and no field-level error is shown here; only the return value changes.
                val idType = binding.identityComponent.binding.type.text
                when {
                    idType == Utils.getString(binding.identityComponent.context, R.string.common_id_passport_untranslated) || idType == Utils.getString(binding.identityComponent.context, R.string.common_passport) -> {

                        // && binds tighter than ||, so each line is a required-and-missing pair. A
                        // flag absent from the map reads as null, and null == true is false, so
                        // that part is treated as not required.
                        if (binding.identityComponent.map[IdentityCardBooleans.PassportNumberRequired] == true && binding.identityComponent.binding.number.hasEmptyContent()
                                || binding.identityComponent.map[IdentityCardBooleans.PassportExpirationDateRequired] == true && !binding.identityComponent.binding.expiryDateField.allIsWithinLimits()
                                || binding.identityComponent.map[IdentityCardBooleans.PassportIssuedPlaceRequired] == true && binding.identityComponent.binding.issuingAuthority.hasEmptyContent()
                                || binding.identityComponent.map[IdentityCardBooleans.PassportIssuedDateRequired] == true && !binding.identityComponent.binding.issueDate.allIsWithinLimits()){
                            missingInformation = true
                        }
                    }

                    idType == Utils.getString(binding.identityComponent.context, R.string.common_id_driverslicense_untranslated) || idType == Utils.getString(binding.identityComponent.context, R.string.common_driversLicense) -> {

                        if (binding.identityComponent.map[IdentityCardBooleans.DriversLicenseNumberRequired] == true && binding.identityComponent.binding.number.hasEmptyContent()
                                || binding.identityComponent.map[IdentityCardBooleans.DriversLicenseExpirationDateRequired] == true && !binding.identityComponent.binding.expiryDateField.allIsWithinLimits()
                                || binding.identityComponent.map[IdentityCardBooleans.DriversLicenseIssuedPlaceRequired] == true && binding.identityComponent.binding.issuingAuthority.hasEmptyContent()
                                || binding.identityComponent.map[IdentityCardBooleans.DriversLicenseIssuedDateRequired] == true && !binding.identityComponent.binding.issueDate.allIsWithinLimits()) {
                            missingInformation = true
                        }
                    }

                    idType == Utils.getString(binding.identityComponent.context, R.string.registrationCard_national_id) || idType == Utils.getString(binding.identityComponent.context, R.string.common_id_nationalId_untranslated) -> {

                        if (binding.identityComponent.map[IdentityCardBooleans.NationalCardNumberRequired] == true && binding.identityComponent.binding.number.hasEmptyContent()
                                || binding.identityComponent.map[IdentityCardBooleans.NationalCardExpirationDateRequired] == true && !binding.identityComponent.binding.expiryDateField.allIsWithinLimits()
                                || binding.identityComponent.map[IdentityCardBooleans.NationalCardIssuedPlaceRequired] == true && binding.identityComponent.binding.issuingAuthority.hasEmptyContent()
                                || binding.identityComponent.map[IdentityCardBooleans.NationalCardIssuedDateRequired] == true && !binding.identityComponent.binding.issueDate.allIsWithinLimits()) {
                            missingInformation = true
                        }
                    }
                }
            }

            if(baseRegCard!!.isCountryRequired) {
                if(binding.countryField.hasEmptyContent()) {
                    showTextViewError(binding.countryField)
                    missingInformation = true
                }
            }

            if(baseRegCard!!.isNationalityRequired) {
                if(binding.nationalityField.hasEmptyContent()) {
                    showTextViewError(binding.nationalityField)
                    missingInformation = true
                }
            }

            if(baseRegCard!!.isPhoneNumberRequired) {
                // Only the underline turns red, and no text label is added. Blank means null,
                // empty or whitespace only.
                if(binding.phoneNumberField.phoneNumber.isNullOrBlank()) {
                    binding.phoneNumberField.setUnderlineColor(Utils.getColor(context, R.color.AG_Red))
                    missingInformation = true
                }
            }

            if(baseRegCard!!.isEmailRequired) {
                when(binding.emailField.hasEmptyContent()) {
                    false -> {
                        val validEmail: Boolean = Patterns.EMAIL_ADDRESS.matcher(binding.emailField.text.trim { it <= ' ' }).matches()
                        if(!validEmail) {
                            binding.emailField.showError(null)
                            missingInformation = true
                        }
                    }
                    true -> {
                        binding.emailField.showError(null)
                        missingInformation = true
                    }
                }
            }

            // With no gender selected and gender required, all three bubbles show an error, since
            // none of them is at fault on its own.
            if(selectedGender == null) {
                if(baseRegCard!!.isGenderRequired) {
                    binding.femaleSelectable.showError()
                    binding.maleSelectable.showError()
                    binding.nonBinarySelectable.showError()
                    missingInformation = true
                }
            }

            if(selectedTitle == null) {
                if(baseRegCard!!.isTitleIsRequired) {
                    binding.mrSelectable.showError()
                    binding.mrsSelectable.showError()
                    binding.mxSelectable.showError()
                    binding.msSelectable.showError()
                    missingInformation = true
                }
            }
            if(selectedPurpose != null) {
                // The company checks run only when the stored purpose equals the business string
                // exactly. Company address fields count only while visible, so parts hidden by
                // setupCompanyFields or toggleCompanyState are never reported.
                if(selectedPurpose == Utils.getString(context, R.string.checkIn_purpose_business)) {
                    if(baseRegCard!!.isCompanyAddressRequired) {
                        if(binding.companyCountryField.hasEmptyContent() && binding.companyCountryField.visibility == VISIBLE) {
                            showTextViewError(binding.companyCountryField)
                            missingInformation = true
                        }
                        if(binding.companyZipField.hasEmptyContent() && binding.companyZipField.visibility == VISIBLE) {
                            showTextViewError(binding.companyZipField)
                            missingInformation = true
                        }
                        if(binding.companyCityField.hasEmptyContent() && binding.companyCityField.visibility == VISIBLE) {
                            showTextViewError(binding.companyCityField)
                            missingInformation = true
                        }
                        if(binding.companyStreetNameField.hasEmptyContent()&& binding.companyStreetNameField.visibility == VISIBLE) {
                            showTextViewError(binding.companyStreetNameField)
                            missingInformation = true
                        }
                        if(binding.companyStreetNumberField.hasEmptyContent() && binding.companyStreetNumberField.visibility == VISIBLE) {
                            showTextViewError(binding.companyStreetNumberField)
                            missingInformation = true
                        }
                    }

                    if(baseRegCard!!.isCompanyNameRequired) {
                        if(binding.companyNameField.hasEmptyContent()) {
                            showTextViewError(binding.companyNameField)
                            missingInformation = true
                        }
                    }

                    if(baseRegCard!!.isCVRRequired) {
                        if(binding.companyCvrField.hasEmptyContent()) {
                            showTextViewError(binding.companyCvrField)
                            missingInformation = true
                        }
                    }
                }
            }
        } else {
            missingInformation = true
        }

        return missingInformation
    }

    val firstMissingField: View? get() {

        // baseRegCard must be set, or the !! throws. Unselected gender and then title take
        // priority over any text field, so the screen scrolls to the bubbles first.
        if(baseRegCard!!.isGenderRequired && selectedGender == null) {
            return binding.genderInformationLayout
        } else if(baseRegCard!!.isTitleIsRequired && selectedTitle == null) {
            return binding.titleInformationLayout
        }

        for(i in 0 until binding.profileFormLayout.childCount) {
            val currentView = binding.profileFormLayout.getChildAt(i)

            // Children are checked in layout order, and GONE children are skipped. A direct
            // MaterialEditText is returned when empty, and for a group only its first empty
            // MaterialEditText child is considered.
            if(currentView.visibility != GONE) {
                if(currentView is MaterialEditText && currentView.hasEmptyContent()) {
                    return currentView
                } else if(currentView is ViewGroup) {
                    var errorView : View? = null

                    for( j in 0 until currentView.childCount) {
                        val currentSubView = currentView.getChildAt(j)
                        if(currentSubView is MaterialEditText && currentSubView.hasEmptyContent()) {
                            errorView = currentSubView
                            break
                        }
                    }

                    // The first empty child is returned only if its checkForEmptyContent flag is
                    // set. When toggleState(false) has cleared that flag on the state field, the
                    // group yields nothing, even if a later child in it is empty. The visibility
                    // of children inside the group is not checked.
                    if(errorView is MaterialEditText) {
                        if(errorView.checkForEmptyContent && errorView.hasEmptyContent()) {
                            return errorView
                        }
                    }
                }
            }
        }

        return null
    }

    fun returnRegistrationModel() : GuestRegistrationModel {
        // Copies only what the card requires. The phone number and company are always set, and
        // with no card only those two are filled.
        val model = GuestRegistrationModel()
        if(baseRegCard != null) {
            if(baseRegCard!!.isFirstNameRequired) {
                model.firstName = binding.firstNameField.text
            }
            if(baseRegCard!!.isLastNameRequired) {
                model.lastName = binding.lastNameField.text
            }
            if(baseRegCard!!.isAddressRequired) {
                model.streetName = binding.streetField.text
                model.streetNumber = binding.streetNumberField.text
            }
            if(baseRegCard!!.isCityRequired) {
                model.city = binding.cityField.text
            }
            if(baseRegCard!!.isZipCodeRequired) {
                model.zipCode = binding.zipCodeField.text
            }
        }
        model.phoneNumber = binding.phoneNumberField.phoneNumber
        if(baseRegCard != null) {
            if(baseRegCard!!.isPurposeRequired) {
                model.purposeOfStay = User.getPurposeConstant(context, binding.purposeOfStay.text)
            }
            if(baseRegCard!!.isCountryRequired) {
                val countries = preferences?.allCountryCode
                // The displayed country name is turned into an alpha-2 code through the
                // preferences country list. If the name is not found, countryCode becomes null
                // through the safe call.
                model.countryCode = User.getCountryCodeFromCountry(countries, binding.countryField.text)?.alpha2Code
            }
            if(baseRegCard!!.isStateRequired){
                // The state is resolved from both the country text and the state text, presumably
                // because the same state name can exist in more than one country.
                model.state = State.doNameParse(binding.countryField.text, binding.stateField.text)
            }
            if(baseRegCard!!.isDateOfBirthIsRequired){
                model.birthDate = DateUtils.formatDateForRegCard(binding.dateOfBirthField.date)
            }
            if(baseRegCard!!.isNationalityRequired){
                model.nationalityCode = User.getAlpha2FromNationality(preferences?.allCountryCode, binding.nationalityField.text)
            }
            if(baseRegCard!!.isEmailRequired) {
                model.email = binding.emailField.text
            }
            if(baseRegCard!!.isTitleRequired) {
                // The !! requires a selected title whenever the card requires one. The same holds
                // for gender below, so this should only run after highlightFieldsWithMissingInfo
                // has returned false.
                model.title = User.getTitleConstant(context, selectedTitle!!.sortBy)
            }
            if(baseRegCard!!.isGenderRequired) {
                model.gender = User.getGenderConstant(context, selectedGender!!.sortBy)
            }
            if(baseRegCard!!.isIdentityDocumentRequired) {
                with(model) {
                    identityDocumentNumber = binding.identityComponent.getNumber()
                    // Each date string is converted with DateUtils.formatDateForRegCard before
                    // being stored in the model.
                    identityDocumentExpirationDate = DateUtils.formatDateForRegCard(binding.identityComponent.getDate())
                    identityDocumentType = binding.identityComponent.getIdentityType()
                    identityDocumentIssuedDate = DateUtils.formatDateForRegCard(binding.identityComponent.getIssuedDate())
                    identityDocumentIssuedPlace = binding.identityComponent.getIssuingAuthority()
                }
            }
        }
        model.company = companyFromFields
        return model
    }

    val userFromFields : User  get() {
        // Starts from the stored current user, or a new User if none exists, and overwrites only
        // required fields with non-blank text. A blank field therefore keeps the user's earlier
        // value, and preferences and baseRegCard must both be non-null.
        val user = preferences!!.currentUser ?: User()

        if(baseRegCard!!.isFirstNameIsRequired && !binding.firstNameField.text.isNullOrBlank()) {
            user.firstName = binding.firstNameField.text
        }
        if(baseRegCard!!.isLastNameIsRequired && !binding.lastNameField.text.isNullOrBlank()) {
            user.lastName = binding.lastNameField.text
        }

        // An address is created when missing, so the address assignments below can dereference
        // user.address without null checks.
        if (user.address == null) {
            user.address = Address()
        }

        if(baseRegCard!!.isAddressIsRequired) {
            if(!binding.streetField.text.isNullOrBlank())
                user.address.streetName = binding.streetField.text
            if(!binding.streetNumberField.text.isNullOrBlank())
                user.address.streetNumber = binding.streetNumberField.text
        }

        if(baseRegCard!!.isCityRequired && !binding.cityField.text.isNullOrBlank()) {
            user.address.city = binding.cityField.text
        }

        if(baseRegCard!!.isZipCodeRequired && !binding.zipCodeField.text.isNullOrBlank()) {
            user.address.postcode = binding.zipCodeField.text
        }
        if(baseRegCard!!.isCountryRequired && !binding.countryField.text.isNullOrBlank()) {
            user.address.country = binding.countryField.text
        }

        // Unlike the other fields, the state is copied whenever its text is non-blank, whatever
        // the card requires. It is parsed together with the current country text.
        if(!binding.stateField.text.isNullOrBlank()) {
            user.address.state = State.doNameParse(binding.countryField.text, binding.stateField.text)
        }

        if(baseRegCard!!.isDateOfBirthIsRequired && !binding.dateOfBirthField.date.isNullOrBlank()) {
            user.birthDate = binding.dateOfBirthField.date
        }

        // This is governed by isPassportRequired, not isIdentityDocumentRequired. The number and
        // expiry are copied only when non-blank, whatever document type is selected.
        if(baseRegCard!!.isPassportRequired) {
            when(!binding.identityComponent.getNumber().isNullOrBlank()){
                true -> {
                    user.passport = binding.identityComponent.getNumber()
                }
                else -> {}
            }
            when(!binding.identityComponent.getDate().isNullOrBlank()) {
                true -> {
                    user.passportExpiry = binding.identityComponent.getDate()
                }
                else -> {}
            }
        }

        if(baseRegCard!!.isNationalityRequired && !binding.nationalityField.text.isNullOrBlank()) {
            user.nationality = binding.nationalityField.text
        }

        if(baseRegCard!!.isEmailRequired && !binding.emailField.text.isNullOrBlank()) {
            user.email = binding.emailField.text
        }

        if(baseRegCard!!.isTitleIsRequired) {
            selectedTitle?.let {
                // The sortBy value of the selected bubble is mapped to a title constant, and a
                // blank sortBy leaves the user's title unchanged. Gender below follows the same
                // steps.
                when (!selectedTitle?.sortBy.isNullOrBlank()) {
                    true -> {
                        user.title = User.getTitleConstant(context, selectedTitle?.sortBy)
                    }
                    else -> {}
                }
            }
        }

        if(baseRegCard!!.isGenderRequired) {
            selectedGender?.let {
                when (!selectedGender?.sortBy.isNullOrBlank()) {
                    true -> {
                        user.gender = User.getGenderConstant(context, selectedGender?.sortBy)
                    }
                    else -> {}
                }
            }
        }

        selectedPurpose?.let{
            when(baseRegCard!!.isPurposeRequired && !selectedPurpose.isNullOrBlank()){
                true -> {
                    // The stored purpose text is upper-cased with the root locale and mapped to a
                    // code. For example, "Business" becomes "BUSINESS", which gives "2". Text
                    // matching none of the three values leaves the purpose unchanged.
                    when(selectedPurpose!!.uppercase(Locale.ROOT)) {
                        "OTHER"     -> user.setPurpose("0")
                        "LEISURE"   -> user.setPurpose("1")
                        "BUSINESS"  -> user.setPurpose("2")
                    }
                }
                else -> {}
            }
        }

        if(baseRegCard!!.isPassportRequired) {
            // A new document replaces the user's existing one. Parts with blank input stay unset
            // instead of keeping their earlier values.
            val document = IdentityDocument()
            when(!binding.identityComponent.getNumber().isNullOrBlank()){
                true -> {
                    document.setIdentityDocumentNumber(binding.identityComponent.getNumber())
                }
                else -> {}
            }
            when(!binding.identityComponent.getDate().isNullOrBlank()) {
                true -> {
                    document.setIdentityDocumentExpiration(binding.identityComponent.getDate())
                }
                else -> {}
            }
            when(!binding.identityComponent.getDate().isNullOrBlank()) {
                true -> {
                    document.setIdentityDocumentExpiration(binding.identityComponent.getDate())
                }
                else -> {}
            }
            // The type text goes through IdentityDocument.setIdentityDocumentType with the
            // context, which presumably lets it map localized names.
            if(binding.identityComponent.binding.type.text.length > 0) {
                    document.setIdentityDocumentType(binding.identityComponent.binding.type.text, context)
            }
            user.identityDocument = document
        }
        return user
    }

    /**
     * Builds the company information from the company fields.
     */
    val companyFromFields : CompanyInformationModel get() {
        // Each company value is copied when its text is non-empty, whether the field is visible or
        // not. The address is always a new Address, even when every address field is empty.
        val companyModel = CompanyInformationModel()
        if(binding.companyNameField.text.length > 0) {
            companyModel.setCompanyName(binding.companyNameField.text)
        }
        if(binding.companyCvrField.text.length > 0) {
            companyModel.setCVR(binding.companyCvrField.text)
        }

        companyModel.setCompanyAddress(Address())
        if(binding.companyStreetNameField.text.length> 0) {
            companyModel.companyAddress.streetName = binding.companyStreetNameField.text
        }
        if(binding.companyStreetNumberField.text.length>0) {
            companyModel.companyAddress.streetNumber = binding.companyStreetNumberField.text
        }
        if(binding.companyCityField.text.length>0) {
            companyModel.companyAddress.city = binding.companyCityField.text
        }
        if(binding.companyZipField.text.length>0) {
            companyModel.companyAddress.postcode = binding.companyZipField.text
        }
        if(binding.companyCountryField.text.length> 0) {
            companyModel.companyAddress.country =  binding.companyCountryField.text
        }
        if(binding.companyStateField.text.length>0) {
            companyModel.companyAddress.state = binding.companyStateField.text
        }
        return companyModel
    }

    /**
     * Method to setup extra Information fields based on the additional guest registration card.
     */
    private fun setupFields(registrationCard : AdditionalGuestRegistrationCard) {
        //Make sure that countryField isn't selectable
        binding.nationalityField.apply {
            this.isFocusable = false
            this.isClickable = false
        }
        binding.countryField.apply {
            this.isFocusable = false
            this.isClickable = false
        }

        //First name Field.
        if(registrationCard.isFirstNameIsRequired) {
            binding.firstNameField.visibility = View.VISIBLE
            binding.nameSpace.visibility = View.VISIBLE
            binding.nameInformationLayout.visibility = View.VISIBLE
        }

        //Last name Field.
        if(registrationCard.isLastNameIsRequired) {
            binding.lastNameField.visibility = View.VISIBLE
            binding.nameSpace.visibility = View.VISIBLE
            binding.nameInformationLayout.visibility = View.VISIBLE
        }

        //Country Field.
        if(registrationCard.isCountryRequired) {
            binding.countryInformationLayout.visibility   = View.VISIBLE
        }

        //Address Field.
        if(registrationCard.isAddressIsRequired) {
            binding.streetInformationLayout.visibility     = View.VISIBLE
        }

        //City Field.
        if(registrationCard.isCityRequired) {
            binding.cityField.visibility               = View.VISIBLE
        }

        //ZIpCode Field.
        if(registrationCard.isZipCodeRequired) {
            binding.zipCodeField.visibility     = View.VISIBLE
            binding.zipInformationLayout.visibility  = View.VISIBLE
        }

        //Nationality
        if(registrationCard.isNationalityRequired) {
            binding.nationalityContainer.visibility = View.VISIBLE
        }

        //Date of Birth.
        if(registrationCard.isDateOfBirthIsRequired) {
            binding.dateOfBirthField.visibility = View.VISIBLE
        }

        //Identity document
        if(registrationCard.isIdentityDocumentRequired) {
            binding.identityDocumentDivider?.visibility = View.VISIBLE
            binding.identityComponent.visibility = View.VISIBLE
            // As in the hotel version, the component is set up only when document types exist.
            // identityCardBooleans must then be non-null.
            if(registrationCard.documentTypes != null) {
                binding.identityComponent.setup(hotelColor, registrationCard.documentTypes, registrationCard.identityCardBooleans!!)
                binding.identityComponent.visibility = View.VISIBLE
            }
        }

        //Email
        when(registrationCard.isEmailRequired) {
            true -> binding.emailField.visibility = View.VISIBLE
            else -> {}
        }

        //Gender
        if(registrationCard.isGenderRequired) {
            binding.genderInformationLayout.visibility = View.VISIBLE
            binding.genderHeader.visibility = View.VISIBLE
        }

        //Title
        if(registrationCard.isTitleIsRequired) {
            binding.titleInformationLayout.visibility = View.VISIBLE
            binding.titleHeader.visibility = View.VISIBLE
        }

        //Purpose
        if(registrationCard.isPurposeRequired) {
            binding.purposeContainer.visibility = View.VISIBLE
            var purpose = Utils.getString(context, R.string.checkIn_purpose_leisure)
            onPurposeSelected(purpose)
        }

        //Personal info
        if(registrationCard.personalInfoRequired()) {
            binding.informationTitle.visibility = View.VISIBLE
            binding.personalInfoDivider?.visibility = View.VISIBLE
        }

        //Address info
        if(registrationCard.addressInfoRequired()) {
            binding.addressTitle.visibility = View.VISIBLE
            binding.addressInfoDivider?.visibility = View.VISIBLE
        }

        setupCompanyFields(registrationCard)
    }

    /**
     * Returns the displayed text of the selected field, not a code. Keys are matched ignoring
     * case, and null or any other key falls back to the country field.
     */
    fun getCountryCode(field: String?) : String {
        val codeString : String
        when {
            field == null -> codeString = binding.countryField.text
            field.equals("Nationality", true) -> codeString = binding.nationalityField.text
            field.equals("CompanyCountry", true) -> codeString = binding.companyCountryField.text
            else -> codeString = binding.countryField.text
        }

        return codeString
    }

    private fun setupCompanyFields(baseRegCard: BaseRegistrationCard?) {
        // A null card changes nothing. With all four company flags false, the whole section and
        // its divider are hidden; otherwise each unrequired part is hidden. This method never
        // makes anything visible.
        if(baseRegCard != null) {
            if(!baseRegCard.isCompanyStateRequired && !baseRegCard.isCompanyNameRequired  && !baseRegCard.isCVRRequired  && !baseRegCard.isCompanyAddressRequired ) {
                //Hide the company layout of all fields are false
                binding.companyLayout.visibility = View.GONE
                binding.companyInfoDivider?.visibility = View.GONE
            } else {
                //If the field is false, make sure to hide it.
                if(!baseRegCard.isCompanyStateRequired) {
                    binding.companyStateContainer.visibility = View.GONE
                }
                if(!baseRegCard.isCompanyNameRequired) {
                    binding.companyNameField.visibility = View.GONE
                }
                if(!baseRegCard.isCVRRequired) {
                    binding.companyCvrField.visibility = View.GONE
                }
                // A single address flag controls the street, country and city layouts together.
                if(!baseRegCard.isCompanyAddressRequired) {
                    binding.companyStreetInformationLayout.visibility = View.GONE
                    binding.companyCountryContainer.visibility = View.GONE
                    binding.companyCityInformationLayout.visibility = View.GONE
                }
            }
        }
    }

    fun setOnCompanyStateClickableListener(listener : OnClickListener?) {
        binding.companyStateClickableView.setOnClickListener { view ->
            view.isEnabled = false
            listener?.onClick(view)
            post { enableCompanyStateClickable() }
        }
    }

    private fun enableCompanyStateClickable() {
        binding.companyStateClickableView.setEnabled(true)
    }

    fun toggleState(show: Boolean) {
        // Showing the state also makes the zip layout visible, while hiding it leaves the zip
        // layout as it is. The checkForEmptyContent flag follows visibility, so firstMissingField
        // skips an empty state field while it is hidden.
        when(show) {
            true -> {
                binding.zipInformationLayout.visibility = View.VISIBLE
                binding.stateFieldContainer.visibility = View.VISIBLE
                binding.stateSpace.visibility = View.VISIBLE
                binding.stateField.checkForEmptyContent =true
            }
            false -> {
                binding.stateFieldContainer.visibility = View.GONE
                binding.stateSpace.visibility = View.GONE
                binding.stateField.checkForEmptyContent = false
            }
        }
    }

    fun toggleCompanyState(show: Boolean) {
        // Works like toggleState for the company section. Its flag is read by firstMissingField;
        // highlightFieldsWithMissingInfo does not check the company state field.
        when(show) {
            true -> {
                binding.companyStateContainer.visibility = View.VISIBLE
                binding.companyStateField.checkForEmptyContent =true
            }
            false -> {
                binding.companyStateContainer.visibility = View.GONE
                binding.companyStateField.checkForEmptyContent = false
            }
        }
    }
}
