/*
 * A form view that inflates the personal details layout into itself and builds a User with an
 * Address from its text fields. At construction it gets Preferences from the application
 * component. getContactPerson uses the stored country code list from Preferences to map the typed
 * country name to an alpha-2 code. showState shows or hides the state field depending on the
 * country.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Preferences
import ag.app.android.Model.User.Address
import ag.app.android.Model.User.User
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.PersonalDetailsItemBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.graphics.drawable.DrawableCompat

import javax.inject.Inject

class PersonalDetailsItem : LinearLayout {
    lateinit var binding: PersonalDetailsItemBinding
    @Inject
    lateinit var preferences: Preferences


    constructor(context: Context): this (context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // Inflating with this as root and attachToRoot true places the layout's views directly
        // inside this LinearLayout.
        binding = PersonalDetailsItemBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

        // Layout editor previews return here, so preferences stays uninitialized and
        // getContactPerson must not be called in that mode.
        if (isInEditMode) return
        preferences = (context.applicationContext as AeroGuestApplication).component.preferences()
    }
    fun setButtonOnClickListener(callback: OnClickListener?) {
        binding.personalDetailsButton.setOnClickListener {
            // The button is disabled before the callback runs, so further taps are ignored; this
            // class never re-enables it.
            binding.personalDetailsButton.isEnabled = false
            callback?.onClick(it)
        }
    }
    fun setButtonColor(color: Int) {
        // mutate() gives this background its own state, so the tint does not spread to other views
        // that share the same drawable.
        val drawable = binding.personalDetailsButton.background.mutate()
        DrawableCompat.setTint(drawable, color)
        binding.personalDetailsButton.background = drawable
    }
    fun getContactPerson(): User {
        val contactPerson = User()
        contactPerson.setPhoneNumber(binding.personalDetailsPhonenumber.text.toString())
        contactPerson.setEmail(binding.personalDetailsEmail.text.toString())
        contactPerson.setFirstName(binding.personalDetailsFirstName.text.toString())
        contactPerson.setLastName(binding.personalDetailsLastName.text.toString())
        val userAddress = Address()
        // removeSuffix drops a single trailing comma, so "Paris," becomes "Paris".
        userAddress.setCity(binding.personalDetailsCity.text.toString().removeSuffix(","))
        val countryCode = preferences.allCountryCode
        val countryName = binding.personalDetailsCountry.text.toString()
        // Looks up the typed country name in the stored code list; the result is null when no
        // match is found.
        val country = User.getCountryCodeFromCountry(countryCode, countryName)
        userAddress.setCountry(countryName)
        userAddress.setStreetName(binding.personalDetailsStreet.text.toString())
        val streetNumberText = binding.personalDetailsStreetNumber.text.toString()
        userAddress.setStreetNumber(
            if (streetNumberText.isBlank()) {
                binding.personalDetailsStreetNumberUS.text.toString()
            } else {
                binding.personalDetailsStreetNumber.text.toString()
            }
        )
        userAddress.setPostcode(binding.personalDetailsZipcode.text.toString())

        // If the country lookup found nothing, the country code stays null while the typed country
        // name is still stored.
        userAddress.setCountryCode(country?.let{ user -> country.getAlpha2Code() })

        userAddress.setState(binding.personalDetailsState.text.toString().removeSuffix(","))
        contactPerson.setAddress(userAddress)
        return contactPerson
    }

    /**
     * Shows the state row depending on the countryCode
     * @param countryCode
     * @return True if state was set to visible, False if not
     */
    fun showState(countryCode: String): Boolean {
        return if (Utils.countryHasStatesAccordingToApexx(countryCode)) {
            binding.personalDetailsState.visibility = VISIBLE
            true
        } else {
            // Clearing the hidden field makes getContactPerson report an empty state for countries
            // without states.
            binding.personalDetailsState.visibility = GONE
            binding.personalDetailsState.text = ""
            false
        }
    }
}
