/*
 * Shows the current user's stored passport and lets them delete it. onCreateView inflates the
 * layout, fills the injected fields from the application component, and wires back navigation. It
 * also sets up a delete button that opens a confirmation dialog, paints a gradient on the clock
 * text, then fills the passport component from the user database. Confirming deletion clears two
 * database entries keyed by user id, nulls the passport fields on the current user and goes back.
 * Cancelling only stops the button's loading state.
 */
package ag.app.android.view.interact

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.UserDb
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.InteractPassportFragmentBinding
import ag.app.android.aeroguest.databinding.PassportComponentBinding
import ag.app.android.view.Base.BaseFragment

import android.content.pm.ActivityInfo
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

class InteractPassportFragment : BaseFragment() {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var userDb: UserDb

    @Inject
    lateinit var fontProvider: FontProvider

    lateinit var binding: InteractPassportFragmentBinding
    lateinit var passportBinding: PassportComponentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InteractPassportFragmentBinding.inflate(inflater, container, false)
        passportBinding = binding.passportSample

        (activity?.application as AeroGuestApplication).component.let {
            // The @Inject fields are assigned by hand here, and the cast just above needs an
            // attached activity whose application is an AeroGuestApplication, or it throws.
            preferences = it.preferences()
            userDb = it.userDbProvider.get()
            fontProvider = it.fontProvider.get()
        }
        // Lets the system pick the orientation while this screen is shown.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        binding.navBar?.setLeftActionIcon(Icons.backArrow) {
            activity?.onBackPressed()
        }

        binding.button?.setButtonText(Utils.getString(context, R.string.interact_travelIdentity_deletePassport))

        binding.close?.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.button?.setOnClickListener {
            // Loading starts before the dialog opens and is hidden only when the user cancels; on
            // confirm the fragment leaves the screen instead.
            binding.button?.showLoading(true)

            ConfirmationDialog.Builder(fontProvider, context).also {
                it.title = Utils.getString(context, R.string.interact_travelIdentity_deletePassport)
                it.infoText = Utils.getString(context, R.string.interact_passport_deleteDialogue_title)
                it.confirmationText = Utils.getString(context, R.string.interact_passport_deleteDialogue_primary)

                it.showSkipTextButton = true
                it.skipText = Utils.getString(context, R.string.common_cancel)

                it.confirmationDialogListener = object : ConfirmationDialog.IConfirmationDialogListener {
                    override fun onActionConfirmed() {
                        // Keys are a fixed prefix joined to the user id, so user id 42 clears
                        // "PASSPORT42" here and "PASSPORTINFO42" on the next line.
                        userDb.db.clearData("PASSPORT" + preferences.currentUser.userId)
                        userDb.db.clearData("PASSPORTINFO" + preferences.currentUser.userId)

                        // The cleared user is assigned back to preferences.currentUser, so the
                        // property's setter receives the change whether or not its getter returns
                        // a fresh object.
                        preferences.currentUser.also { ur ->
                            ur.passportBase64 = null
                            ur.passport = null
                            ur.passportExpiry = null
                            preferences.currentUser = ur
                        }
                        activity?.onBackPressed()
                    }

                    override fun onActionSkipped() {
                        binding.button?.hideLoading()
                    }
                }
            }
                    .show()
        }

        binding.button?.setColor(Utils.getColor(context, R.color.default_background_color))
        binding.button?.setButtonTextColor(Utils.getColor(context, R.color.AG_Red))


        // The gradient's width is the measured width of a sample time string, so the five colours
        // (stops at 0, 0.26, 0.51, 0.76 and 1) span about one clock reading and repeat for wider
        // text.
        binding.clock?.paint?.measureText("09:41:06")?.let {
            val linearGradient = LinearGradient(
                0f, 0f, it, 0f, intArrayOf(
                    Utils.getColor(context, R.color.clock_purple),
                    Utils.getColor(context, R.color.clock_pink),
                    Utils.getColor(context, R.color.clock_yellow),
                    Utils.getColor(context, R.color.clock_yellow_green),
                    Utils.getColor(context, R.color.clock_green)
                ), floatArrayOf(0f, 0.26f, 0.51f, 0.76f, 1f), Shader.TileMode.REPEAT
            )
            binding.clock?.paint?.shader = linearGradient
        }

        // Runs only when a passport record exists for the current user; otherwise the component
        // keeps its layout contents.
        userDb?.getPassportInfo(preferences.currentUser.userId)?.let { passportInfo ->

            var dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            // Stored dates must be dd-MM-yyyy: a null date fails the !! check and a mismatched
            // string makes parse throw, so the screen's view creation fails.
            val dateOfExpiry = dateFormat.parse(passportInfo.expiryDate!!)
            val dateOfBirth = dateFormat.parse(passportInfo.birthDate!!)
            // The same formatter is reused for output, so "05-03-1990" becomes "05 MAR 1990" after
            // uppercasing in an English locale.
            dateFormat.applyPattern("dd MMM yyyy")
            val dateOfBirthStr = dateFormat.format(dateOfBirth!!).uppercase(Locale.getDefault())
            val dateOfExpiryStr = dateFormat.format(dateOfExpiry!!).uppercase(Locale.getDefault())

            passportBinding.countryCodeField.binding.mainText.text = passportInfo.countryCode
            passportBinding.dateOfBirthField.binding.mainText.text = dateOfBirthStr
            passportBinding.dateOfExpiryField.binding.mainText.text = dateOfExpiryStr
            passportBinding.givenNameField.binding.mainText.text = passportInfo.givenName
            passportBinding.surnameField.binding.mainText.text = passportInfo.surname
            passportBinding.sexField.binding.mainText.text = passportInfo.sex.toString()
            passportBinding.nationalityField.binding.mainText.text = passportInfo.nationality
            passportBinding.passportNoField.binding.mainText.text = passportInfo.passportNo
            passportBinding.typeField.binding.mainText.text = passportInfo.type

            // The two machine-readable zone lines go in separate slots: the top line in the
            // header, the bottom line in the main text.
            passportBinding.mrz.binding.header.text = passportInfo.topMRZLine
            passportBinding.mrz.binding.mainText.text = passportInfo.bottomMRZLine

            // The stored image is base64 text, decoded to a bitmap before Glide loads it into the
            // view.
            Glide.with(requireContext())
                .load(Utils.base64DecodeBitmap(passportInfo.image))
                .into(passportBinding.passportImage)
        }

        return binding.root
    }
}
