package ag.app.android.view.Payment

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Preferences
import ag.app.android.Model.Payment.SubClasses.BillingAddress
import ag.app.android.Model.User.CountryCode.CountryCode
import ag.app.android.Model.User.State
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.FillPayAddressFragmentBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Components.MaterialEditText
import ag.app.android.view.Profile.CountryCode.CountryCodeAdapter
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment
import ag.app.android.view.Profile.state.StatesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Form for a billing, payment or contact address. Saving hands the address to mCallback, which
 * closes the form.
 */
class FillPayAddressFragment : BaseFragment(), CountryCodeAdapter.CountryCodeListener, StatesAdapter.StateListener {

    enum class InformationType { PayAddressInfo, BillingInfo, ContactInfo }

    interface AddressInfo {
        fun fillAddressInfo(info: BillingAddress?, infoType: InformationType)
        fun closeView()
    }

    lateinit var binding: FillPayAddressFragmentBinding
    lateinit var preferences: Preferences
    var mCallback: AddressInfo? = null
    /** Alpha-2 code of the chosen country. */
    var countryContext: String? = null
    private var state: String? = null

    private val informationType: InformationType
        get() = requireArguments().getSerializable("TypeKey") as InformationType

    private val address: BillingAddress?
        get() = requireArguments().getSerializable("AddressKey") as BillingAddress?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FillPayAddressFragmentBinding.inflate(inflater, container, false)
        preferences = (requireActivity().application as AeroGuestApplication).component.preferences()

        val contact = informationType == InformationType.ContactInfo
        binding.emailInformationLayout.visibility = if (contact) View.VISIBLE else View.GONE
        binding.phoneNumberLayout.visibility = if (contact) View.VISIBLE else View.GONE

        address?.let {
            it.firstName?.let { v -> binding.firstNameField.setText(v) }
            it.lastName?.let { v -> binding.lastNameField.setText(v) }
            it.streetName?.let { v -> binding.streetField.setText(v) }
            it.streetNumber?.let { v -> binding.streetNumberField.setText(v) }
            it.city?.let { v -> binding.cityField.setText(v) }
            it.postalCode?.let { v -> binding.zipCodeField.setText(v) }
            it.email?.let { v -> binding.emailEditText.setText(v) }
            it.phone?.let { v -> binding.phoneNumberField.setPhoneNumber(v.removePrefix(binding.phoneNumberField.countryCode)) }
            countryContext = it.countryCode
            state = it.state
            binding.countryField.setText(User.getCountryFromPassport(preferences.allCountryCode, it.countryCode) ?: "")
            it.state?.let { v -> binding.stateField.setText(v) }
        }
        showState()

        binding.countryField.setOnFocusChangeListener(FillPayAddressCountryFocusListener(this))
        binding.stateField.setOnFocusChangeListener(FillPayAddressStateFocusListener(this))
        binding.countryClickableView.setOnClickListener {
            val fragment = CountryCodeFragment.newInstance(CountryCode.Contexts.Country.name, binding.countryField.text)
            fragment.listener = this
            fragment.show(childFragmentManager, CountryCodeFragment.TAG)
        }
        binding.stateClickableView.setOnClickListener(FillPayAddressClickListener(this, 0))

        binding.button.setColor(requireArguments().getInt("ColorKey"))
        binding.button.setButtonText(Utils.getString(context, R.string.common_save))
        binding.button.setOnClickListener { save() }
        return binding.root
    }

    private fun save() {
        val required = mutableListOf(binding.firstNameField, binding.lastNameField, binding.streetField, binding.cityField, binding.zipCodeField, binding.countryField)
        if (informationType == InformationType.ContactInfo) required.add(binding.emailEditText)
        if (binding.stateFieldLayout.visibility == View.VISIBLE) required.add(binding.stateField)
        val empty: List<MaterialEditText> = required.filter { it.text.isBlank() }
        empty.forEach { it.showError(Utils.getString(context, R.string.error_fieldrequired)) }
        if (empty.isNotEmpty()) return

        mCallback?.fillAddressInfo(currentAddress(), informationType)
        mCallback?.closeView()
    }

    private fun currentAddress() = BillingAddress(
        binding.firstNameField.text, binding.lastNameField.text, binding.streetNumberField.text, binding.streetField.text,
        binding.cityField.text, state, binding.zipCodeField.text, countryContext,
        if (informationType == InformationType.ContactInfo) binding.emailEditText.text else address?.email,
        if (informationType == InformationType.ContactInfo) binding.phoneNumberField.e164PhoneNumber else address?.phone
    )

    /** Whether the form differs from the address it was opened with. */
    fun anyChanges(): Boolean {
        val before = address ?: BillingAddress()
        val now = currentAddress()
        return listOf(before.firstName to now.firstName, before.lastName to now.lastName, before.streetName to now.streetName,
            before.streetNumber to now.streetNumber, before.city to now.city, before.postalCode to now.postalCode,
            before.countryCode to now.countryCode, before.state to now.state, before.email to now.email, before.phone to now.phone)
            .any { (a, b) -> (a ?: "") != (b ?: "") }
    }

    private fun showState() {
        binding.stateFieldLayout.visibility = if (Utils.countryHasStatesAccordingToApexx(countryContext)) View.VISIBLE else View.GONE
    }

    override fun onCountryCodeListItemClicked(countryCode: CountryCode, context: CountryCodeFragment.CountryCodeContexts) {
        binding.countryField.setText(countryCode.name)
        countryContext = countryCode.alpha2Code
        state = null
        binding.stateField.setText("")
        showState()
    }

    override fun onStateListItemClicked(selectedState: State) {
        binding.stateField.setText(selectedState.name)
        state = selectedState.Code
    }

    companion object {
        @JvmStatic
        fun newInstance(color: Int, address: BillingAddress?, type: InformationType): FillPayAddressFragment {
            val fragment = FillPayAddressFragment()
            fragment.arguments = Bundle().apply {
                putInt("ColorKey", color)
                putSerializable("AddressKey", address)
                putSerializable("TypeKey", type)
            }
            return fragment
        }
    }
}
