/*
 * A ConstraintLayout that lets the user pick an identity document type and shows only the detail
 * fields that the type needs: number, expiry date, issuing authority and issue date. The host
 * calls setup first to give the allowed type names and the map of required-field flags. setType
 * then sends the chosen name to one of the three *Clicked methods, which read that map to show or
 * hide each field and set its hint or header. Displayed type names are localized text, while
 * getIdentityType and parseName convert between that text and the keys "DriversLicense",
 * "NationalCard" and "Passport".
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Model.RegistrationCard.IdentityCardBooleans
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.RegistrationIdentityDocumentComponentBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class IdentityDocumentComponent : ConstraintLayout {

    /**
     * Bound in initViews from the inflated child layout. Every other method reaches the fields
     * through it, so none of them may run before construction finishes.
     */
    lateinit var binding: RegistrationIdentityDocumentComponentBinding
    /**
     * Type names as passed to setup, either keys such as "Passport" or already-localized text.
     * Only the first entry and the size are read here; the whole list goes to the dropdown.
     */
    lateinit var list: ArrayList<String>
    /**
     * Required-field flags for each document type. A missing key reads as null, and null is not
     * true, so that field is hidden. It is lateinit, so calling setType or any *Clicked method
     * before setup throws UninitializedPropertyAccessException.
     */
    lateinit var map: Map<IdentityCardBooleans, Boolean>
    /**
     * Assigned only when setup receives a non-null color; otherwise it stays uninitialized.
     */
    lateinit var hotelColor: String
    lateinit var listener: IIdentityDocumentComponent

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot false and then calling addView makes the inflated root a
        // child of this layout, and the binding is bound to that root.
        val view = inflater.inflate(R.layout.registration_identity_document_component, this, false)
        addView(view)
        binding = RegistrationIdentityDocumentComponentBinding.bind(view)
        // In the layout editor preview, the application cast below would fail, so setup stops
        // after the views exist.
        if (isInEditMode) return
        // The application component must be available outside of edit mode
        checkNotNull((context.applicationContext as AeroGuestApplication).component)
    }

    interface IIdentityDocumentComponent {}

    /**
     * Shows the driver's license label, then goes through the four DriversLicense*Required flags.
     * Each field is made visible with its hint or header only when its flag is exactly true, and
     * is GONE otherwise.
     */
    fun driversLicenseClicked() {
        binding.type.setText(Utils.getString(context, R.string.common_driversLicense))
        if (map[IdentityCardBooleans.DriversLicenseNumberRequired] == true) {
            binding.number.setHint(
                Utils.getString(
                    context,
                    R.string.registrationCard_id_number
                )
            )
            binding.number.visibility = View.VISIBLE
        } else {
            binding.number.visibility = View.GONE
        }
        if (map[IdentityCardBooleans.DriversLicenseExpirationDateRequired] == true) {
            binding.expiryDateField.setHeader(
                Utils.getString(
                    context,
                    R.string.registrationCard_id_expiry
                )
            )
            binding.expiryDateField.visibility = View.VISIBLE
        } else {
            binding.expiryDateField.visibility = View.GONE
        }
        if (map[IdentityCardBooleans.DriversLicenseIssuedPlaceRequired] == true) {
            binding.issuingAuthority.setHint(
                Utils.getString(
                    context,
                    R.string.registrationCard_issuingAuthority
                )
            )
            binding.issuingAuthority.visibility = View.VISIBLE
        } else {
            binding.issuingAuthority.visibility = View.GONE
        }
        if (map[IdentityCardBooleans.DriversLicenseIssuedDateRequired] == true) {
            binding.issueDate.setHeader(Utils.getString(context, R.string.registrationCard_dateOfIssue))
            binding.issueDate.visibility = View.VISIBLE
        } else {
            binding.issueDate.visibility = View.GONE
        }
    }

    fun getDate() = binding.expiryDateField.date

    /**
     * Turns the displayed localized label back into a storage key, for example the localized
     * passport label becomes "Passport". Text that matches no known label is returned unchanged.
     * This is the reverse of parseName.
     */
    fun getIdentityType(): String {
        val type = binding.type.text
        return when {
            type.matchesStringResource(R.string.common_driversLicense) -> "DriversLicense"
            type.matchesStringResource(R.string.registrationCard_national_id) -> "NationalCard"
            type.matchesStringResource(R.string.common_passport) -> "Passport"
            else -> binding.type.text!!
        }
    }

    fun getIssuedDate() = binding.issueDate.date

    fun getIssuingAuthority(): String = binding.issuingAuthority.text

    fun getNumber() = binding.number.text

    /**
     * Same show-or-hide pattern as driversLicenseClicked, but it reads the NationalCard*Required
     * flags. Here the number field is made visible before its hint is set; in the other two
     * methods the hint is set first.
     */
    fun nationalIdClicked() {
        binding.type.setText(Utils.getString(context, R.string.registrationCard_national_id))
        if (map[IdentityCardBooleans.NationalCardNumberRequired] == true) {
            binding.number.visibility = View.VISIBLE
            binding.number.setHint(
                Utils.getString(
                    context,
                    R.string.registrationCard_id_number
                )
            )
        } else {
            binding.number.visibility = View.GONE
        }
        if (map[IdentityCardBooleans.NationalCardExpirationDateRequired] == true) {
            binding.expiryDateField.setHeader(
                Utils.getString(context, R.string.registrationCard_id_expiry)
            )
            binding.expiryDateField.visibility = View.VISIBLE
        } else {
            binding.expiryDateField.visibility = View.GONE
        }
        if (map[IdentityCardBooleans.NationalCardIssuedPlaceRequired] == true) {
            binding.issuingAuthority.setHint(
                Utils.getString(
                    context,
                    R.string.registrationCard_issuingAuthority
                )
            )
            binding.issuingAuthority.visibility = View.VISIBLE
        } else {
            binding.issuingAuthority.visibility = View.GONE
        }
        if (map[IdentityCardBooleans.NationalCardIssuedDateRequired] == true) {
            binding.issueDate.setHeader(Utils.getString(context, R.string.registrationCard_dateOfIssue))
            binding.issueDate.visibility = View.VISIBLE
        } else {
            binding.issueDate.visibility = View.GONE
        }
    }

    /**
     * Maps a storage key to its localized label, so "NationalCard" becomes the national ID string.
     * Any other value, including null or text that is already localized, passes through unchanged.
     */
    fun parseName(name: String?): String? {
        var idType = name
        idType = when (idType) {
            "DriversLicense" -> Utils.getString(context, R.string.common_driversLicense)
            "NationalCard" -> Utils.getString(context, R.string.registrationCard_national_id)
            "Passport" -> Utils.getString(context, R.string.common_passport)
            else -> {
                idType
            }
        }
        return idType
    }

    /**
     * Unlike the other two types, passports use their own number hint and expiry header. The
     * issuing authority and issue date fields use the same texts as the other types.
     */
    fun passportClicked() {
        binding.type.setText(Utils.getString(context, R.string.common_passport))
        if (map[IdentityCardBooleans.PassportNumberRequired] == true) {
            binding.number.setHint(
                Utils.getString(
                    context,
                    R.string.profileDetails_passportNumber
                )
            )
            binding.number.visibility = View.VISIBLE
        } else {
            binding.number.visibility = View.GONE
        }
        if (map[IdentityCardBooleans.PassportExpirationDateRequired] == true) {
            binding.expiryDateField.setHeader(
                Utils.getString(
                    context,
                    R.string.registrationCard_passportExpiry
                )
            )
            binding.expiryDateField.visibility = View.VISIBLE
        } else {
            binding.expiryDateField.visibility = View.GONE
        }
        if (map[IdentityCardBooleans.PassportIssuedPlaceRequired] == true) {
            binding.issuingAuthority.setHint(
                Utils.getString(
                    context,
                    R.string.registrationCard_issuingAuthority
                )
            )
            binding.issuingAuthority.visibility = View.VISIBLE
        } else {
            binding.issuingAuthority.visibility = View.GONE
        }
        if (map[IdentityCardBooleans.PassportIssuedDateRequired] == true) {
            binding.issueDate.setHeader(Utils.getString(context, R.string.registrationCard_dateOfIssue))
            binding.issueDate.visibility = View.VISIBLE
        } else {
            binding.issueDate.visibility = View.GONE
        }
    }

    /**
     * A null expiry leaves whatever the field already shows.
     */
    fun setExpiry(expiry: String?) {
        expiry?.let {
            binding.expiryDateField.setText(it)
        }
    }

    /**
     * Like setExpiry, null leaves the field untouched.
     */
    fun setIdNumber(string: String?) {
        string?.let {
            binding.number.setTextInField(it)
        }
    }

    /**
     * The three text fields share one listener and the two date fields share one callback, so each
     * callback gets events from several fields.
     */
    fun setTextChangedListener(listener: MaterialEditText.IMaterialEditText, dateFieldCallback: DateField.DateFieldCallback) {
        binding.type.listener = listener
        binding.number.listener = listener
        binding.issuingAuthority.listener = listener
        binding.expiryDateField.listener = dateFieldCallback
        binding.issueDate.listener = dateFieldCallback
    }

    /**
     * The error is cleared before the checks run. The first three branches accept localized labels
     * and the last three accept the *_untranslated resource texts, sending each to the matching
     * *Clicked method. A name that matches none of them, or null, only clears the error and leaves
     * the fields as they are.
     */
    fun setType(name: String?) {
        binding.type.removeError()
        when {
            name == Utils.getString(context, R.string.common_passport) -> {
                passportClicked()
            }
            name.matchesStringResource(R.string.common_driversLicense) -> {
                driversLicenseClicked()
            }
            name.matchesStringResource(R.string.registrationCard_national_id) -> {
                nationalIdClicked()
            }
            name.matchesStringResource(R.string.common_id_passport_untranslated) -> {
                passportClicked()
            }
            name.matchesStringResource(R.string.common_id_driverslicense_untranslated) -> {
                driversLicenseClicked()
            }
            name.matchesStringResource(R.string.common_id_nationalId_untranslated) -> {
                nationalIdClicked()
            }
        }
    }

    /**
     * This method must run before setType, because the *Clicked methods read map. Example: list =
     * ["Passport"] with PassportNumberRequired = true. parseName gives the localized passport
     * label, setType calls passportClicked, and the number field shows the passport hint. Because
     * the list has one entry, the type selector is hidden and the header asks for a passport.
     */
    fun setup(hotelColor: String?, list: ArrayList<String>, identityCardBooleans: Map<IdentityCardBooleans, Boolean>) {
        if (hotelColor != null) {
            this.hotelColor = hotelColor
        }
        this.list = list
        this.map = identityCardBooleans
        // With two or more types, tapping the type area opens a dropdown of the raw list entries.
        // The picked entry goes straight to setType, which handles both localized and untranslated
        // forms.
        if (this.list.size > 1) {
            binding.typeClickableView.setOnClickListener {
                ActivityUtils.showDropDown(
                    this,
                    list
                ) { name -> setType(name) }
            }
        } else {
            // With zero or one type there is nothing to choose, so the type field cannot be
            // clicked.
            binding.type.setIsMaterialClickable(false)
        }
        // With an empty list no type is selected, and each field keeps the visibility set in the
        // layout.
        if (list.isNotEmpty()) {
            // The first entry is preselected. parseName turns a key into a label that setType can
            // match.
            setType(parseName(list[0]))
            if (list.size == 1) {
                // A single allowed type needs no selector, so the header is changed to name the
                // document instead. If the entry matches none of the branches below, the header
                // keeps its layout text.
                binding.type.visibility = GONE
                when {
                    parseName(list[0]).matchesStringResource(R.string.common_passport) -> {
                        binding.identityDocumentHeader.text = Utils.getString(
                            context,
                            R.string.registrationCard_provideId_passport
                        )
                    }
                    parseName(list[0]).matchesStringResource(R.string.common_driversLicense) -> {
                        binding.identityDocumentHeader.text = Utils.getString(
                            context,
                            R.string.registrationCard_provideId_driversLicense
                        )
                    }
                    parseName(list[0]).matchesStringResource(R.string.registrationCard_national_id) -> {
                        binding.identityDocumentHeader.text = Utils.getString(
                            context,
                            R.string.registrationCard_provideId_nationalIdCard
                        )
                    }
                    parseName(list[0]).matchesStringResource(R.string.common_id_passport_untranslated) -> {
                        binding.identityDocumentHeader.text = Utils.getString(
                            context,
                            R.string.registrationCard_provideId_passport
                        )
                    }
                    parseName(list[0]).matchesStringResource(R.string.common_id_driverslicense_untranslated) -> {
                        binding.identityDocumentHeader.text = Utils.getString(
                            context,
                            R.string.registrationCard_provideId_driversLicense
                        )
                    }
                    parseName(list[0]).matchesStringResource(R.string.common_id_nationalId_untranslated) -> {
                        binding.identityDocumentHeader.text = Utils.getString(
                            context,
                            R.string.registrationCard_provideId_nationalIdCard
                        )
                    }
                }
            }
        }
    }

    /**
     * A checkmark is added only to the number, type and expiry fields, and only when they hold
     * non-blank text. Empty fields are left as they are.
     */
    fun setupCheckmarks(textColor: Int, hotelColor: Int) {
        if (!binding.number.text.isBlank()) binding.number.setupCheckmark(textColor, hotelColor)
        if (!binding.type.text.isBlank()) binding.type.setupCheckmark(textColor, hotelColor)
        if (!binding.expiryDateField.date.isBlank()) binding.expiryDateField.setupCheckmark(
            textColor,
            hotelColor
        )
    }

    // Compares against the localized string of the given resource
    private fun String?.matchesStringResource(id: Int) = this == Utils.getString(context, id)
}
