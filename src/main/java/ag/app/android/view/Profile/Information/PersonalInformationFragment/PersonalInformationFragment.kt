/*
 * Shows the stored user's personal details and lets the user edit them: title, gender, names,
 * birth date, nationality, address and emails. onViewCreated fills the fields from
 * preferences.currentUser and then records each field's starting value. Text watchers, selection
 * flows and picker callbacks all lead to checkForChanges, which compares the form with those
 * starting values and slides the save button in or out. The country, nationality and state pickers
 * and the child EmailFragment report back through the listener interfaces this class implements.
 * getUser builds a User from the form, and stopLoading resets the starting values once the stored
 * user matches the form.
 */
package ag.app.android.view.Profile.Information.PersonalInformationFragment

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Control.Database.UserDb
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.User.Address
import ag.app.android.Model.User.CountryCode.CountryCode
import ag.app.android.Model.User.Email
import ag.app.android.Model.User.State
import ag.app.android.Model.User.User
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.PersonalInformationFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Components.AGDesignSystem.AGEditText
import ag.app.android.view.Components.DateField
import ag.app.android.view.Components.NavBar
import ag.app.android.view.Components.UnderlinedItem
import ag.app.android.view.HotelBeds.RoomTypesClickListener
import ag.app.android.view.Profile.CountryCode.CountryCodeAdapter
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment
import ag.app.android.view.Profile.Email.EmailFragment
import ag.app.android.view.Profile.Information.UserUpdatedListener
import ag.app.android.view.Profile.state.StateFragment
import ag.app.android.view.Profile.state.StatesAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Acts as the listener for every picker and child screen it opens, so their results come back here
 * and each one ends in checkForChanges.
 */
