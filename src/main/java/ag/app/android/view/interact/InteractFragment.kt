/*
 * Shows the current user's travel-identity card. onCreateView inflates the passport layout and
 * fetches preferences and userDb from the application component. onResume then checks userDb for
 * passport info and picks an image, a title, a button label and a click action. Both click actions
 * open InteractPassportActivity, passing a mode string.
 */
package ag.app.android.view.interact

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.UserDb
import ag.app.android.Control.Preferences
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.PassportActivityLayoutBinding
import ag.app.android.view.Base.BaseFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import com.bumptech.glide.Glide

import javax.inject.Inject

class InteractFragment : BaseFragment() {
    lateinit var binding: PassportActivityLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        binding = PassportActivityLayoutBinding.inflate(inflater, container)
        val rootView = binding.root

        //region Dependency Injection
        (activity?.application as AeroGuestApplication).component.let {
            // These fields are assigned here by hand from the component, not by an injector, so
            // onResume relies on onCreateView having run first. The cast above throws if the
            // fragment has no activity.
            preferences = it.preferences()
            userDb = it.userDbProvider.get()
        }
        //endregion

        return rootView
    }

    //region Properties
    @Inject
    internal lateinit var preferences: Preferences

    @Inject
    internal lateinit var userDb: UserDb
    //endregion

    override fun onResume() {
        setSupportFeatureContext(SupportEnums.SupportFeatures.Interact.label)

        // Any non-null passport record for the current user selects the verified branch. Null
        // selects the setup branch. Since this runs on every resume, the card is re-read from
        // userDb each time the user returns.
        if (userDb.getPassportInfo(preferences.currentUser.userId) != null) {
            Glide.with(requireContext()).load(Utils.getDrawable(
                context,
                R.drawable.ic_verified_passport)).into(binding.passportImage)
            binding.addPassportTitle.text = Utils.getString(context, R.string.interact_travelIdentity_verifiedIdentity)
            binding.addPassportBtn.setButtonText(Utils.getString(context, R.string.interact_travelIdentity_seePassport))
            binding.addPassportBtn.setOnClickListener{
                val intent = Intent(context, InteractPassportActivity::class.java)
                // PASSPORT_KEY tells InteractPassportActivity which mode to open. The two branches
                // differ only in this value and in their image and texts.
                intent.putExtra("PASSPORT_KEY", "SEE_PASSPORT")
                startActivity(intent)
                activity?.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.fade_out_med_speed
                )
                // Resets the button's loading state once the next activity has been started.
                binding.addPassportBtn.hideLoading()
            }
        } else {
            Glide.with(requireContext()).load(Utils.getDrawable(context, R.drawable.ic_passport_placeholder)).into(binding.passportImage)
            binding.addPassportTitle.text = Utils.getString(context, R.string.interact_travelIdentity_digitalIdentity)
            binding.addPassportBtn.setButtonText(Utils.getString(context, R.string.interact_travelIdentity_setupNow))
            binding.addPassportBtn.setOnClickListener{
                val intent = Intent(context, InteractPassportActivity::class.java)
                intent.putExtra("PASSPORT_KEY", "ADD_PASSPORT")
                startActivity(intent)
                activity?.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.fade_out_med_speed
                )
                binding.addPassportBtn.hideLoading()
            }
            val anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        }

        // Sets the sub-context to "MainPage" for this screen, after the branch setup.
        setSubSupportFeatureContext("MainPage")

        setSupportFeatureContext(SupportEnums.SupportFeatures.Interact.label)
        // The superclass onResume runs last, after both support contexts have been set.
        super.onResume()
    }
}
