/*
 * Inflates a billing-address card into itself and fills its text fields from separate address
 * parts passed to fillInfo. Each non-blank part is trimmed and shown in black, and each blank part
 * is cleared. A country containing "United States" sends the street number to a separate field and
 * swaps which of the two street-number fields is visible. showState hides and clears the state
 * field for countries the Utils check rejects, so calling it after fillInfo removes any state text
 * just written. A button tap disables the button before forwarding, and setEnabled is what
 * re-enables it and hides the dim overlay.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.PaymentBillingAddressItemBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.graphics.drawable.DrawableCompat

class PaymentAddressItem @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    /**
     * Assigned once in init, so every method can reach the child views from construction on.
     */
    val binding: PaymentBillingAddressItemBinding

    init {
        // A null context makes this cast throw, because null cannot be cast to the non-null
        // LayoutInflater type.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false so inflate returns the inflated root itself, which is then added
        // and bound explicitly; passing this view as parent still resolves its layout params.
        val container = inflater.inflate(R.layout.payment_billing_address_item, this, false)
        addView(container)

        binding = PaymentBillingAddressItemBinding.bind(container)

        // isInEditMode is true in the IDE layout preview, so the application cast and the string
        // lookup run only on a device.
        if (!isInEditMode) {
            val component =
                (context?.applicationContext as AeroGuestApplication).component

            binding.buttonText.text =
                Utils.getString(this.context, R.string.billing_address_complete)
        }
    }

    fun fillInfo(
        firstName: String?,
        lastName: String?,
        street: String?,
        streetNumber: String?,
        city: String?,
        state: String?,
        zipcode: String?,
        country: String?
    ) {

        // Same pattern for each field below: a blank or null value clears the text but leaves
        // whatever colour an earlier call set.
        if (!firstName.isNullOrBlank()) {
            binding.firstName.text = firstName.trim()
            binding.firstName.setTextColor(Utils.getColor(context, R.color.AG_Black))
        } else {
            binding.firstName.text = ""
        }

        if (!lastName.isNullOrBlank()) {
            binding.lastName.text = lastName.trim()
            binding.lastName.setTextColor(Utils.getColor(context, R.color.AG_Black))
        } else {
            binding.lastName.text = ""
        }

        if (!street.isNullOrBlank()) {
            binding.street.setTextColor(Utils.getColor(context, R.color.AG_Black))
            binding.street.text = street.trim()
        } else {
            binding.street.text = ""
        }

        // The country check ignores case, so a streetNumber of "12" with country "united states of
        // america" goes to streetNumberUS, while "Brazil" or a blank country sends it to
        // streetNumber; a blank streetNumber clears both fields.
        if (!streetNumber.isNullOrBlank()) {

            if (!country.isNullOrBlank()) {

                if (country.contains("United States", true)) {

                    binding.streetNumberUS.text = streetNumber.trim()
                    binding.streetNumberUS.setTextColor(Utils.getColor(context, R.color.AG_Black))

                } else {

                    binding.streetNumber.text = streetNumber.trim()
                    binding.streetNumber.setTextColor(Utils.getColor(context, R.color.AG_Black))
                }
            } else {

                binding.streetNumber.text = streetNumber.trim()
                binding.streetNumber.setTextColor(Utils.getColor(context, R.color.AG_Black))
            }
        } else {

            binding.streetNumber.text = ""
            binding.streetNumberUS.text = ""
        }

        if (!city.isNullOrBlank()) {
            // City and state get a trailing comma, so " Austin " becomes "Austin,".
            binding.city.text = "${city.trim()},"
            binding.city.setTextColor(Utils.getColor(context, R.color.AG_Black))
        } else {
            binding.city.text = ""
        }

        if (!state.isNullOrBlank()) {
            binding.state.text = "${state.trim()},"
            binding.state.setTextColor(Utils.getColor(context, R.color.AG_Black))
        } else {
            binding.state.text = ""
        }

        if (!zipcode.isNullOrBlank()) {
            binding.zipcode.text = zipcode.trim()
            binding.zipcode.setTextColor(Utils.getColor(context, R.color.AG_Black))
        } else {
            binding.zipcode.text = ""
        }

        // Visibility follows the same case-insensitive "United States" test as the street-number
        // routing above; with a blank country both fields keep their previous visibility.
        if (!country.isNullOrBlank()) {

            if (!country.isNullOrBlank()) {

                if (country.contains("United States", true)) {

                    binding.streetNumber.visibility = GONE
                    binding.streetNumberUS.visibility = VISIBLE

                } else {

                    binding.streetNumber.visibility = VISIBLE
                    binding.streetNumberUS.visibility = GONE
                }
            } else {

                binding.streetNumber.visibility = VISIBLE
                binding.streetNumberUS.visibility = GONE
            }

            binding.country.text = country.trim()
            binding.country.setTextColor(Utils.getColor(context, R.color.AG_Black))
        } else {
            binding.country.text = ""
        }
    }

    /**
     * Returns whether the state field is shown; on false it also empties the field so no hidden
     * state text remains.
     */
    fun showState(country: String?): Boolean {

        if (Utils.countryHasStatesAccordingToApexx(country)) {
            binding.state.visibility = VISIBLE
            return true
        } else {
            binding.state.visibility = GONE
            binding.state.text = ""
            return false
        }
    }

    fun setButtonColor(color: Int) {
        // mutate() gives this button its own drawable state, so the tint does not spread to other
        // views sharing the same background resource.
        binding.button.background.mutate().also {
            DrawableCompat.setTint(it, color)
            binding.button.background = it
        }
    }

    /**
     * Even with a null listener the button disables itself on tap, so further taps are ignored
     * until setEnabled(true) is called.
     */
    fun setButtonOnClickListener(l: OnClickListener?) {
        binding.button.setOnClickListener { view ->
            binding.button.isEnabled = false
            l?.onClick(view)
        }
    }

    /**
     * super.setEnabled is not called, so only the button and the dim overlay change and this
     * view's own enabled flag stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
        binding.dim.visibility = if (!enabled) VISIBLE else GONE
    }


}
