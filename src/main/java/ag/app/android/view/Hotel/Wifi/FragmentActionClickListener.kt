/*
 * Runs one fragment-specific click action, chosen by classId, on the fragment passed as
 * mainObject. The fragment is cast to the type that the classId expects, so a mismatched pair
 * throws ClassCastException at click time. classId 0 pops the Wi-Fi screen. classId 1 validates
 * the additional-guest form and then advances. Every other value sends the support ticket message.
 */
package ag.app.android.view.Hotel.Wifi

import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Hotel.RegistrationCard.AdditionalGuests.AdditionalGuestFragment
import ag.app.android.view.Hotel.RegistrationCard.AdditionalGuests.AdditionalGuestListener
import ag.app.android.view.Support.SupportTicketFragment.SupportTicketFragment
import android.view.View
import ag.app.android.Utils.ConnectivityUtils.isConnected

// Click listener shared by several fragments; classId selects which fragment's action runs
class FragmentActionClickListener (val mainObject: BaseFragment, val classId: Int) : View.OnClickListener {

    override fun onClick (view: View?) {
        when (classId) {
            0 -> {
                // The local val shadows the constructor property with the narrowed type, a pattern
                // repeated in each branch.
                val mainObject: WifiInformationFragment = this.mainObject as WifiInformationFragment
                mainObject.activity!!.onBackPressed()
            }

            1 -> {
                val mainObject: AdditionalGuestFragment = this.mainObject as AdditionalGuestFragment
                mainObject.apply {
                    try {
                        showLoading()
                        val baseRegCard = mainObject.binding.guestInformationFormFill.baseRegCard
                        // When the registration card requires a phone number, only the phone
                        // field's validation runs here, and the missing-field check is skipped.
                        if (baseRegCard != null && baseRegCard.isPhoneNumberRequired) {
                            mainObject.binding.guestInformationFormFill.phoneNumberField.validatePhoneNumber()
                        } else {
                            // A true result means some fields were highlighted as missing, so
                            // loading is hidden and the parent is not told to move on.
                            if (!mainObject.binding.guestInformationFormFill.highlightFieldsWithMissingInfo()) {
                                (mainObject.parentFragment as AdditionalGuestListener).onNextPressed()
                            }
                            else {
                                mainObject.hideLoading()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val mainObject: SupportTicketFragment = this.mainObject as SupportTicketFragment
                // While offline the click does nothing, and the typed text stays in the field.
                if (isConnected(mainObject.context)) {
                    if (mainObject.binding.message.text.toString().isNotEmpty()) {
                        mainObject.presenter.sendMessage(mainObject.binding.message.text.toString(), null)
                        // The text is stored before the field is cleared on the next line; after
                        // setText("") the message would be empty.
                        mainObject.presenter.previousSentMessage = mainObject.binding.message.text.toString()
                        mainObject.binding.message.setText("")
                        mainObject.newCommentActivity = true
                    }
                }
            }
        }
    }
}