class PersonalInformationFragment : BaseFragment(), UserUpdatedListener,
    CountryCodeAdapter.CountryCodeListener, EmailFragment.EmailChangeSuccessListener,
    StatesAdapter.StateListener, DateField.DateFieldCallback {

    /**
     * Filled by the title and gender flow collectors in onViewCreated; getUser turns them into
     * constants through User helpers.
     */
    private var selectedTitle: String? = null
    private var selectedGender: String? = null
    var listener: NavBar.Listener? = null
    /**
     * Result of the most recent checkForChanges run; the text loop in that method overwrites it
     * first.
     */
    private var changes: Boolean = false

    @Inject
    lateinit var fontProvider: FontProvider

    @Inject
    lateinit var userDb: UserDb
    private var countryContext: String? = null
    private var originalDateOfBirth: String? = null
    /**
     * Holds the state code, not its display name; stateField shows the name.
     */
    private var state: String? = null
    /**
     * Nine slots, filled in onViewCreated at indices 0 to 8; null until then, so checkForChanges
     * skips them.
     */
    private val editTexts = arrayOfNulls<AGEditText>(9)
    /**
     * Starting text of each field, used as the "unchanged" value for comparison.
     */
    private val originalTexts = hashMapOf<AGEditText?, String>()

    lateinit var binding: PersonalInformationFragmentLayoutBinding

    @Inject
    lateinit var preferences: Preferences

    /**
     * Attached to each field's inner EditText, so every finished edit runs checkForChanges again.
     */
    private val changeWatcher = object :
        TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            checkForChanges()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Called from the child email screen; rebuilds the email rows from the stored user.
     */
    override fun changesOccurred() {
        setupEmails()
    }

    /**
     * Reports whether the form differs from its starting values and updates the save button to
     * match. The text loop breaks on the first differing field, so changes ends true only if some
     * field differs and false if none do. Title, gender and date are checked only when no text
     * differs. The date counts only while allIsWithinLimits holds, so a partly typed date does not
     * show the button. Example: a first name that started as "Ann" is now "Anna", so changes
     * becomes true and a hidden button slides in.
     */
    private fun checkForChanges(): Boolean {
        for (editText in editTexts) {
            if (editText != null) {
                val originalText = originalTexts[editText]
                if (editText.text != originalText) {
                    changes = true
                    break
                } else {
                    changes = false
                }
            }
        }

        if (!changes) {
            if (binding.titles.previousValue !=
                binding.titles.selectedOptionIndex.value
            ) {
                changes = true
            }

            if (binding.genders.previousValue !=
                binding.genders.selectedOptionIndex.value
            ) {
                changes = true
            }
            if (binding.dateOfBirthField.allIsWithinLimits() &&
                binding.dateOfBirthField.date != originalDateOfBirth) {
                changes = true
            }
        }

        if (changes) {
            if (binding.saveButton.visibility != View.VISIBLE) {
                // Converts 16dp to pixels and rounds, for example 32 px at a display density of
                // 2.0; this gap is added to the button height for both the slide and the scroll.
                val scrollPadding =
                    Math.round(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f,
                            context!!.resources.displayMetrics
                        )
                    )
                binding.saveButton.visibility = View.VISIBLE
                // Starts the button below its resting place by its own height plus the gap, then
                // moves it up to 0 over 300 ms.
                val animator: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.saveButton,
                        "translationY",
                        (binding.saveButton.height + scrollPadding).toFloat(),
                        0F)
                animator.duration = 300L
                animator.start()

                // Scroll the view so the user sees the last item.
                binding.nestedScrollView.post {
                    // Posted so the scroll runs on a later pass of the UI thread, after the button
                    // has been made visible.
                    binding.nestedScrollView.smoothScrollBy(0, binding.saveButton.height + scrollPadding)
                }
            }
        } else {
            // Checked so repeated edits that keep the form unchanged do not replay the slide-down
            // and the reverse scroll.
            if (binding.saveButton.visibility == View.VISIBLE) {
                slideDownSaveButton()
            }
        }

        return changes
    }

    /**
     * Pops the EmailFragment that showEmail pushed onto the child back stack, after the list has
     * been rebuilt from the stored user.
     */
    override fun emailDeleted(email: String) {
        showSuccess(Utils.getString(context, R.string.profile_email_deleted, email))
        setupEmails()
        childFragmentManager.popBackStack()
    }

    override fun fieldChanged() {
        checkForChanges()
    }

    /**
     * Starts from the stored user and overwrites the editable fields with the form's values. The
     * address is always a new Address built from the fields. Its state is set only while a state
     * code is held; otherwise it keeps Address's default.
     */
    override fun getUser(): User {
        val user = preferences.currentUser
        user.title = User.getTitleConstant(context, selectedTitle)
        user.gender = User.getGenderConstant(context, selectedGender)
        user.firstName = binding.firstNameEditText.text
        user.lastName = binding.lastNameEditText.text
        user.birthDate = binding.dateOfBirthField.date
        user.nationality = binding.nationalityField.text

        val address = Address()
        address.streetName = binding.streetField.text
        address.city = binding.cityField.text
        address.streetNumber = binding.streetNumberField.text
        address.postcode = binding.zipCodeField.text
        address.country = binding.countryField.text
        state?.run {
            address.state = this
        }
        user.address = address

        return user
    }

    /**
     * Runs the full comparison, so calling it also shows or hides the save button.
     */
    override fun hasChanges(): Boolean {
        return checkForChanges()
    }

    /**
     * Country clears any chosen state, because states depend on the country. It then shows the
     * state field only for countries that Utils says have states, with a "province" hint for CA
     * and a "state" hint otherwise. Nationality uses the demonym and falls back to the name,
     * leaving the field as it was if both are null. Other contexts change nothing, but the form is
     * still checked again.
     */
    override fun onCountryCodeListItemClicked(
        countryCode: CountryCode,
        contexts: CountryCodeFragment.CountryCodeContexts) {
        when (contexts) {
            CountryCodeFragment.CountryCodeContexts.Country -> {
                binding.stateField.setText("")
                state = null
                binding.countryField.setText(countryCode.name)
                countryContext = countryCode.alpha2Code
                if (Utils.countryHasStatesAccordingToApexx(countryCode.alpha2Code)) {
                    binding.stateField.visibility = View.VISIBLE
                    binding.stateField.setHint(isStateOrProvince(countryCode.alpha2Code))
                } else {
                    binding.stateField.visibility = View.GONE
                }
            }
            CountryCodeFragment.CountryCodeContexts.Nationality -> {
                if (countryCode.demonym != null) {
                    binding.nationalityField.setText(countryCode.demonym)
                } else if (countryCode.name != null) {
                    binding.nationalityField.setText(countryCode.name)
                }
            }
            else -> {
            }
        }
        checkForChanges()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.personal_information_fragment_layout, container, false)
        // Binding happens here and injection right after, both before onViewCreated reads
        // preferences and userDb.
        binding = PersonalInformationFragmentLayoutBinding.bind(view)

        (requireActivity().application as AeroGuestApplication).component.inject(this)

        // Hides the save button from the start. Before layout the button height is 0, so it moves
        // down only by the gap, and the animation-end listener then sets it to GONE.
        slideDownSaveButton()
        return binding.root
    }

    override fun onResume() {
        // Sets the support feature and sub-feature labels before calling super.onResume.
        setSupportFeatureContext(SupportEnums.SupportFeatures.Profile.label)
        setSubSupportFeatureContext("PersonalInformation")
        super.onResume()
    }

    /**
     * Shows the state's name but keeps its code for getUser.
     */
    override fun onStateListItemClicked(state: State) {
        binding.stateField.setText(state.name)
        this.state = state.Code
        checkForChanges()
    }

    /**
     * The order matters: fields are filled from the stored user first, then their values are
     * recorded as starting values, and only then are the change listeners attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupEmails()

        binding.nationalityField.setDropDownClickListener { onNationalityClicked() }

        binding.saveButton.setOnClickListener(RoomTypesClickListener(2, this))

        binding.addEmailText.setOnClickListener {
            showEmail(null)
        }

        binding.countryField.setDropDownClickListener {
            onCountryClicked()
        }
        binding.stateField.setDropDownClickListener {
            onStateClicked()
        }

        // Only non-blank stored values are written, so blank ones leave the field as laid out.
        val user = preferences.currentUser

        if (!user.firstName.isBlank()) {
            binding.firstNameEditText.setText(user.firstName)
        }
        if (!user.lastName.isBlank()) {
            binding.lastNameEditText.setText(user.lastName)
        }
        if (!user.birthDate.isBlank()) {
            binding.dateOfBirthField.setText(User.getBirthDateFormat(user.birthDate))
        }
        if (!user.nationality.isBlank()) {
            binding.nationalityField.setText(user.nationality)
        }

        // Address
        if (user.address != null) {
            user.address?.run {
                if (!streetName.isBlank()) {
                    binding.streetField.setText(streetName)
                }
                if (!streetNumber.isBlank()) {
                    binding.streetNumberField.setText(streetNumber)
                }
                if (!city.isBlank()) {
                    binding.cityField.setText(city)
                }
                if (!postcode.isBlank()) {
                    binding.zipCodeField.setText(postcode)
                }
                if (!country.isBlank()) {
                    binding.countryField.setText(country)
                    // Finds the country code by name in the stored list; when no entry matches, a
                    // null alpha2Code goes to the states check.
                    val countryCode =
                        User.getCountryCodeFromCountry(preferences.allCountryCode, country)
                    if (Utils.countryHasStatesAccordingToApexx(countryCode?.alpha2Code)) {

                        binding.stateField.visibility = View.VISIBLE
                        // Looks the code up again and falls back to "US", which gives the "state"
                        // hint.
                        binding.stateField.setHint(
                            isStateOrProvince(
                                User.getCountryCodeFromCountry(
                                    preferences.allCountryCode,
                                    country
                                )?.alpha2Code
                                    ?: "US"
                            )
                        )
                        // Inside this run block, state means the Address's state; the labelled
                        // this writes the fragment's field so getUser keeps the stored code.
                        if (!state.isBlank()) {
                            binding.stateField.setText(State.doCodeParse(country, state))
                            this@PersonalInformationFragment.state = state
                        }
                    }
                }
            }

        }

        // Title option indices are MRS 0, MS 1, MR 2, MX 3, the same order the title collector
        // uses. previousValue is set to the same index so a loaded title counts as unchanged. Any
        // other stored title selects nothing.
        if (!user.title.isBlank()) {
            when (user.title) {
                "MR" -> {
                    binding.titles.setSelectedOption(2)
                    binding.titles.previousValue = 2
                }
                "MRS" -> {
                    binding.titles.setSelectedOption(0)
                    binding.titles.previousValue = 0
                }
                "MS" -> {
                    binding.titles.setSelectedOption(1)
                    binding.titles.previousValue = 1
                }
                "MX" -> {
                    binding.titles.setSelectedOption(3)
                    binding.titles.previousValue = 3
                }
            }

        }

        if (!user.gender.isBlank()) {
            // The stored gender is converted to a constant before matching; indices are FEMALE 0,
            // MALE 1, NON-BINARY 2, the same order the gender collector uses.
            when (User.getGenderConstant(context, user.gender)) {
                "FEMALE" -> {
                    binding.genders.setSelectedOption(0)
                    binding.genders.previousValue = 0
                }
                "MALE" -> {
                    binding.genders.setSelectedOption(1)
                    binding.genders.previousValue = 1
                }
                "NON-BINARY" -> {
                    binding.genders.setSelectedOption(2)
                    binding.genders.previousValue = 2
                }
            }
        }

        // Focusing the field opens the picker instead of allowing typing; clearing focus lets the
        // next tap open it again.
        binding.nationalityField.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) {
                onNationalityClicked()
                view.clearFocus()
            }
        }
        binding.countryField.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) {
                onCountryClicked()
                view.clearFocus()
            }
        }

        // Next moves between fields and Done on the city field closes input; the other fields keep
        // their own IME setting.
        binding.firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.streetField.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.zipCodeField.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.cityField.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // Date edits reach fieldChanged through this callback, not through the text watcher.
        binding.dateOfBirthField.listener = this

        // Filled after the stored values are written, so the recorded starting texts equal what
        // was loaded.
        editTexts[0] = binding.firstNameEditText
        editTexts[1] = binding.lastNameEditText
        editTexts[2] = binding.nationalityField
        editTexts[3] = binding.streetField
        editTexts[4] = binding.streetNumberField
        editTexts[5] = binding.zipCodeField
        editTexts[6] = binding.cityField
        editTexts[7] = binding.countryField
        editTexts[8] = binding.stateField

        // The watcher is attached only after the setText calls above, so loading the form does not
        // trigger a comparison.
        editTexts.iterator().forEach {
            originalTexts[it] = it?.text ?: ""
            it?.editText?.addTextChangedListener(
                changeWatcher)
        }

        // Starting birth date, compared in checkForChanges only while the date is within limits.
        originalDateOfBirth = binding.dateOfBirthField.date

        // Any scroll clears the current focus.
        binding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                activity?.currentFocus?.clearFocus()
            }
        )
        binding.firstNameEditText.setOnClickListener {
            Utils.showKeyboard(binding.firstNameEditText.editText, requireContext())
        }

        // Collected on the view's lifecycle scope, so collection stops when the view is destroyed.
        // -1 means nothing is selected and is ignored. Indices 0, 1 and 2 map to the female, male
        // and non-binary constants.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.genders
                .selectedOption
                .collectLatest {
                    Log.d("PersonalInformationFragment", "Selected genders index: $it")
                    if (it != -1) {
                        binding.genders.setSelectedOption(it)
                        selectedGender = when (it) {
                            0 -> User.getGenderConstant(context,
                                Utils.getString(context, R.string.common_gender_female_untranslated))
                            1 -> User.getGenderConstant(context,
                                Utils.getString(context, R.string.common_gender_male_untranslated))
                            2 -> User.getGenderConstant(context,
                                Utils.getString(context, R.string.common_gender_nonBinary_untranslated))
                            else -> "female"
                        }
                        checkForChanges()
                    }
                }
        }

        // Maps title indices 0 to 3 to the MRS, MS, MR and MX strings; the same order is used when
        // loading.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.titles
                .selectedOption
                .collectLatest {
                    Log.d("PersonalInformationFragment", "Selected title index: $it")
                    if (it != -1) {
                        binding.titles.setSelectedOption(it)
                        selectedTitle = when (it) {
                            0 -> Utils.getString(context, R.string.common_gender_mrs)
                            1 -> Utils.getString(context, R.string.common_gender_ms)
                            2 -> Utils.getString(context, R.string.common_gender_mr)
                            3 -> Utils.getString(context, R.string.common_gender_mx)
                            else -> Utils.getString(context, R.string.common_gender_mrs)
                        }
                        checkForChanges()
                    }
                }
        }

        // Calls super only after all fields and listeners are set up.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns without opening anything when the country text does not match a known country code.
     */
    private fun onStateClicked() {
        val countryCode =
            User.getCountryCodeFromCountry(preferences.allCountryCode, binding.countryField.text)?.alpha2Code
                ?: return

        val fragment =
            StateFragment.newInstance(StateFragment.StateContexts.Apexx, countryCode)
        fragment.listener = this
        DateUtils.showBottomSheetFragment(fragment, childFragmentManager)
    }


    private fun onNationalityClicked() {
        // Disabled for 1000 ms so a quick second tap cannot open a second sheet; the Handler posts
        // on the main looper that runs this method.
        binding.nationalityField.setEnabled(false)
        val fragment = CountryCodeFragment.newInstance(
            "Nationality",
            binding.nationalityField.text
        )
        fragment.listener = this
        DateUtils.showBottomSheetFragment(fragment, childFragmentManager)
        Handler().postDelayed({ binding.nationalityField.setEnabled(true) }, 1000)
    }

    /**
     * Same 1000 ms guard as the nationality picker, but for the country sheet.
     */
    private fun onCountryClicked() {
        binding.countryField.setEnabled(false)
        val fragment = CountryCodeFragment.newInstance(
            "Country",
            binding.countryField.text
        )
        fragment.listener = this
        DateUtils.showBottomSheetFragment(fragment, childFragmentManager)
        Handler().postDelayed({ binding.countryField.setEnabled(true) }, 1000)
    }

    /**
     * The match is case-insensitive: "ca" gives the province string, while "US" or any other code
     * gives the state string.
     */
    private fun isStateOrProvince(countryCode: String): String {
        return Utils.getString(context,
            if (countryCode.equals("CA",
                    ignoreCase = true)
            ) R.string.common_province else R.string.common_state
        )
    }

    /**
     * Clears and rebuilds the email rows on every call, so it can be called again after any email
     * change. With no emails, only the add link's label changes.
     */
    private fun setupEmails() {
        val user = preferences.currentUser
        binding.emailsLayout.removeAllViews()

        val emails = user.emails

        if (Utils.isCollectionEmpty(emails)) {
            binding.addEmailText.text = Utils.getString(context, R.string.profile_addEmail)
            val emailItem = UnderlinedItem(requireContext())
            emailItem.setLabel(Utils.getString(context, R.string.profile_addEmail))
            emailItem.setTextColor(
                Utils.getColor(
                    context,
                    R.color.AG_MediumGrey
                )
            )
            emailItem.setOnClickListener {
                showEmail(null)
            }
        } else {

            binding.addEmailText.text = Utils.getString(context,
                R.string.profile_addAnotherEmail)

            // Sorts the stored user's list in place by primary, false before true, so primary
            // emails come last; for example, [primary, other] becomes [other, primary].
            emails.sortWith(kotlin.Comparator { t: Email, t2: Email -> t.primary.compareTo(t2.primary) })
            for (email in emails) {
                val ev =
                    AGEditText(requireContext())
                ev.setText(email.email)
                // A primary, approved email gets a "primary" hint and an unconfirmed email gets an
                // "unconfirmed" hint; an approved email that is not primary keeps the field's
                // default hint.
                if (email.primary
                    && email.approved
                ) {
                    ev.setHint(String.format("%s (%s)",
                        getString(R.string.common_emailAddress),
                        getString(R.string.common_primary)))
                } else if (!email.approved) {
                    ev.setHint(String.format("%s (%s)",
                        getString(R.string.common_emailAddress),
                        getString(R.string.profile_emailUnconfirmed)))
                }
                // The top padding is 8 raw pixels, while the bottom is 8dp converted to pixels.
                ev.setPadding(0, 8, 0,
                    Utils.convertDpToPixel(
                        8f,
                        context
                    ))
                ev.setupDropDown()
                ev.setDropDownClickListener {
                    showEmail(email)
                }
                binding.emailsLayout.addView(ev)
            }
        }
    }

    /**
     * Opens the email editor for an existing email, or for a new one when email is null. The nav
     * bar update is best effort: if the activity is not a NavBar.Listener, the cast exception is
     * caught and printed. An existing email is stored in userDb under "EMAIL" plus its id, and its
     * id is passed in the arguments.
     */
    private fun showEmail(email: Email?) {

        try {
            val listener = activity as NavBar.Listener?
            if (listener != null) listener.toggleTextVisibility(false)
            if (listener != null) listener.setNavbarText(Utils.getString(context,
                R.string.common_emailAddress))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val emailFragment: EmailFragment
        if (email != null) {
            val bundle = Bundle()
            bundle.putString("EmailIdKey", email.id)
            emailFragment = EmailFragment()
            emailFragment.arguments = bundle

            userDb.db.putData(email, "EMAIL" + email.id)
        } else {
            val bundle = Bundle()
            bundle.putString("EmailIdKey", null)

            emailFragment = EmailFragment()
            emailFragment.arguments = bundle
        }

        emailFragment.listener = this

        val transaction = childFragmentManager.beginTransaction()

        transaction.setCustomAnimations(
            R.anim.slide_in_right, R.anim.slide_out_right,
            R.anim.slide_in_right, R.anim.slide_out_right)

        // Replaces the contact frame and adds to the back stack, so back navigation and
        // emailDeleted's popBackStack return to this form.
        transaction.replace(
            R.id.contact_info_frame_layout,
            emailFragment,
            null
        )
        transaction.addToBackStack(null)
        // Committing while allowing state loss does not throw if the fragment's state has already
        // been saved.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Clears the date field's focus first, and returns before building the dialog if the fragment
     * is no longer added. Confirming reopens the keyboard on the day part of the date.
     */
    fun showInvalidDateDialog() {
        binding.dateOfBirthField.clearFocus()

        if (!isAdded) {
            return
        }

        val builder = ConfirmationDialog.Builder(fontProvider, context)
        builder.title = Utils.getString(context, R.string.profile_date_invalid)
        builder.confirmationText = Utils.getString(context, R.string.common_tryAgain)
        builder.confirmationDialogListener =
            object : ConfirmationDialog.IConfirmationDialogListener {
                override fun onActionSkipped() {
                }

                override fun onActionConfirmed() {
                    Utils.showKeyboard(
                        binding.dateOfBirthField.binding.day.editText,
                        binding.dateOfBirthField.context
                    )
                }

            }
        builder.show()
    }

    override fun stopLoading() {
        // Always stops the button's loading state, whether or not the check below passes.
        binding.saveButton.hideLoading()
        // Once the stored user holds the form's values (the save went through), later edits are
        // compared with them.
        if (preferences.currentUser == getUser()) {
            // Records the current form as the new starting values, then runs checkForChanges,
            // which slides the save button out.
            editTexts.forEach { originalTexts[it] = it?.text ?: "" }
            originalDateOfBirth = binding.dateOfBirthField.date
            binding.titles.previousValue = binding.titles.selectedOptionIndex.value
            binding.genders.previousValue = binding.genders.selectedOptionIndex.value
            checkForChanges()
        }
    }

    /**
     * Reverses the slide-in: moves the button down by its height plus 16dp over 200 ms and scrolls
     * back by the same amount. The button becomes GONE only when the animation ends, so it stays
     * visible while moving.
     */
    private fun slideDownSaveButton() {
        val scrollPadding =
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    context!!.resources.displayMetrics
                )
            )
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.saveButton,
                "translationY",
                0F,
                (binding.saveButton.height + scrollPadding).toFloat())

        animator.duration = 200L
        animator.start()

        // Scroll the view back by the height the save button took.
        binding.nestedScrollView.post {
            binding.nestedScrollView.smoothScrollBy(0, -(binding.saveButton.height + scrollPadding))
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.saveButton.visibility = View.GONE
            }
        })
    }
}
