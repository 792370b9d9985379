package ag.app.android.view.Profile.Settings

import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.GenericFramelayoutWithNavbarLayoutBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Profile.Currency.CurrencyFragment
import ag.app.android.view.Profile.Notifications.NotificationSettingsFragment
import ag.app.android.view.Profile.SocialMedia.SocialMediaLinkingFragment

import android.os.Bundle

import androidx.fragment.app.commit

/**
 * Hosts the settings screen that the "SettingsContextKey" extra names: "SocialMedia" (linked
 * accounts), "Currency" (preferred currency), anything else the notification preferences.
 */
class SettingsActivity : BaseActivity() {

    lateinit var binding: GenericFramelayoutWithNavbarLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericFramelayoutWithNavbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        binding.navBar.setLeftActionIcon(Icons.backArrow, `SettingsActivity$$ExternalSyntheticLambda0`(this, 0))
        val (title, fragment) = when (intent.getStringExtra("SettingsContextKey")) {
            "SocialMedia" -> R.string.profile_socialAccounts to SocialMediaLinkingFragment()
            "Currency" -> R.string.profile_preferredCurrency to CurrencyFragment()
            else -> R.string.profile_notificationPreferences to NotificationSettingsFragment()
        }
        binding.navBar.setActivityTitleBody(Utils.getString(this, title))
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.frame_layout, fragment)
        }
    }

    override fun finish() {
        super.finish()
        // The screen slides out the way ProfileFragment slid it in.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, R.anim.slide_out_right)
    }
}
