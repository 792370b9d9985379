/*
 * Decides, on each create and resume, which of two states the passport screen shows, by asking
 * userDb whether passport info is stored for the current user. onCreate fills the BaseActivity
 * fields from the application component before calling setupView, because setupView reads userDb
 * and preferences and needs them set. setupView then swaps the image, title, button text and click
 * handler. Both handlers launch the same activity with a different extra value.
 */
package ag.app.android.view.Profile.passport

import ag.app.android.AeroGuestApplication
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.PassportActivityLayoutBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.interact.InteractPassportActivity

import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils

import com.bumptech.glide.Glide

/**
 * Shows either the stored-passport state or a setup prompt. Both buttons open
 * InteractPassportActivity, and only the "PASSPORT_KEY" extra differs.
 */
class PassportActivity : BaseActivity() {
    lateinit var binding: PassportActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated with no parent and its root is handed to setContentView, so
        // every view below is reached through binding.
        binding = PassportActivityLayoutBinding.inflate(layoutInflater, null)
        setContentView(binding.root)

        (application as AeroGuestApplication).component.apply {
            // Fills the BaseActivity fields from the application component.
            super.preferences = preferences()
            super.oneSignalManager = oneSignalManager()
            super.fontProvider = fontProvider.get()
            super.v2SecurityApi = providesSecurityApiProvider.get()
            super.v2UserApi = providesUserApiV2Provider.get()
            super.agLogger = providesLoggerProvider.get()
            super.userDb = userDbProvider.get()
        }
        binding.navBar.setNavBarText(Utils.getString(this, R.string.common_passport))
        // The left nav bar icon is a back arrow whose action just routes to onBackPressed.
        binding.navBar.setLeftActionIcon(Icons.backArrow) { onBackPressed() }
        setupView()
    }

    override fun onResume() {
        // Re-running setupView here re-queries userDb, so a passport stored in
        // InteractPassportActivity shows as verified on return.
        setupView()
        subSupportFeatureContext = "MainPage"
        supportFeatureContext = SupportEnums.SupportFeatures.Interact.label
        // The button text colour is applied on every resume, after setupView has just rewritten
        // the button text.
        binding.addPassportBtn.setButtonTextColor(Utils.getColor(this, R.color.AG_Yellow))
        super.onResume()
    }

    private fun setupView() {
        supportFeatureContext = SupportEnums.SupportFeatures.Interact.label

        // A null currentUser passes a null userId to getPassportInfo. Whichever branch runs,
        // setOnClickListener replaces any listener from an earlier setupView call, so repeated
        // calls from onCreate and onResume leave a single handler on the button.
        if (userDb.getPassportInfo(preferences.currentUser?.userId) != null) {
            // A passport is stored for the current user, so the button opens the existing record
            // to see it.
            Glide.with(this).load(Utils.getDrawable(this, R.drawable.ic_verified_passport)).into(binding.passportImage)
            binding.addPassportTitle.text = Utils.getString(this, R.string.interact_travelIdentity_verifiedIdentity)
            binding.addPassportBtn.setButtonText(Utils.getString(this, R.string.interact_travelIdentity_seePassport))
            binding.addPassportBtn.setOnClickListener {
                supportFeatureContext = SupportEnums.SupportFeatures.Interact.label
                val intent = Intent(this, InteractPassportActivity::class.java)
                // The SEE_PASSPORT value here, against ADD_PASSPORT in the other branch, is what
                // InteractPassportActivity receives under PASSPORT_KEY.
                intent.putExtra("PASSPORT_KEY", "SEE_PASSPORT")
                startActivity(intent)
            }
        } else {
            // No stored passport, so the button starts adding one.
            Glide.with(this).load(Utils.getDrawable(this, R.drawable.ic_passport_placeholder)).into(binding.passportImage)
            binding.addPassportTitle.text =
                    Utils.getString(this, R.string.interact_travelIdentity_digitalIdentity)
            binding.addPassportBtn.setButtonText(Utils.getString(this, R.string.interact_travelIdentity_setupNow))
            binding.addPassportBtn.setOnClickListener {
                supportFeatureContext = SupportEnums.SupportFeatures.Interact.label
                val intent = Intent(this, InteractPassportActivity::class.java)
                intent.putExtra("PASSPORT_KEY", "ADD_PASSPORT")
                startActivity(intent)
            }
            AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
        }
    }
}
